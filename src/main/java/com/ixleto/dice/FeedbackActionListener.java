package com.ixleto.dice;

import android.view.View;

class FeedbackActionListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackActionListener(FeedbackActivity activity) {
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
