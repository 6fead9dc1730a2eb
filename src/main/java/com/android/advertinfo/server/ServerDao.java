/*
 * Sends one request synchronously, then calls the listener once unless the thread was interrupted.
 * ServerRequestCallback turns the map into JSON. post sends it and reads the whole reply, and
 * toMap with toValue turn the JSON tree into nested HashMaps and Lists. A failure at any step
 * becomes a made-up reply with status ERROR. A "0002" code while logged in also opens the offline
 * dialog.
 */
package com.android.advertinfo.server;

import android.content.Context;
import android.content.Intent;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.view.OfflineByOtherClientDialog_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Posts a request map as JSON to the backend and hands the decoded reply to the listener, on the
 * caller's (worker) thread. The address is the "other"/"server_url" setting, else R.string.server_url.
 */
@EBean
public class ServerDao {

    @RootContext
    Context context;

    public void ServerRequestCallback(Map<String, Object> map, IServerDaoRequestListener listener) {
        Map<String, Object> reply;
        int statu;
        try {
            reply = post(new JSONObject(map).toString());
            // Only "0000" counts as success; any other code, or no code at all, is FAILED. For
            // example, "0002" gives FAILED.
            statu = "0000".equals(reply.get("RESULTCODE")) ? SCallBackUtil.SUCCESS : SCallBackUtil.FAILED;
            // Keeps the listener's promise that ERRORDESTRIPTION is a String: a missing, null or
            // numeric value becomes "".
            if (!(reply.get("ERRORDESTRIPTION") instanceof String)) {
                reply.put("ERRORDESTRIPTION", "");
            }
        } catch (Exception e) {
            reply = new HashMap<>();
            reply.put("RESULTCODE", "-1");
            reply.put("ERRORDESTRIPTION", "网络连接失败，请稍后重试");
            statu = SCallBackUtil.ERROR;
        }
        // "0002": the session was taken by a login elsewhere
        if ("0002".equals(reply.get("RESULTCODE")) && App.isLogin) {
            // NEW_TASK is needed because the context may not be an activity.
            OfflineByOtherClientDialog_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
        // A cancelled task (BackgroundExecutor.cancelAll(id, true)) gets no callback.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        listener.serverDaoRequestListener(reply, (String) map.get("JUDGEMETHOD"), statu);
    }

    private Map<String, Object> post(String json) throws Exception {
        // Read on every request, so a changed server_url applies to the next call.
        String url = context.getSharedPreferences("other", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            // The body is decoded only after it has been read in full, so a multi-byte UTF-8
            // character that spans two 4096-byte reads stays intact.
            return toMap(new JSONObject(buf.toString("UTF-8")));
        } finally {
            conn.disconnect();
        }
    }

    private static HashMap<String, Object> toMap(JSONObject o) {
        HashMap<String, Object> m = new HashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, toValue(o.opt(k)));
        }
        return m;
    }

    private static Object toValue(Object v) {
        if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                l.add(toValue(a.opt(i)));
            }
            return l;
        }
        // JSON null becomes Java null, so get cannot tell it apart from a missing key. For
        // example, {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}.
        return v == JSONObject.NULL ? null : v;
    }
}
