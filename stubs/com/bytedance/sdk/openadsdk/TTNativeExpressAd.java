// Stand-in for the bytedance ad SDK, which no registry serves: no network, no real ads.
// render() posts a plain block with the word 广告, at the slot's size, to the interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A plain ad opens a page; it is never a download. */
    public int getInteractionType() {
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
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                TextView view = new TextView(context);
                view.setText("广告");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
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
