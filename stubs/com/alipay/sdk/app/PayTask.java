// Stand-in for the Alipay app-payment SDK (com.alipay.sdk.app.PayTask): billing can't be had here,
// so every payment answers unpaid ("6001", cancelled by the user) unless test code sets it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Only test code calls this. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /** Blocks like the SDK (call it off the UI thread); answers for the given order string. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
