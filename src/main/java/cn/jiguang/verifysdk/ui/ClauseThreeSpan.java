/*
 * Makes the third clause title in the privacy text a tap target that shows its WebDialog, and
 * ignores the tap when there is no dialog or it is already showing.
 */
package cn.jiguang.verifysdk.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;

/**
 * Like ClauseSpan, for the third 《...》 title.
 */
final class ClauseThreeSpan extends ClickableSpan {
    final WebDialog dialog;

    ClauseThreeSpan(WebDialog webDialog) {
        this.dialog = webDialog;
    }

    @Override
    public void onClick(View widget) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        JVerifyUIConfig uiConfig = VerifySDK.getInstance().getCustomUIConfig();
        ds.setUnderlineText(false);
        // The color comes from the SDK's current custom UI config at every redraw, and the default
        // link underline is turned off.
        ds.setColor(uiConfig.getClauseColor());
    }
}
