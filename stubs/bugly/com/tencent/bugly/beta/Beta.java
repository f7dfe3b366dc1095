// Stand-in for Tencent Bugly's com.tencent.bugly.beta.Beta: no upgrade service, the check does nothing.
package com.tencent.bugly.beta;

public final class Beta {

    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
