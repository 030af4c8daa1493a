/*
 * Closes the user clause screen by finishing its activity when the attached view is clicked.
 */
package com.ixleto.dice;

class UserClauseCloseListener implements android.view.View.OnClickListener {
    final UserClauseActivity activity;

    UserClauseCloseListener(UserClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
    }
}
