/*
 * Lowers the dice count by one on click unless a countdown is running, saves it, updates the count
 * image, clears the dice and allocates a new field for the new count.
 */
package com.ixleto.dice;

/**
 * 减少骰子数量的监听器
 */
class DecreaseDiceCountListener implements android.view.View.OnClickListener {
    final DiceActivity1 activity;

    DecreaseDiceCountListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (activity.isCountingDown) {
            return;
        }
        activity.playSound(R.raw.button);
        // The sound has already played, so a click at the minimum still sounds but changes
        // nothing; e.g. min 1 and count 1 returns here.
        if (activity.diceCount <= activity.minDiceCount || activity.diceCount > activity.maxDiceCount) {
            return;
        }
        activity.diceCount--;
        activity.prefs.setDiceNumber(activity.diceCount);
        activity.setNumberImage(activity.diceCount);
        activity.clearDice();
        activity.diceField = new Point[activity.diceCount];
    }
}
