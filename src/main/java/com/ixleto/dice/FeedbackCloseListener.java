/*
 * Closes the feedback screen by finishing its activity when the attached view is clicked.
 */
package com.ixleto.dice;

class FeedbackCloseListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;


    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
    }
}
