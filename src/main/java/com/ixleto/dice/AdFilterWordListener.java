/*
 * Handles a filter word picked on the banner ad by removing every view from the activity's banner
 * container, with no reload scheduled here.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.ixleto.dice.ads.AdEventCallbacks;

class AdFilterWordListener implements AdEventCallbacks.AdFilterWordCallback {
    final DiceActivity1 activity;
    AdFilterWordListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterWordSelected(FilterWord filterWord) {
        activity.bannerContainer.removeAllViews();
    }
}
