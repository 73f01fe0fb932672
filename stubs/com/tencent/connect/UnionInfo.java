package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.tauth.IUiListener;

/** Stand-in for the QQ Connect SDK (com.tencent.connect.UnionInfo): the user's union id. */
public class UnionInfo extends BaseApi {
    public UnionInfo(Context context, QQToken token) {
        super(token);
    }

    /** GET graph.qq.com/oauth2.0/me with unionid=1; the listener gets {client_id, openid, unionid}. */
    public void getUnionId(IUiListener listener) {
        requestAsync("/oauth2.0/me", "&unionid=1&fmt=json", listener);
    }
}
