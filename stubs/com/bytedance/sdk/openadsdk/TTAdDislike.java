// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int index, String value, boolean enforce);

        void onCancel();
    }
}
