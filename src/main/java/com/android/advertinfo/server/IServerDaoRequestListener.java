package com.android.advertinfo.server;

import java.util.Map;

/**
 * Receives the decoded reply of one ServerDao request.
 */
public interface IServerDaoRequestListener {

    /**
     * @param mapsub     the reply map, never null; it always holds ERRORDESTRIPTION
     * @param methodName the JUDGEMETHOD of the request
     * @param statu      SCallBackUtil.SUCCESS, FAILED (server refused) or ERROR (no reply)
     */
    void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu);
}
