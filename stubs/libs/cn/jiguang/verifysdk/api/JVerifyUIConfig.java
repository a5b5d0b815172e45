// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerifyUIConfig): the login page's look; colours are ARGB, sizes and offsets dp, paths drawable names.
package cn.jiguang.verifysdk.api;

import java.util.ArrayList;

import cn.jiguang.verifysdk.model.CustomViewItem;

/**
 * The SDK's class is built through JVerifyUIConfig.Builder, but this stub has no builder or
 * setters, so each value stays at its initializer below, apart from whatever callers add to the
 * custom view list.
 */
public class JVerifyUIConfig {
    private int clauseColor = 0xff1e90ff;
    private int logoWidth = 70;
    private int logoHeight = 70;
    private int logoOffsetY = 50;
    private boolean logoHidden = false;
    private int navColor = 0xff3f51b5;
    private int navTextColor = 0xffffffff;
    private String navReturnImgPath = "umcsdk_return_bg";
    private String navText = "登录";
    private ArrayList<CustomViewItem> customViews = new ArrayList<>();
    private int numFieldOffsetY = 180;
    private int numberColor = 0xff333333;
    private int sloganOffsetY = 215;
    private int sloganTextColor = 0xff999999;
    private int logBtnOffsetY = 250;
    private String logBtnText = "本机号码一键登录";
    private int logBtnTextColor = 0xffffffff;
    private String logBtnBackgroundPath = "umcsdk_login_btn_bg";
    private String clauseUrl = "";
    private String clauseUrlTwo = "";
    private String clauseName = "";
    private String clauseNameTwo = "";
    private int clauseBaseColor = 0xff999999;
    private int privacyOffsetY = 30;
    private String checkedImgPath = "umcsdk_check_image";

    public int getClauseColor() {
        return clauseColor;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    public String getNavText() {
        return navText;
    }

    public ArrayList<CustomViewItem> getCustomViews() {
        return customViews;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public String getClauseUrl() {
        return clauseUrl;
    }

    public String getClauseUrlTwo() {
        return clauseUrlTwo;
    }

    public String getClauseName() {
        return clauseName;
    }

    public String getClauseNameTwo() {
        return clauseNameTwo;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }
}
