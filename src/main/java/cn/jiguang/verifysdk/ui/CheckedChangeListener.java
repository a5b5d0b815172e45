package cn.jiguang.verifysdk.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.utils.ResourceHelper;

/**
 * The privacy checkbox: its background image shows the state, and the login button works only
 * while it is checked.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final LoginUIHelper helper;
    private final Context context;
    private final CheckBox checkBox;

    CheckedChangeListener(LoginUIHelper helper, Context context, CheckBox checkBox) {
        this.helper = helper;
        this.context = context;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (helper.loginButton != null) {
            helper.loginButton.setEnabled(isChecked);
        }
        int iconId = 0;
        if (isChecked) {
            // The same image and fallback as createPrivacyLayout, which already resolved them.
            try {
                iconId = ResourceHelper.getDrawableId(context, helper.uiConfig.getCheckedImgPath());
            } catch (Exception e) {
                iconId = ResourceHelper.getDrawableId(context, "umcsdk_check_image");
            }
        } else {
            try {
                iconId = ResourceHelper.getDrawableId(context, "umcsdk_uncheck_image");
            } catch (Exception e) {
                // The state still shows through the disabled login button.
                Logger.warn("LoginUIHelper", "uncheck image not found, error is:" + e);
            }
        }
        if (iconId != 0) {
            checkBox.setBackgroundResource(iconId);
        }
    }
}
