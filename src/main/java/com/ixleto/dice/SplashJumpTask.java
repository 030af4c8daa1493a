/*
 * Leaves the splash for the dice screen when no ad has been presented. It cancels skipRunnable and
 * marks skipped, then either starts DiceActivity1 and finishes or, while inBackground is set, only
 * sets canJump.
 */
package com.ixleto.dice;

import android.content.Intent;

class SplashJumpTask implements Runnable {
    final MySplashActivity activity;

    SplashJumpTask(MySplashActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }

    public void run() {
        if (!this.activity.presented) {
            if (this.activity.handler != null) {
                this.activity.handler.removeCallbacks(this.activity.skipRunnable);
                this.activity.handler = null;
            }
            this.activity.skipped = true;
            if (!this.activity.inBackground) {
                this.activity.startActivity(new Intent(this.activity, DiceActivity1.class));
                this.activity.finish();
                return;
            }
            this.activity.canJump = true;
        }
    }
}
