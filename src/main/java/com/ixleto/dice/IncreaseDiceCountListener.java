/*
 * Raises the dice count by one on click unless a countdown is running, saves it, updates the count
 * image, clears the dice and allocates a new field.
 */
package com.ixleto.dice;

class IncreaseDiceCountListener implements android.view.View.OnClickListener {
    final DiceActivity1 activity;

    IncreaseDiceCountListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (activity.isCountingDown) {
            return;
        }
        activity.playSound(R.raw.button);
        // At the maximum the click sound has still played but nothing else changes.
        if (activity.diceCount < activity.minDiceCount || activity.diceCount >= activity.maxDiceCount) {
            return;
        }
        activity.diceCount++;
        activity.prefs.setDiceNumber(activity.diceCount);
        activity.setNumberImage(activity.diceCount);
        activity.clearDice();
        activity.diceField = new Point[activity.diceCount];
    }
}
