// Stand-in for the com.zhl.library utility library: a tagged logger writing to android.util.Log.
package com.zhl.library.handler;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void i(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void d(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
