// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();

    PersonalizationPrompt getPersonalizationPrompt();
}
