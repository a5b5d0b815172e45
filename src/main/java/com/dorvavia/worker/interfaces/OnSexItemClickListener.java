/*
 * Overridable no-op callbacks for a selected text string or a cancel.
 */
package com.dorvavia.worker.interfaces;

public class OnSexItemClickListener {
    public void onSelected(String text) {}
    public void onCancel(){}
}
