/*
 * Links the countdown animation back to the activity. Each listener holds one number and, when its
 * animation ends, sends that number through the activity's handler, which calls showCountdown with
 * it.
 */
package com.ixleto.dice;

/**
 * When a countdown frame's animation ends, it posts the next countdown number to the handler as
 * message 6.
 */
class CountdownAnimationListener implements android.view.animation.Animation.AnimationListener {
    /**
     * Sent unchanged as arg1; the listener never alters it.
     */
    final int number;
    final DiceActivity1 activity;

    CountdownAnimationListener(DiceActivity1 activity, int number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // No message is posted while the activity is paused.
        if (this.activity.isPaused)
            return;
        // Drops any pending message 6, so only the latest number is delivered.
        this.activity.mHandler.removeMessages(6);
        // obtainMessage ties the message to mHandler, so sendToTarget queues it on that handler's
        // looper.
        android.os.Message msg = this.activity.mHandler.obtainMessage(6);
        msg.arg1 = number;
        msg.sendToTarget();
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }
}
