package com.ixleto.dice;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final DiceActivity1 activity;
    AdDislikeListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    /**
     * Clears the banner, paints the container black and runs bannerReloadTask after 30 seconds on
     * a new main-thread handler.
     */
    @Override
    public void onSelected(int index, String value, boolean enforce) {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.setBackgroundColor(activity.getResources().getColor(R.color.black));
        activity.bannerReloadHandler = new Handler();
        activity.bannerReloadHandler.postDelayed(activity.bannerReloadTask, 30000);
    }

    @Override
    public void onCancel() {
    }
}
