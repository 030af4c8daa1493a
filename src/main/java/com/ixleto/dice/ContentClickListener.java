/*
 * Tap handler for the dice table. When the click setting is on and the tap passes the shared
 * debounce, it either starts a countdown from the stored count or rolls the dice at once.
 */
package com.ixleto.dice;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final DiceActivity1 activity;

    ContentClickListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {

        // Does nothing unless the click setting is enabled.
        if(!activity.prefs.isClick()){
            return;
        }
        // The setting check runs first, so a tap on a disabled table does not reset the shared 500
        // ms debounce clock.
        if (com.ixleto.dice.util.ViewUtils.isFastClick()) {
            return;
        }
        // A non-zero count runs a countdown first; zero rolls at once. The flag is set before the
        // countdown, so repeat taps are ignored.
        if (!activity.isCountingDown) {
            // Read on every tap, so a count changed in settings takes effect on the next tap; for
            // example, 3 starts a countdown at 3.
            int count = activity.prefs.getCount();
            if (count != 0) {
                activity.isCountingDown = true;
                activity.showCountdown(count);
            } else {
                activity.rollDice();
            }
        }
    }
}
