package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/** Stand-in for the Douyin Open SDK (common.model.BaseReq): a request to Douyin, carried as a Bundle. */
public abstract class BaseReq {
    public static final String KEY_TYPE = "_aweme_open_sdk_params_type";
    public static final String KEY_CALLER_LOCAL_ENTRY = "_aweme_open_sdk_params_caller_local_entry";
    public static final String KEY_CALLER_PACKAGE = "_aweme_open_sdk_params_caller_package";

    public String callerPackage;
    public String callerLocalEntry;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString(KEY_CALLER_PACKAGE, callerPackage);
        bundle.putString(KEY_CALLER_LOCAL_ENTRY, callerLocalEntry);
    }

    public void fromBundle(Bundle bundle) {
        callerPackage = bundle.getString(KEY_CALLER_PACKAGE);
        callerLocalEntry = bundle.getString(KEY_CALLER_LOCAL_ENTRY);
    }
}
