// Stand-in for the Tencent ad SDK, which no registry serves: no network, no real ads.
package com.qq.e.comm.util;

public class AdError {
    /**
     * Code and message are stored but have no getters in this stub, unlike the SDK's AdError,
     * which exposes getErrorCode and getErrorMsg.
     */
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
