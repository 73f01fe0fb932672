/*
 * Req adds scope, state and optional callback class and flags to the request Bundle; Resp reads
 * the sign-in code and state back, the code under a token key.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat OpenSDK (modelmsg.SendAuth): the sign-in request and answer (command type 1). */
public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    /** Where WeChat answers: the caller's activity class to start. */
    public static class Options {
        public int callbackFlags;
        public String callbackClassName;
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
        public Options options;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_req_scope", scope);
            bundle.putString("_wxapi_sendauth_req_state", state);
            if (options != null) {
                bundle.putString("_wxapi_basereq_callback_classname", options.callbackClassName);
                bundle.putInt("_wxapi_basereq_callback_flags", options.callbackFlags);
            }
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}
