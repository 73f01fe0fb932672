package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.tauth.IUiListener;

/** Stand-in for the QQ Connect SDK (com.tencent.connect.UserInfo): the signed-in user's profile. */
public class UserInfo extends BaseApi {
    public UserInfo(Context context, QQToken token) {
        super(token);
    }

    /** GET graph.qq.com/user/get_user_info; the listener gets the profile JSON. */
    public void getUserInfo(IUiListener listener) {
        requestAsync("/user/get_user_info", "", listener);
    }
}
