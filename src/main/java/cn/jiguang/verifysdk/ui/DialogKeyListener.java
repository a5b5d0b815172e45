package cn.jiguang.verifysdk.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * BACK closes the helper's operator agreement dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final LoginUIHelper helper;

    DialogKeyListener(LoginUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Both the down and the up event are consumed; the dialog closes on the up event.
        if (event.getAction() == KeyEvent.ACTION_UP && helper.protocolDialog != null) {
            helper.protocolDialog.dismiss();
        }
        return true;
    }
}
