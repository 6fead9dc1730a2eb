// Stand-in for the WeChat Open SDK's pay request (com.tencent.mm.opensdk.modelpay.PayReq).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String timeStamp;
    public String packageValue;
    public String extData;
}
