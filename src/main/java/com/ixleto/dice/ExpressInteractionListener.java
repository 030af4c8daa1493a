/*
 * Render callback for the dice screen's banner, run once the ad's view is ready to show.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Puts the rendered banner into the bottom bar.
 */
class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final DiceActivity1 activity;

    ExpressInteractionListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderSuccess(android.view.View view, float width, float height) {
        // Clearing first keeps the container to one banner, so a repeat render replaces the old
        // view instead of stacking under it.
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(view);
    }
}
