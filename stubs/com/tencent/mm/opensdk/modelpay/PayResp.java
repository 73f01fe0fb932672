/*
 * Reads a payment answer from a Bundle: base fields plus prepay id.
 */
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat OpenSDK (modelpay.PayResp): WeChat's answer to a payment (command type 5). */
public class PayResp extends BaseResp {
    public String prepayId;

    public PayResp() {
    }

    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return PayReq.TYPE;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wxapi_payresp_prepayid", prepayId);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString("_wxapi_payresp_prepayid");
    }
}
