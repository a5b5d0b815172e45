/*
 * Clickable span that opens its web dialog on tap unless already showing, and paints its text
 * un-underlined in the clause color from the SDK's custom UI config.
 */
package cn.jiguang.verifysdk.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;

final class ClauseSpan extends ClickableSpan {
    final WebDialog dialog;

    ClauseSpan(WebDialog webDialog) {
        this.dialog = webDialog;
    }

    @Override
    public void onClick(View widget) {
        // A null dialog turns the tap into a no-op.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        JVerifyUIConfig uiConfig = VerifySDK.getInstance().getCustomUIConfig();
        ds.setUnderlineText(false);
        ds.setColor(uiConfig.getClauseColor());
    }
}
