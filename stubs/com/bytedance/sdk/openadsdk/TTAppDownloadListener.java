// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

/** Told about the app download of a download-type ad. */
public interface TTAppDownloadListener {
    void onDownloadFinished(long totalBytes, String fileName, String appName);
}
