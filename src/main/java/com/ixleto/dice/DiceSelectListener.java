/*
 * Toggles whether a tapped die is fixed, only while the lock setting is on. Fixing adds a
 * highlight image to the content layout and stores it in the die's tag; unfixing finds that image
 * through the tag and removes it.
 */
package com.ixleto.dice;

/**
 * 骰子选择固定监听器
 */
class DiceSelectListener implements android.view.View.OnClickListener {
    final DiceActivity1 activity;

    DiceSelectListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (!activity.prefs.isLock())
            return;
        activity.playSound(R.raw.dice_click);
        DiceImageView diceImageView = (DiceImageView) view;
        if (diceImageView.isFixed()) {
            activity.contentLayout.removeView((android.widget.ImageView) diceImageView.getTag());
            diceImageView.setIs_fixed(false);
        } else {
            android.widget.ImageView imageView = new android.widget.ImageView(activity);
            imageView.setImageResource(R.drawable.liang);
            // The highlight is 50 px wider and taller than the die and shifted 25 px up and left,
            // so it overhangs each side by 25 px; e.g. diceSize 100 at x 200 gives a 150 px square
            // at left 175.
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
                    activity.diceSize + 50,
                    activity.diceSize + 50);
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.leftMargin = (int) diceImageView.getX() - 25;
            layoutParams.topMargin = (int) diceImageView.getY() - 25;
            activity.contentLayout.addView(imageView, -1, layoutParams);
            diceImageView.setTag(imageView);
            diceImageView.setIs_fixed(true);
        }
    }
}
