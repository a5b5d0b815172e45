// Stand-in for the Tencent QQ SDK (com.tencent.connect.auth.QQToken): the app id, openid and access token of a QQ session.
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;
    private final String mOpenId;
    private final String mAccessToken;

    public QQToken(String appId, String openId, String accessToken) {
        mAppId = appId;
        mOpenId = openId;
        mAccessToken = accessToken;
    }
}
