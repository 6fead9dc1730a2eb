/*
 * Top-up screen. The user enters an amount, picks Alipay (type "0", the default) or WeChat Pay
 * (type "1") and taps recharge. For Alipay, aliPay builds the order parameters, keeps the unsigned
 * string in orderParam and asks the server to sign them through getSign. The signed reply reaches
 * mHandler as message 1002, which appends the signature and passes the order to AlipayUtil;
 * AlipayUtil was given mHandler, which handles 9000 and 8000. WeChat orders go to WXpayUtil, and
 * success comes back as a WXPayEventType over EventBus. Both success paths set RESULT_OK and
 * finish.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.TimeManager;
import com.zhl.library.util.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements IServerDaoRequestListener {

    TextView title_tv;
    ImageView headimg;
    EditText money_edt;
    TextView wechat_tv;
    TextView alipay_tv;

    ServerDao serverDao;
    DialogProgressHelper dialog;
    UserInfoEntity userInfo;

    /**
     * Payment choice. recharge_tv treats any value other than "1" as Alipay.
     */
    private String type = "0";
    private AlipayUtil mAlipayUtil;
    /**
     * Unsigned order string from the latest aliPay call. It is kept until message 1002 brings the
     * signature that gets appended to it.
     */
    private String orderParam;

    /**
     * Called once the views are bound. It registers with EventBus here, and onDestroy unregisters.
     * AlipayUtil gets mHandler, so its outcomes arrive in handleMessage.
     */
    void init() {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        if (!Utility.isEmptyOrNull(userInfo.headpic)) {
            GlideUtils.with(this).loadIntoWithCircleRefresh(this, userInfo.appHeadpic, headimg, userInfo.imagetime, R.mipmap.me_user2, R.mipmap.me_user2);
        }
        EventBus.getDefault().register(this);
        mAlipayUtil = new AlipayUtil(this, mHandler);
    }

    void left_btn() {
        finish();
    }

    /**
     * Selecting a method only sets type and swaps the red and gray backgrounds between the two
     * buttons. Nothing is sent until recharge_tv runs.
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

    /**
     * Empty text and amounts that Obj2Double maps to 0 or less (for example "0" or "-5") are
     * rejected with a toast. Otherwise the text is parsed again with Double.parseDouble for the
     * chosen method.
     */
    void recharge_tv() {
        String money = money_edt.getText().toString();
        if (Utility.isEmptyOrNull(money)) {
            Utility.ToastShowShort("请输入充值金额");
            return;
        }
        if (DataUtils.getInstance().Obj2Double(money) <= 0) {
            Utility.ToastShowShort("请输入有效金额");
            return;
        }

        if ("1".equals(type)) {
            wxPay(Double.parseDouble(money));
        } else {
            aliPay(Double.parseDouble(money));
        }
    }

    private void aliPay(double money) {
        OrderInfo orderInfo = new OrderInfo();
        // The order number joins the current time down to milliseconds, the user id and a trailing
        // 0, separated by underscores.
        orderInfo.setOrderNo(TimeManager.getCurrentTime("yyyyMMddHHmmssSSS") + "_" + userInfo.userid + "_0");
        orderInfo.setProductname(getString(R.string.app_name));
        orderInfo.setDesccontext("支付" + money + "元");
        // Rounds to at most two decimals, so 10.456 becomes 10.46. The description line above
        // keeps the unrounded amount.
        orderInfo.setTotalamount(Double.parseDouble(new DecimalFormat("#.##").format(money)));
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", orderInfo, false);
        orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        Logger.getLogger("orderParam").i(params);
        // The dialog stays up until mHandler receives 9000, 8000, 1 or 1001. Message 1002 leaves
        // it showing.
        dialog.showProgress("正在调取支付宝...");
        getSign(OrderInfoUtil2_0.getAuthInfo(params));
    }

    private void wxPay(double money) {
        OrderInfo orderInfo = new OrderInfo();
        // WeChat orders put the phone number in the order number and carry the user id plus "_0"
        // in attach. The amount is not rounded.
        orderInfo.setOrderNo(TimeManager.getCurrentTime("yyyyMMddHHmmssSSS") + "_" + userInfo.phone);
        orderInfo.setProductname(getString(R.string.app_name));
        orderInfo.setDesccontext("支付" + money + "元");
        orderInfo.setTotalamount(money);
        orderInfo.setAttach(userInfo.userid + "_0");
        new WXpayUtil(this, orderInfo);
    }

    /**
     * RechargeActivity_ runs this on a background task named getSign, which onDestroy cancels.
     */
    void getSign(String param) {
        Map<String, Object> map = new HashMap<>();
        map.put("JUDGEMETHOD", "ALIPAY-SIGN");
        map.put("m_content", param);
        Logger.getLogger("getSign").i(map.toString());
        serverDao.ServerRequestCallback(map, this);
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, final String methodName, int returnType) {
        if ("ALIPAY-SIGN".equals(methodName)) {
            // mHandler treats what 1 as failure and 1002 as the signed reply that continues the
            // Alipay payment.
            SCallBackUtil.getInstance().builder(mapsub, returnType, mHandler, 1).addArguments(1002).build(1);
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
            // msg.obj holds the reply map for the server codes. Cases 1 and 1001 read it without a
            // null check, and case 1002 checks it first.
            Map<String, Object> r = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case 1:
                    dialog.dismissProgress();
                    Utility.ToastShowShort((String) r.get("ERRORDESTRIPTION"));
                    break;
                case 1001:
                    dialog.dismissProgress();
                    Utility.ToastShowShort((String) r.get("ERRORDESTRIPTION"));
                    finish();
                    break;
                case 1002:
                    if (r != null) {
                        String sign = (String) r.get("m_sign");
                        // The signature is appended to the unsigned parameters stored by the last
                        // aliPay call. The whole string is then handed to AlipayUtil.
                        String orderInfo = orderParam + "&" + OrderInfoUtil2_0.getSign(sign);
                        Logger.getLogger("orderParam").i(orderParam);
                        Logger.getLogger("sign").i(sign);
                        Logger.getLogger("orderInfo").i(orderInfo);
                        mAlipayUtil.pay(orderInfo);
                    }
                    break;
                // 9000 is the success path: it closes the dialog, returns RESULT_OK to the caller
                // and finishes. 8000 only toasts, so the user can retry.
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
