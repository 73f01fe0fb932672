package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/** Stand-in for the Douyin Open SDK (common.model.BaseResp): Douyin's answer, carried as a Bundle. */
public abstract class BaseResp {
    public static final int ERROR_OK = 0;
    public static final int ERROR_CANCEL = -2;
    public static final String KEY_ERROR_CODE = "_aweme_open_sdk_params_error_code";
    public static final String KEY_ERROR_MSG = "_aweme_open_sdk_params_error_msg";

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == ERROR_OK;
    }

    public boolean isCancel() {
        return errorCode == ERROR_CANCEL;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(BaseReq.KEY_TYPE, getType());
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
    }
}
