/*
 * Click handler for the dianshu toggle on the settings screen. After the shared debounce, it reads
 * the stored flag, writes its opposite, and swaps the toggle's background to match.
 */
package com.ixleto.dice;

/**
 * Flips the dianshu display setting, keeping the toggle image and the stored preference in step.
 */
class DianshuToggleListener implements android.view.View.OnClickListener {
    final SettingsActivity activity;

    DianshuToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Shares the app-wide 500 ms debounce, so a quick second tap on any debounced control is
        // dropped here.
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        // The stored preference decides the new state, not the toggle's current image.
        if (!activity.prefs.isDianshuShow()) {
            activity.dianshuToggle.setBackgroundResource(R.drawable.toggle_on);
            activity.prefs.setDianshuShow(true);
        } else {
            activity.dianshuToggle.setBackgroundResource(R.drawable.toggle_off);
            activity.prefs.setDianshuShow(false);
        }
    }
}
