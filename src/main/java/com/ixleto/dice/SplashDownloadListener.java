/*
 * Download callback for the splash ad. It holds the SplashAdLoadListener that made it and uses
 * that loader's activity as the toast's context.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download listener of a download-type splash ad: tells the user when the app has arrived.
 */
class SplashDownloadListener implements TTAppDownloadListener {
    final SplashAdLoadListener loader;

    SplashDownloadListener(SplashAdLoadListener splashAdLoadListener) {
        this.loader = splashAdLoadListener;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Only appName is used, and the toast is shown on the loader's activity.
        android.widget.Toast.makeText(loader.activity, appName + " 下载完成", android.widget.Toast.LENGTH_SHORT).show();
    }
}
