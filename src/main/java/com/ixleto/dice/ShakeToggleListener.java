/*
 * Click handler for the shake toggle on the settings screen. After the shared debounce, it reads
 * the stored flag, writes its opposite, and swaps the toggle's background to match.
 */
package com.ixleto.dice;

/**
 * Flips the shake setting, keeping the toggle image and the stored preference in step.
 */
class ShakeToggleListener implements android.view.View.OnClickListener {
    final SettingsActivity activity;

    ShakeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Shares the app-wide 500 ms debounce window with every other debounced control.
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        // The stored preference decides the new state, not the toggle's current image.
        if (!activity.prefs.isShake()) {
            activity.shakeToggle.setBackgroundResource(R.drawable.toggle_on);
            activity.prefs.setShake(true);
        } else {
            activity.shakeToggle.setBackgroundResource(R.drawable.toggle_off);
            activity.prefs.setShake(false);
        }
    }
}
