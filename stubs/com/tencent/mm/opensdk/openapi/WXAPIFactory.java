// Stand-in for the WeChat Open SDK's factory (com.tencent.mm.opensdk.openapi.WXAPIFactory): WeChat
// Pay can't be had here, so every payment answers unpaid (ERR_USER_CANCEL, cancelled).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            // Returns true for any request without reading its fields, whereas the WeChat SDK
            // checks the request's arguments and can return false.
            @Override
            public boolean sendReq(final PayReq req, final IWXAPIEventHandler handler) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BaseResp resp = new BaseResp();
                        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                        handler.onResp(resp);
                    }
                });
                return true;
            }
        };
    }
}
