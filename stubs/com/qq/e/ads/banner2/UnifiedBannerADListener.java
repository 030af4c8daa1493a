// Stand-in for the Tencent ad SDK, which no registry serves: no network, no real ads.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);
}
