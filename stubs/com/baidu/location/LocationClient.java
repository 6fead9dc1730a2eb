// Stand-in for the Baidu location SDK client. There is no positioning here: start() reads the fix from a setting,
// the SharedPreferences file "other" keys "longitude"/"latitude" (decimal strings, BD-09ll), else the app's string
// resources "default_longitude"/"default_latitude", and hands it to every registered listener on the main thread, one fix per start().
// Without a usable setting the fix has type TypeServerError (167).
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            started = false;
            BDLocation location = readFix();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        SharedPreferences sp = context.getSharedPreferences("other", Context.MODE_PRIVATE);
        String lng = sp.getString("longitude", setting("default_longitude"));
        String lat = sp.getString("latitude", setting("default_latitude"));
        try {
            location.setLongitude(Double.parseDouble(lng));
            location.setLatitude(Double.parseDouble(lat));
            location.setLocType(BDLocation.TypeNetWorkLocation);
        } catch (RuntimeException e) {
            location.setLocType(BDLocation.TypeServerError);
        }
        return location;
    }

    private String setting(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
