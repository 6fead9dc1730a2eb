/*
 * Sets up process-wide state when the application starts. It initialises the shared utility,
 * caches screen width and density in static fields, reads the saved login flag, and installs the
 * default EventBus with the generated subscriber index.
 */
package com.android.advertinfo.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.DisplayMetrics;

import com.android.advertinfo.locationutils.LocationService;
import com.zhl.library.handler.Handler_SharedPreferences;
import com.zhl.library.util.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbusperf.MyEventBusIndex;

public class App extends Application {
    /**
     * Width in pixels and the density scale are read once here from the display metrics; a later
     * configuration change does not update them.
     */
    public static int width;
    public static float density;
    public static boolean isLogin;
    public static boolean isUserAgreeGrant;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        Utility.init(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        density = dm.density;
        // The result is cast to boolean, so the stored login_flag must be a boolean or the cast
        // fails.
        isLogin = (boolean) Handler_SharedPreferences.getValueByName("other", "login_flag", 2);
        try {
            // Only one default bus can be installed per process; a second attempt throws
            // EventBusException, which is caught below.
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // the default bus already exists in this process (the app object was created again)
        }
    }

    /**
     * Matches this process's pid against the running app processes and returns that entry's name.
     * Returns null when the service or its list is unavailable, or when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
