package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent): sign-in with QQ. {@link #login} hands the
 * request to the QQ app (its auth screen, started for result with request code 11101); the app's answer
 * comes back through {@link #onActivityResultData}, as the real SDK's does: extra {@code key_response}
 * (the token JSON) on RESULT_OK, {@code key_error_code}/{@code key_error_msg} on an error, and a
 * cancelled result for a user who backs out.
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_OLD_LOGIN = 10102;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String AUTH_ACTIVITY = "com.tencent.open.agent.AgentActivity";

    private static boolean permissionGranted;
    private static Tencent instance;

    private final QQToken token;
    private final String authorities;

    private Tencent(String appId, String authorities) {
        this.token = new QQToken(appId);
        this.authorities = authorities;
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        if (instance == null || !appId.equals(instance.token.getAppId())) {
            instance = new Tencent(appId, authorities);
        }
        return instance;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Starts the QQ app's auth screen; returns 0 when asked, -1 when the privacy grant is missing. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted", "call setIsPermissionGranted(true) first"));
            return -1;
        }
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, AUTH_ACTIVITY);
        intent.putExtra("client_id", token.getAppId());
        intent.putExtra("scope", scope);
        intent.putExtra("pf", "openmobile_android");
        intent.putExtra("key_action", "action_login");
        // Without the QQ app installed, this throws ActivityNotFoundException, while the SDK falls
        // back to a web login.
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_OLD_LOGIN) return false;
        if (listener == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response == null ? "" : response));
        } catch (Exception e) {
            listener.onError(new UiError(-4, "response parse error", String.valueOf(response)));
        }
        return true;
    }
}
