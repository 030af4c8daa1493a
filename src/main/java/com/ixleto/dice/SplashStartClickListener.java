/*
 * Handles the consent click: it initializes GDTADManager, calls initTtAd and stores the agreement
 * in prefs. On Android 6.0 (M) and later it then asks for phone permission; on older versions it
 * starts the splash flow directly.
 */
package com.ixleto.dice;

import android.os.Build;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;

class SplashStartClickListener implements View.OnClickListener {
    final MySplashActivity activity;

    SplashStartClickListener(MySplashActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }

    public void onClick(View view) {
        GDTADManager.getInstance().initWith(this.activity, "YOUR_GDT_APP_ID");
        this.activity.initTtAd();
        this.activity.prefs.setAgreePrivacy(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity.requestPhonePermission();
        } else {
            this.activity.startSplashFlow();
        }
    }
}
