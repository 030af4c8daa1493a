package com.ixleto.dice;

/**
 * Handler to handle feedback submission result messages
 */
class FeedbackHandler extends android.os.Handler {
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Handle message based on what value:
     * - what=1: feedback sent successfully
     * - what=2: feedback send failed
     */
    @Override
    public void handleMessage(android.os.Message message) {
        // Messages 1 and 2 come from FeedbackSubmitTask on a worker thread.
        switch (message.what) {
            case 1:
                android.widget.Toast.makeText(activity, "我们已经收到您的反馈，请耐心等候", android.widget.Toast.LENGTH_LONG).show();
                break;
            case 2:
                android.widget.Toast.makeText(activity, "反馈发送失败，请稍后再试", android.widget.Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
