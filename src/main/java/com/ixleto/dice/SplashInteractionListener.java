/*
 * Reacts to the splash ad's lifecycle. Once the ad shows, presented is set, the pending
 * skipRunnable is cancelled and the handler is dropped, and SplashJumpTask does nothing after
 * presented is true. Skipping or timing out opens the main screen, and clicks are ignored.
 */
package com.ixleto.dice;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener loader;

    SplashInteractionListener(SplashAdLoadListener splashAdLoadListener) {
        this.loader = splashAdLoadListener;
    }

    public void onAdClicked(View view, int type) {
    }

    public void onAdShow(View view, int type) {
        this.loader.activity.presented = true;
        if (this.loader.activity.handler != null) {
            this.loader.activity.handler.removeCallbacks(this.loader.activity.skipRunnable);
            this.loader.activity.handler = null;
        }
        // The holder stays hidden but keeps its layout space.
        this.loader.activity.splashHolder.setVisibility(View.INVISIBLE);
    }

    public void onAdSkip() {
        this.loader.activity.openMainActivity();
    }

    public void onAdTimeOver() {
        this.loader.activity.openMainActivity();
    }
}
