/*
 * Receives the banner ad's personalization prompt callback and ignores it; the stored activity is
 * never read by the shown method.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.ixleto.dice.ads.AdEventCallbacks;

class AdPromptListener implements AdEventCallbacks.AdPromptCallback {
    final DiceActivity1 activity;
    AdPromptListener(DiceActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void onPersonalizationPrompt(PersonalizationPrompt personalizationPrompt) {
    }
}
