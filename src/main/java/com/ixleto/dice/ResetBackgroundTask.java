/*
 * Restores the banner container's white background and requests a new banner ad at the screen
 * width with height 60.
 */
package com.ixleto.dice;

class ResetBackgroundTask implements Runnable {

    final DiceActivity1 activity;

    ResetBackgroundTask(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.loadBannerAd("YOUR_CODE_ID", activity.screenWidthDp, 60);
    }
}
