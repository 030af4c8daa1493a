/*
 * Receives banner ad load results. On success it keeps the first ad, sets a 30-second slide
 * interval, binds its callbacks, records the load time and renders it; on failure it clears the
 * banner and retries a limited number of times.
 */
package com.ixleto.dice;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final DiceActivity1 activity;

    ExpressAdLoadListener(DiceActivity1 activity) {
        this.activity = activity;

    }

    /**
     * On failure, clears the banner and retries while bannerRetryCount is at most 1, so there are
     * at most two retries.
     */
    @Override
    public void onError(int code, String message) {
        activity.bannerContainer.removeAllViews();
        if (activity.bannerRetryCount <= 1) {
            ++activity.bannerRetryCount;
            // 重新加载
            activity.loadBannerAd("YOUR_CODE_ID", activity.screenWidthDp, 60);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result returns without resetting the retry count or replacing the
        // current ad.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Resetting after a success lets a later failure retry again from the start.
        activity.bannerRetryCount = 0;
        activity.expressAd = ads.get(0);
        // 设置动画刷新广告的时间
        activity.expressAd.setSlideIntervalTime(30 * 1000);
        // 绑定AD事件回调
        activity.bindExpressAd(activity.expressAd);
        // 记录加载时间
        activity.lastAdLoadTime = System.currentTimeMillis();
        // 执行渲染
        if (activity.expressAd != null) {
            activity.expressAd.render();
        }
    }
}
