/*
 * Guard around the ad SDK start. init runs the SDK's init once per loaded class, passing the
 * application context instead of the caller's. get returns the SDK's ad manager.
 */
package com.ixleto.dice.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the bytedance ad SDK once and hands out its manager.
 */
public class AdManagerHolder {
    private static boolean started;

    public static void init(Context context) {
        // The static flag makes repeat calls from later screens no-ops.
        if (!started) {
            TTAdSdk.init(context.getApplicationContext(), "YOUR_TT_APP_ID");
            started = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
