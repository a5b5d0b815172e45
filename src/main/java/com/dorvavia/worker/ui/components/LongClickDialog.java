/*
 * Builds a two-button confirmation sheet in onCreate and forwards the delete choice to a
 * DialogClickListener, which may be set before or after showing because it is read only when the
 * button is tapped.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.DialogClickListener;

/**
 * Shown on a long press on a message: delete calls the listener and closes the dialog, cancel
 * only closes it.
 */
public class LongClickDialog extends Dialog {

    private Context context;
    private DialogClickListener listener;

    public LongClickDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout's own root params are dropped, and
        // addContentView below supplies full width and wrapped height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.long_click_dialog, null);
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete still closes the dialog, only without any effect.
                if (listener != null) {
                    listener.onDialogClick();
                }
                dismiss();
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
