// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /** Nothing to start: the stand-in serves no ads from a network. */
    public static void init(Context context, String appId) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
