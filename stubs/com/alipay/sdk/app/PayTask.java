package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No Alipay app or cashier runs here, so
 * {@link #payV2} answers as a payment the user backed out of: resultStatus "6001" (cancelled). Only a
 * test's own call to {@link #answerNext} makes the next answer another status (e.g. "9000", paid).
 */
public class PayTask {
    private static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the result status the next payV2 answers with (once). */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus == null ? "6001" : nextStatus;
        nextStatus = null;
        return status;
    }

    /**
     * Returns at once, unlike the Alipay SDK, whose payV2 blocks while its cashier runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = orderInfo == null || orderInfo.isEmpty() ? "4000" : takeStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "订单信息错误");
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        return result;
    }
}
