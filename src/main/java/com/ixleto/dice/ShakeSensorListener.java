/*
 * Turns shaking into a roll while the shake setting is on. Samples are handled at most once per 70
 * ms, and one whose summed absolute first three values exceed 30 sets isRolling and clicks the
 * dice button, unless a roll is already in progress.
 */
package com.ixleto.dice;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 摇一摇传感器监听器
 */
class ShakeSensorListener implements SensorEventListener {
    final DiceActivity1 activity;

    ShakeSensorListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!activity.prefs.isShake())
            return;
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - activity.lastShakeTime;
        // Samples at most every 70 ms; lastShakeTime is updated on every sample, not only on rolls.
        if (elapsed < 70)
            return;
        activity.lastShakeTime = currentTimeMillis;
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        // E.g. values 12, -10 and 9 sum to 31 and trigger a roll; 10, 10 and 9 sum to 29 and do
        // not.
        if ((Math.abs(x) + Math.abs(y) + Math.abs(z)) > 30) {
            if (!activity.isRolling) {
                // isRolling is set before the click so later samples are ignored until the
                // animation end clears it.
                if (activity.diceButton != null) {
                    // 设置标志位为正在滚动
                    activity.isRolling = true;
                    // 触发Dice按钮的点击事件
                    activity.diceButton.performClick();
                }
            }
        }
    }
}
