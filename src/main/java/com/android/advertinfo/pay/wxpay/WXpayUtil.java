/*
 * Sends a WeChat pay request as soon as an instance is built, and handles WeChat's reply itself.
 * The constructor registers the app id, fills a PayReq with a timestamp in seconds and the order's
 * attach data, and sends it with this object as the callback. onResp then shows a toast for
 * success, for a user cancel or for any other code, and posts one WXPayEventType whose flag is
 * true only for ERR_OK.
 */
package com.android.advertinfo.pay.wxpay;

import android.app.Activity;

import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.pay.OrderInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhl.library.util.Utility;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts a WeChat payment for the order on construction. WeChat's answer is shown and posted on
 * EventBus as a WXPayEventType.
 */
public class WXpayUtil implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public WXpayUtil(Activity activity, OrderInfo orderInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        // Whole seconds, cut down from milliseconds; for example, 12345678 ms gives "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = orderInfo.getAttach();
        api.sendReq(req, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (success) {
            Utility.ToastShowShort("支付成功！");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Utility.ToastShowShort("支付已取消");
        } else {
            Utility.ToastShowShort("支付失败！");
        }
        EventBus.getDefault().post(new MEventIndex.WXPayEventType(success));
    }
}
