package cn.jiguang.verifysdk.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * BACK closes the helper's second clause dialog.
 */
class ClauseTwoKeyListener implements DialogInterface.OnKeyListener {
    private final LoginUIHelper helper;

    ClauseTwoKeyListener(LoginUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Both the down and the up event are consumed; the dialog closes on the up event.
        if (event.getAction() == KeyEvent.ACTION_UP && helper.clauseTwoDialog != null) {
            helper.clauseTwoDialog.dismiss();
        }
        return true;
    }
}
