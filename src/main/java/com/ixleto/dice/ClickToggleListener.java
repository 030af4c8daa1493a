/*
 * Click handler for the settings screen's click toggle. After the shared debounce in ViewUtils, it
 * reads the stored flag, writes its opposite, and swaps the toggle's background to match.
 */
package com.ixleto.dice;

/**
 * Flips the click setting, keeping the toggle image and the stored preference in step.
 */
class ClickToggleListener implements android.view.View.OnClickListener {
    final SettingsActivity activity;

    ClickToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // A tap within 500 ms of any other accepted tap in the app is dropped, so a double tap
        // cannot flip the setting twice.
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        // The stored preference decides the new state, not the toggle's current image.
        if (!activity.prefs.isClick()) {
            activity.clickToggle.setBackgroundResource(R.drawable.toggle_on);
            activity.prefs.setClick(true);
        } else {
            activity.clickToggle.setBackgroundResource(R.drawable.toggle_off);
            activity.prefs.setClick(false);
        }
    }
}
