/*
 * Sends non-empty feedback from a new thread on click and shows a warning toast otherwise.
 */
package com.ixleto.dice;

import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSendListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Trimming means whitespace-only input counts as empty and gets the warning.
        String content = activity.feedbackContent.getText().toString().trim();
        if (!content.equals("")) {
            new Thread(new FeedbackSubmitTask(this)).start();
        } else {
            android.widget.Toast.makeText(activity, "反馈的信息不能为空", android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
