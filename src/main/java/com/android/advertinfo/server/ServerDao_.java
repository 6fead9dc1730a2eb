package com.android.advertinfo.server;

import android.content.Context;

/**
 * Sets the root context of ServerDao, as the AndroidAnnotations bean would.
 */
public final class ServerDao_ extends ServerDao {

    private Context context_;

    private ServerDao_(Context context) {
        context_ = context;
        init_();
    }

    public static ServerDao_ getInstance_(Context context) {
        return new ServerDao_(context);
    }

    private void init_() {
        context = context_;
    }
}
