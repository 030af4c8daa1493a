// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
