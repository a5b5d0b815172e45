/*
 * Two-button dialog. onCreate inflates leave_dialog, wires btn_exit and btn_ok, and adds the view
 * as the dialog's content. The listener is read only when confirm is clicked, so setClicklistener
 * may be called before or after the dialog is shown.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;

/**
 * Asks to confirm a day of leave. Confirm calls the listener and closes the dialog; cancel only
 * closes it.
 */
public class LeaveDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public LeaveDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's root size attributes are dropped;
        // addContentView below supplies full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.leave_dialog, null);
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm only closes the dialog.
                if (clickListenerInterface != null) {
                    // Called before dismiss, so the listener runs while the dialog is still
                    // showing.
                    clickListenerInterface.doConfirm();
                }
                dismiss();
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
