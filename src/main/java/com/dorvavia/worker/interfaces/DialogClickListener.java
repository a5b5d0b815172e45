/*
 * Callback with no arguments, called when a dialog is clicked.
 */
package com.dorvavia.worker.interfaces;

public interface DialogClickListener {
    void onDialogClick();
}
