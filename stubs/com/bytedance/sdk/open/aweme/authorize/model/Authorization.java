package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Stand-in for the Douyin Open SDK (authorize.model.Authorization): the OAuth request (type 1) and answer (type 2). */
public class Authorization {
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESPONSE = 2;

    public static class Request extends BaseReq {
        public String state;
        public String scope;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_aweme_open_sdk_params_state", state);
            bundle.putString("_aweme_open_sdk_params_scope", scope);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            state = bundle.getString("_aweme_open_sdk_params_state");
            scope = bundle.getString("_aweme_open_sdk_params_scope");
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;

        public Response() {
        }

        public Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_bytedance_params_authcode", authCode);
            bundle.putString("_bytedance_params_state", state);
            bundle.putString("_bytedance_params_granted_permission", grantedPermissions);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString("_bytedance_params_authcode");
            state = bundle.getString("_bytedance_params_state");
            grantedPermissions = bundle.getString("_bytedance_params_granted_permission");
        }
    }
}
