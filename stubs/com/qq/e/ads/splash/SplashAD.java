// Stand-in for the Tencent ad SDK, which no registry serves: no network, no real ads.
// fetchAndShowIn posts to the main looper that there is no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * Only the listener is kept; the activity, skip view, posId and fetchDelay are ignored,
     * whereas the real SDK uses them to request the splash ad and to bound the wait for it.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /**
     * The container is never touched, and onNoAD is sent on every call, where the real SDK would
     * show a fetched ad inside it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }
}
