// Stand-in for Mob's MobSDK (SDK start and privacy consent); there is no Mob service here.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
