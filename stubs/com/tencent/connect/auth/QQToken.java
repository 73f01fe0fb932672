/*
 * Holds app id, open id and token; a non-numeric expiry counts as zero seconds, expiring at once.
 */
package com.tencent.connect.auth;

/** Stand-in for the QQ Connect SDK (com.tencent.connect.auth.QQToken): app id, open id and access token. */
public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException ignored) {
        }
        expireTimeMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
