// Stand-in for the Tencent ad SDK, which no registry serves: no network, no real ads.
// loadAD posts to the main looper: it shows a plain block with the word 广告 and reports it received.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * This stub adds a local 60 dp block and never fails; the real view requests a banner over the
     * network and may call onNoAD.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView block = new TextView(getContext());
                block.setText("广告");
                block.setGravity(Gravity.CENTER);
                block.setTextColor(Color.WHITE);
                block.setBackgroundColor(Color.DKGRAY);
                addView(block, new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (60 * getResources().getDisplayMetrics().density)));
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
