/*
 * Carries a payment app order that is read from JSON through Gson. The @SerializedName annotations
 * map lowercase keys such as noncestr and prepayid onto camel-case fields. Setters return the same
 * instance so that calls can be chained.
 */
package com.github.dormedor.entity;

import com.google.gson.annotations.SerializedName;

public class WXPayAppOrderResult {
    @SerializedName("appid")
    private String appId;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;

    /**
     * This field has no annotation, so under Gson's default naming it is read from the key sign.
     */
    private String sign;
    @SerializedName("timestamp")
    private String timeStamp;
    /**
     * Also unannotated, so under default naming it matches only a key spelled packageValue.
     */
    private String packageValue;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns this, so calls like setAppId(a).setNonceStr(n) fill a single object.
     */
    public WXPayAppOrderResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public WXPayAppOrderResult setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public WXPayAppOrderResult setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public WXPayAppOrderResult setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public WXPayAppOrderResult setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public WXPayAppOrderResult setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public WXPayAppOrderResult setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }
}
