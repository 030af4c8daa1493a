/*
 * Click handler that passes every tap on to FeedbackActivity.openQqChat, so the chat logic stays
 * on the activity.
 */
package com.ixleto.dice;

import android.view.View;

class QqChatListener implements View.OnClickListener {
    final FeedbackActivity activity;

    QqChatListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the QQ chat through the feedback activity on tap.
     */
    @Override
    public void onClick(View view) {
        activity.openQqChat();
    }
}
