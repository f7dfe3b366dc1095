// Stand-in for Tencent Bugly's com.tencent.bugly.beta.Beta: no upgrade service, the check does nothing.
// Kept although com.tencent.bugly:crashreport_upgrade:1.5.23 is served: under Robolectric its Beta.init stops early, as
// it reads the process name from /proc/<Process.myPid()>/cmdline; the pid is 0 there and the name "0" is not
// com.dorrotec.draw. checkUpgrade(true, false) then shows nothing: it fails on a null upload strategy (global.e.b.H) and
// its "checking" toast on a null Context, both NullPointerExceptions caught and printed by the SDK.
package com.tencent.bugly.beta;

public final class Beta {

    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
