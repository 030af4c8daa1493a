package com.ixleto.dice;

/**
 * When a roll animation ends, it posts its position to the handler as message 6.
 */
class RollAnimationListener implements android.view.animation.Animation.AnimationListener {
    final int position;
    final DiceActivity1 activity;

    RollAnimationListener(DiceActivity1 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // No message is posted while the activity is paused.
        if (this.activity.isPaused)
            return;
        // Drops any pending message 6, so only the latest position is delivered.
        this.activity.mHandler.removeMessages(6);
        android.os.Message msg = this.activity.mHandler.obtainMessage(6);
        msg.arg1 = position;
        msg.sendToTarget();
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
    }
}
