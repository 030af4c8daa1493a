/*
 * Opens SettingsActivity on click after a button sound, skipping clicks that ViewUtils.isFastClick
 * flags, so a skipped click neither sounds nor navigates.
 */
package com.ixleto.dice;

class OpenSettingsListener implements android.view.View.OnClickListener {
    final DiceActivity1 activity;

    OpenSettingsListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        activity.playSound(R.raw.button);
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }
}
