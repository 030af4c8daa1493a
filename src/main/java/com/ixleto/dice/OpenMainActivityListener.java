/*
 * Opens the cpu package's MainActivity on click, ignoring clicks that ViewUtils.isFastClick flags;
 * unlike the settings button, it plays no sound.
 */
package com.ixleto.dice;

class OpenMainActivityListener implements android.view.View.OnClickListener {
    final DiceActivity1 activity;

    OpenMainActivityListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(activity, com.ixleto.dice.cpu.activity.MainActivity.class);
        activity.startActivity(intent);
    }
}
