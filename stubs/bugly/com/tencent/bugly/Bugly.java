// Stand-in for Tencent Bugly's com.tencent.bugly.Bugly: crash reporting is not rebuilt, the calls do nothing.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
