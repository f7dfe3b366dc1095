// Stand-in for Tencent Bugly's com.tencent.bugly.Bugly: crash reporting is not rebuilt, the calls do nothing.
// Kept although com.tencent.bugly:crashreport_upgrade:1.5.23 is served: its init makes every app start, tests included,
// connect to android.bugly.qq.com, and under Robolectric its upgrade module does not initialize (see beta/Beta.java).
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
