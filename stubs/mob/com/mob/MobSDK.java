// Stand-in for Mob's com.mob.MobSDK: the SMSSDK stand-in needs no app key, so init does nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context) {
    }
}
