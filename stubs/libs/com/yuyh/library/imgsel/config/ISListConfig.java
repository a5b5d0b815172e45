// Stand-in for ImageSelector's ISListConfig (com.yuyh.library.imgsel.config): options of one image pick.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * The pick runs in the platform's content chooser, so only the options it can honour are kept:
 * multi-select with its maximum, the chooser title, and the crop. The colour, back-icon, camera
 * and remember-selection options style or extend the original library's own screen and are
 * accepted without effect.
 */
public class ISListConfig implements Serializable {

    public boolean multiSelect;
    public int maxNum = 9;
    public String title;
    public boolean needCrop;
    public int aspectX = 1, aspectY = 1, outputX = 400, outputY = 400;

    public static class Builder {

        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        /** The crop keeps the centre part of aspect aspectX:aspectY, scaled to outputX by outputY pixels. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
