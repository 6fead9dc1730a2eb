package com.android.advertinfo.pay.alipay.util;

import com.android.advertinfo.pay.OrderInfo;
import com.zhl.library.util.TimeManager;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the order string of an Alipay app payment (alipay.trade.app.pay): the parameter map, the
 * unencoded content the server signs, the URL-encoded order and its sign part.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, OrderInfo o, boolean rsa2) {
        String biz = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\""
                + ",\"total_amount\":\"" + String.format(Locale.US, "%.2f", o.getTotalamount()) + "\""
                + ",\"subject\":" + JSONObject.quote(o.getProductname())
                + ",\"body\":" + JSONObject.quote(o.getDesccontext())
                + ",\"out_trade_no\":" + JSONObject.quote(o.getOrderNo()) + "}";
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("biz_content", biz);
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        // false: RSA (SHA1withRSA); true: RSA2 (SHA256withRSA)
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        map.put("timestamp", TimeManager.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        map.put("version", "1.0");
        return map;
    }

    /** key=URL-encoded value pairs, sorted by key, joined with "&". */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /** The content to sign: key=value pairs as they are, sorted by key, joined with "&". */
    public static String getAuthInfo(Map<String, String> map) {
        return join(map, false);
    }

    /** The sign part appended to the order string; the signature is URL-encoded. */
    public static String getSign(String sign) {
        return "sign=" + encode(sign);
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
