/*
 * Builds an OrderInfo from the fee string and the operation type, then hands it to WXpayUtil or
 * sends it to the server for an Alipay signature. For Alipay, the unsigned order string waits in
 * orderParam until the ALIPAY-SIGN reply reaches mHandler, where case 1002 signs it and calls
 * AlipayUtil.pay. init must run before paying, because it creates mAlipayUtil and registers for
 * WeChat events.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.pay.OrderInfo;
import com.android.advertinfo.pay.alipay.AlipayUtil;
import com.android.advertinfo.pay.alipay.util.OrderInfoUtil2_0;
import com.android.advertinfo.pay.wxpay.WXpayUtil;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.zhl.library.util.TimeManager;
import com.zhl.library.util.Utility;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Card fee payment: shows the fee handed in the extras and pays it by Alipay (ALIPAY-SIGN, then
 * AlipayUtil) or WeChat (WXpayUtil), as the recharge screen does. CardFeePayActivity_ injects
 * beans and extras, binds views and runs getSign off the main thread.
 */
public class CardFeePayActivity extends BaseActivity implements IServerDaoRequestListener {

    TextView title_tv;
    TextView price_tv;
    TextView alipay_tv;
    TextView wechat_tv;

    ServerDao serverDao;
    DialogProgressHelper dialog;
    UserInfoEntity userInfo;

    /**
     * Zero-based card operation type; pay_tv turns it into the order marker.
     */
    int operationType;
    String price;

    /** "0" Alipay (default), "1" WeChat. */
    private String type = "0";
    private AlipayUtil mAlipayUtil;
    private String orderParam;

    void init() {
        price_tv.setText("需缴费用：" + price + "元");
        EventBus.getDefault().register(this);
        mAlipayUtil = new AlipayUtil(this, mHandler);
    }

    void left_btn() {
        finish();
    }

    /**
     * The chosen method gets the red background and the other one gray; type records the choice
     * that pay_tv reads.
     */
    void alipay_tv() {
        type = "0";
        alipay_tv.setBackgroundResource(R.drawable.bg_red_r5);
        wechat_tv.setBackgroundResource(R.drawable.bg_gray_r5);
    }

    void wechat_tv() {
        type = "1";
        wechat_tv.setBackgroundResource(R.drawable.bg_red_r5);
        alipay_tv.setBackgroundResource(R.drawable.bg_gray_r5);
    }

    void pay_tv() {
        double money = DataUtils.getInstance().Obj2Double(price);
        // A non-positive amount stops here with a toast, and no order is built.
        if (money <= 0) {
            Utility.ToastShowShort("缴费金额有误");
            return;
        }
        // "_0" marks a recharge (RechargeActivity); card operations are numbered from 1.
        String marker = "_" + (operationType + 1);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductname(getString(R.string.app_name));
        orderInfo.setDesccontext("会员卡缴费" + price + "元");
        orderInfo.setTotalamount(money);
        if ("1".equals(type)) {
            // WeChat order numbers end in the phone number, and the user id with its marker
            // travels in attach; for example, user 42 with operationType 2 gives attach 42_3.
            orderInfo.setOrderNo(TimeManager.getCurrentTime("yyyyMMddHHmmssSSS") + "_" + userInfo.phone);
            orderInfo.setAttach(userInfo.userid + marker);
            new WXpayUtil(this, orderInfo);
        } else {
            // Alipay puts the marker into the order number itself, as timestamp, user id and
            // marker joined by underscores; operationType 0 for user 42 ends in _42_1.
            orderInfo.setOrderNo(TimeManager.getCurrentTime("yyyyMMddHHmmssSSS") + "_" + userInfo.userid + marker);
            Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", orderInfo, false);
            // Stored so that case 1002 can append the server's signature to it.
            orderParam = OrderInfoUtil2_0.buildOrderParam(params);
            dialog.showProgress("正在调取支付宝...");
            // Only the auth info string is sent for signing; the progress dialog stays until case
            // 1, 9000 or 8000 closes it.
            getSign(OrderInfoUtil2_0.getAuthInfo(params));
        }
    }

    /**
     * Sends ALIPAY-SIGN with the auth info in m_content; the reply comes back to
     * serverDaoRequestListener.
     */
    void getSign(String param) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "ALIPAY-SIGN");
        map.put("m_content", param);
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String methodName, int statu) {
        if ("ALIPAY-SIGN".equals(methodName)) {
            // SCallBackUtil routes the reply to mHandler, which reads what 1 as a failure carrying
            // ERRORDESTRIPTION and 1002 as a reply carrying m_sign.
            SCallBackUtil.getInstance().builder(mapsub, statu, mHandler, 1).addArguments(1002).build(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.WXPayEventType eventType) {
        if (eventType.isSuccess()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> r = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    dialog.dismissProgress();
                    Utility.ToastShowShort((String) r.get("ERRORDESTRIPTION"));
                    break;
                case 1002:
                    // The final Alipay string is orderParam, an ampersand, then the signature as
                    // formatted by OrderInfoUtil2_0.getSign.
                    mAlipayUtil.pay(orderParam + "&" + OrderInfoUtil2_0.getSign((String) r.get("m_sign")));
                    break;
                // 9000 sets RESULT_OK and closes; 8000 keeps the screen open so payment can be
                // tried again.
                case 9000:
                    dialog.cancelProgress();
                    Utility.ToastShowShort("支付成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 8000:
                    dialog.cancelProgress();
                    Utility.ToastShowShort("支付失败！");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BackgroundExecutor.cancelAll("recharge", true);
        BackgroundExecutor.cancelAll("getSign", true);
    }
}
