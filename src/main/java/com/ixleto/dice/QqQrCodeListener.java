/*
 * Click handler that calls FeedbackActivity.openQqQrCode with a fixed key string, so every tap
 * passes the same key.
 */
package com.ixleto.dice;

import android.view.View;

class QqQrCodeListener implements View.OnClickListener {
    final FeedbackActivity activity;

    QqQrCodeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the QQ QR code with the key passed here.
     */
    @Override
    public void onClick(View view) {
        activity.openQqQrCode("YOUR_KEY");
    }
}
