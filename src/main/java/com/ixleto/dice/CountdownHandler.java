/*
 * Handler side of the countdown. Each message 6 becomes a showCountdown call with its arg1, and
 * every other message is ignored.
 */
package com.ixleto.dice;

/**
 * 处理倒计时消息的Handler
 */
class CountdownHandler extends android.os.Handler {
    /**
     * Runs countdown steps on the handler's thread.
     */
    final DiceActivity1 activity;

    CountdownHandler(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        switch (message.what) {
            // Message 6 carries the countdown value in arg1.
            case 6:
                activity.showCountdown(message.arg1);
                break;
            // Other message codes have no effect.
            default:
                break;
        }
    }
}
