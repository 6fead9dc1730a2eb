/*
 * Robolectric shadows that make both payment SDKs report success. PayTask.payV2 answers with a
 * success status map, and WXAPIFactory.createWXAPI hands out an API whose pay request calls its
 * handler back at once. PayTest turns them on for a single test through @Config.
 */
package com.android.advertinfo.pay;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Test code alone: the pay SDK stand-ins made to answer paid (the stand-ins themselves never do). */
public class PaidPaySdks {

    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Builds a fresh map on every call, with status "9000" and the order info passed back
            // unchanged as the result.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        }
    }

    @Implements(WXAPIFactory.class)
    public static class PaidWeChat {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return new IWXAPI() {
                @Override
                public boolean registerApp(String id) {
                    return true;
                }

                @Override
                public boolean sendReq(PayReq req, IWXAPIEventHandler handler) {
                    // The ERR_OK response goes to the handler synchronously, inside sendReq and
                    // before it returns true, so the caller's handler runs on the calling thread.
                    BaseResp resp = new BaseResp();
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                    handler.onResp(resp);
                    return true;
                }
            };
        }
    }
}
