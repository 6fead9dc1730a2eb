// Stand-in for the Mob SDK (MobSDK): keeps the application context that ShareSDK.initSDK hands it.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
