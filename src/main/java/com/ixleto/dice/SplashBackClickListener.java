/*
 * Forwards a click to the splash activity's onBackPressed, so the view acts like the back key.
 */
package com.ixleto.dice;

import android.view.View;

class SplashBackClickListener implements View.OnClickListener {
    final MySplashActivity activity;

    SplashBackClickListener(MySplashActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
