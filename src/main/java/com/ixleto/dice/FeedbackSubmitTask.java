package com.ixleto.dice;

/**
 * Background task to send feedback email
 */
class FeedbackSubmitTask implements Runnable {
    final FeedbackSendListener owner;

    FeedbackSubmitTask(FeedbackSendListener owner) {
        this.owner = owner;
    }

    /**
     * Send feedback email and notify handler of success/failure
     */
    @Override
    public void run() {
        // Message 1 is sent only if sending returns normally; any exception sends 2 instead.
        try {
            owner.activity.sendFeedbackEmail();
            owner.activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            owner.activity.handler.sendEmptyMessage(2);
        }
    }
}
