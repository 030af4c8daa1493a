/*
 * Finishes a roll when the dice animation ends: makes each die within diceCount clickable again,
 * clears isRolling so shaking can trigger another roll, and shows the total.
 */
package com.ixleto.dice;

/**
 * 骰子动画结束监听器
 */
class DiceAnimationEndListener implements android.animation.Animator.AnimatorListener {
    final DiceActivity1 activity;

    DiceAnimationEndListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animator) {
        for (int i = 0; i < activity.diceCount; i++) {
            // Slots up to diceCount may still be null, so they are skipped.
            if (activity.diceArray[i] != null) {
                activity.diceArray[i].setClickable(true);
            }
        }
        activity.isRolling = false;
        activity.scoreText.setText("总点数：" + activity.totalPoints);
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animator) {
    }

    @Override
    public void onAnimationStart(android.animation.Animator animator) {
    }
}
