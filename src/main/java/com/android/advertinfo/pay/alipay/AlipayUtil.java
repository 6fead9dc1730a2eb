package com.android.advertinfo.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.zhl.library.handler.Logger;

import org.androidannotations.api.BackgroundExecutor;

import java.util.Map;

/**
 * Pays a signed Alipay order off the UI thread and hands the result map to the screen's Handler:
 * what 9000 when Alipay reports the payment done, 8000 otherwise (cancelled, failed, pending).
 */
public class AlipayUtil {
    public static final int SDK_PAY_SUCCESS = 9000;
    public static final int SDK_PAY_FAIL = 8000;

    private final Activity activity;
    private final Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String orderInfo) {
        // The screens cancel this task id ("recharge") in onDestroy.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("recharge", 0L, "") {
            @Override
            public void execute() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Logger.getLogger("alipay").i(result);
                int what = "9000".equals(result.get("resultStatus")) ? SDK_PAY_SUCCESS : SDK_PAY_FAIL;
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        });
    }
}
