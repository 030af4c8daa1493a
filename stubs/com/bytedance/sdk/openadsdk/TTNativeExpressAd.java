// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
// render() posts a plain block with the word 广告, at the slot's size, to the interaction listener;
// its close mark × answers the dislike callback as a user who picked a reason.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A plain ad opens a page; it is never a download. */
    public int getInteractionType() {
        // Fixed at 2 in this stub, whatever the ad; the real SDK reports the loaded ad's own
        // interaction type.
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public DislikeInfo getDislikeInfo() {
        return null;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * This stub draws a local grey block rather than the served ad; its size is the slot's dp
     * times the density, so 320 by 50 dp at density 2 is 640 by 100 px.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                FrameLayout view = new FrameLayout(context);
                TextView block = new TextView(context);
                block.setText("广告");
                block.setGravity(Gravity.CENTER);
                block.setTextColor(Color.WHITE);
                block.setBackgroundColor(Color.DKGRAY);
                view.addView(block, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                TextView close = new TextView(context);
                close.setText("×");
                close.setTextColor(Color.WHITE);
                close.setBackgroundColor(Color.BLACK);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mark) {
                        if (dislike != null) {
                            dislike.onSelected(0, "不感兴趣", false);
                        }
                    }
                });
                view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density),
                        (int) (slot.expressHeight * density)));
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);
    }
}
