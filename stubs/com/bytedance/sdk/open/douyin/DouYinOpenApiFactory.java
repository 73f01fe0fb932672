package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the Douyin Open SDK (com.bytedance.sdk.open.douyin.DouYinOpenApiFactory). {@code authorize}
 * hands the request (as a Bundle, with the client key and the caller's package and entry activity) to the
 * Douyin app's authorize screen; Douyin answers by starting the caller's entry activity with the answer's
 * Bundle, which {@code handleIntent} reads back and hands to the handler.
 */
public class DouYinOpenApiFactory {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String AUTH_ACTIVITY = "com.ss.android.ugc.aweme.openauthorize.AwemeAuthorizedActivity";
    private static DouYinOpenSDKConfig config;

    public static void initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean authorize(Authorization.Request request) {
                if (config == null || request == null) return false;
                request.callerPackage = activity.getPackageName();
                Bundle bundle = new Bundle();
                request.toBundle(bundle);
                bundle.putString("_aweme_open_sdk_params_client_key", config.clientKey);
                Intent intent = new Intent();
                intent.setClassName(DOUYIN_PACKAGE, AUTH_ACTIVITY);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (handler == null) return false;
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(BaseReq.KEY_TYPE)) {
                    handler.onErrorIntent(intent);
                    return false;
                }
                int type = extras.getInt(BaseReq.KEY_TYPE);
                if (type == Authorization.TYPE_RESPONSE) {
                    handler.onResp(new Authorization.Response(extras));
                    return true;
                }
                if (type == Authorization.TYPE_REQUEST) {
                    Authorization.Request req = new Authorization.Request();
                    req.fromBundle(extras);
                    handler.onReq(req);
                    return true;
                }
                handler.onErrorIntent(intent);
                return false;
            }
        };
    }
}
