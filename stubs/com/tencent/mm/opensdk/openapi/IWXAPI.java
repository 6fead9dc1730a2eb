// Stand-in for the WeChat Open SDK's API object (com.tencent.mm.opensdk.openapi.IWXAPI).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to "WeChat"; its answer reaches the handler on the main thread. */
    boolean sendReq(PayReq req, IWXAPIEventHandler handler);
}
