/*
 * Puts the payment's ids, package, nonce, timestamp and sign in the request Bundle, plus callback
 * class and flags when options are set.
 */
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat OpenSDK (modelpay.PayReq): an in-app payment request (command type 5). */
public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public Options options;

    /** Where WeChat answers: the caller's activity class to start. */
    public static class Options {
        public int callbackFlags;
        public String callbackClassName;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wxapi_payreq_appid", appId);
        bundle.putString("_wxapi_payreq_partnerid", partnerId);
        bundle.putString("_wxapi_payreq_prepayid", prepayId);
        bundle.putString("_wxapi_payreq_packagevalue", packageValue);
        bundle.putString("_wxapi_payreq_noncestr", nonceStr);
        bundle.putString("_wxapi_payreq_timestamp", timeStamp);
        bundle.putString("_wxapi_payreq_sign", sign);
        if (options != null) {
            bundle.putString("_wxapi_basereq_callback_classname", options.callbackClassName);
            bundle.putInt("_wxapi_basereq_callback_flags", options.callbackFlags);
        }
    }
}
