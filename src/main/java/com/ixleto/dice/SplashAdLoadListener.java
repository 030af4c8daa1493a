package com.ixleto.dice;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final MySplashActivity activity;


    SplashAdLoadListener(MySplashActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }

    public void onError(int code, String message) {
        this.activity.openMainActivity();
    }

    public void onSplashAdLoad(TTSplashAd ad) {
        // Hidden before the null check, so a null ad also leaves it hidden.
        this.activity.skipView.setVisibility(View.GONE);
        if (ad == null) {
            return;
        }
        View splashView = ad.getSplashView();
        // With no view, no container or a finishing activity, the splash is dropped and the app
        // moves on.
        if (splashView == null || this.activity.adContainer == null || this.activity.isFinishing()) {
            this.activity.openMainActivity();
        } else {
            // Old views are removed so only this ad's view is shown.
            this.activity.adContainer.setVisibility(View.VISIBLE);
            this.activity.adContainer.removeAllViews();
            this.activity.adContainer.addView(splashView);
        }
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
        // Only download-type ads get a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new SplashDownloadListener(this));
    }

    public void onTimeout() {
        this.activity.openMainActivity();
    }
}
