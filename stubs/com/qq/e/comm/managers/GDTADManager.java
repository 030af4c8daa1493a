// Stand-in for the Tencent ad SDK, which no registry serves: no network, no real ads.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to start: the stand-in serves no ads from a network. */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
