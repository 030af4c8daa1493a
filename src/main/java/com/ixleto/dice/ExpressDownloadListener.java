/*
 * Download callback for the dice screen's banner. Only the finished event does anything: it shows
 * a short toast on the dice activity.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download listener of a download-type banner: tells the user when the app has arrived.
 */
class ExpressDownloadListener implements TTAppDownloadListener {
    final DiceActivity1 activity;

    ExpressDownloadListener(DiceActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // totalBytes and fileName are not read; only appName goes into the message.
        android.widget.Toast.makeText(activity, appName + " 下载完成", android.widget.Toast.LENGTH_SHORT).show();
    }
}
