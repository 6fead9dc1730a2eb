package com.android.advertinfo.server;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a ServerDao reply into a Handler message: success sends the addArguments(int) what, a
 * RESULTCODE registered with addArguments(String, int) its own what, any other failure the what
 * given to build. msg.obj is the reply map.
 */
public class SCallBackUtil {

    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    public static final int ERROR = -1;

    private static final SCallBackUtil INSTANCE = new SCallBackUtil();

    private Map<String, Object> mapsub;
    private int statu;
    private Handler handler;
    private int successWhat;
    private final Map<String, Integer> codeWhats = new HashMap<>();

    public static SCallBackUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new builder for each reply, so replies on several threads do not mix.
     */
    public SCallBackUtil builder(Map<String, Object> mapsub, int statu, Handler handler, int errorWhat) {
        SCallBackUtil b = new SCallBackUtil();
        b.mapsub = mapsub;
        b.statu = statu;
        b.handler = handler;
        return b;
    }

    public SCallBackUtil addArguments(int what) {
        successWhat = what;
        return this;
    }

    public SCallBackUtil addArguments(String code, int what) {
        codeWhats.put(code, what);
        return this;
    }

    public void build(int errorWhat) {
        int what = errorWhat;
        if (statu == SUCCESS) {
            what = successWhat;
        } else if (mapsub != null && codeWhats.containsKey(mapsub.get("RESULTCODE"))) {
            what = codeWhats.get(mapsub.get("RESULTCODE"));
        }
        handler.sendMessage(Message.obtain(handler, what, mapsub));
    }
}
