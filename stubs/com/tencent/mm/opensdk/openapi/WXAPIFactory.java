package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat OpenSDK (openapi.WXAPIFactory); the served SDK's classes (class version 51 without stack
 * maps) fail the JVM's verifier. {@code sendReq} hands the request Bundle, with the app id and the caller's package,
 * to WeChat's entry screen when the WeChat app (com.tencent.mm) is installed; WeChat answers by starting the
 * caller's entry activity with the answer's Bundle, which {@code handleIntent} reads back (sign-in: command type 1,
 * pay: 5) and hands to the handler.
 */
public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WECHAT_ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || registeredAppId == null || registeredAppId.isEmpty() || !isWXAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                bundle.putString("_mmessage_appPackage", context.getPackageName());
                bundle.putString("_wxapi_appid", registeredAppId);
                Intent intent = new Intent().setClassName(WECHAT_PACKAGE, WECHAT_ENTRY).putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || handler == null || !extras.containsKey("_wxapi_command_type")) return false;
                switch (extras.getInt("_wxapi_command_type")) {
                    case SendAuth.TYPE:
                        handler.onResp(new SendAuth.Resp(extras));
                        return true;
                    case PayReq.TYPE:
                        handler.onResp(new PayResp(extras));
                        return true;
                    // Other command types, such as the mini program answer (19), are dropped here,
                    // while the SDK hands them to the handler too.
                    default:
                        return false;
                }
            }
        };
    }
}
