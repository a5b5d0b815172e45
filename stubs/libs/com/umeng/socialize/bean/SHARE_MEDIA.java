// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the share platforms, by the keywords the app tells apart.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("wechat"), TENCENT("tencent"), QQ("qq"), QZONE("qzone"), SINA("sina");

    private final String mKeyword;

    SHARE_MEDIA(String keyword) {
        mKeyword = keyword;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(mKeyword);
    }
}
