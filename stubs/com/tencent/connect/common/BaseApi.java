/*
 * Runs each request on a new thread: a missing token gives error -1, a non-200 status gives that
 * status, a nonzero ret in the JSON gives ret with the body, any exception gives -2, else
 * onComplete gets the JSON; every outcome is posted to the main looper.
 */
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the QQ Connect SDK (com.tencent.connect.common.BaseApi): asks the QQ open API
 * (graph.qq.com) with the token's app id, open id and access token on a worker thread and hands the
 * JSON answer to the listener on the main thread. The host is asked as {@code <outside.base>/graph.qq.com/...}
 * when the system property {@code outside.base} is set.
 */
public abstract class BaseApi {
    protected final QQToken mToken;

    protected BaseApi(QQToken token) {
        mToken = token;
    }

    protected void requestAsync(String path, String extraQuery, IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (mToken == null || mToken.getAccessToken() == null) {
                    main.post(() -> listener.onError(new UiError(-1, "token invalid", "access token is missing")));
                    return;
                }
                String base = System.getProperty("outside.base");
                String url = (base == null || base.isEmpty() ? "https:/" : base) + "/graph.qq.com" + path
                        + "?access_token=" + enc(mToken.getAccessToken())
                        + "&oauth_consumer_key=" + enc(mToken.getAppId())
                        + "&openid=" + enc(mToken.getOpenId()) + "&format=json" + extraQuery;
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                int code = conn.getResponseCode();
                if (code != 200) {
                    conn.disconnect();
                    main.post(() -> listener.onError(new UiError(code, "http error", "http status " + code)));
                    return;
                }
                String text;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    text = out.toString(StandardCharsets.UTF_8.name());
                }
                conn.disconnect();
                JSONObject json = new JSONObject(text);
                int ret = json.optInt("ret", 0);
                if (ret != 0) {
                    main.post(() -> listener.onError(new UiError(ret, json.optString("msg"), text)));
                } else {
                    main.post(() -> listener.onComplete(json));
                }
            } catch (Exception e) {
                main.post(() -> listener.onError(new UiError(-2, "network error", String.valueOf(e.getMessage()))));
            }
        }).start();
    }

    private static String enc(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
