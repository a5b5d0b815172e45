// Stand-in for the Umeng share SDK (com.umeng.socialize.shareboard.SnsPlatform): a platform's keyword.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
