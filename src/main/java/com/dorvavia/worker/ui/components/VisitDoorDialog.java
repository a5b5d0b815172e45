/*
 * Inflates the hold form in onCreate and, on confirm, passes the checkbox state and the typed text
 * to a ClickListenerInterface; cancel only calls doCancel. The views and the listener are read
 * only when a button is tapped, so the listener may be set before or after showing.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvavia.worker.R;

/**
 * Details of an order put on hold: whether a second visit is needed, and a free text. Neither
 * button dismisses the dialog, so that is up to the listener.
 */
public class VisitDoorDialog extends Dialog {
    private Context context;
    private CheckBox cb_secondary;
    private EditText et_detail;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(boolean secondary, String detail);
        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public VisitDoorDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.visit_door_dialog, null);
        // These fields are filled only in onCreate, so they stay null until the dialog is first
        // shown.
        cb_secondary = view.findViewById(R.id.cb_secondary);
        et_detail = view.findViewById(R.id.et_detail);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    // Both values are read at tap time; the text may be empty and is passed
                    // without trimming.
                    clickListenerInterface.doConfirm(cb_secondary.isChecked(), et_detail.getText().toString());
                }
            }
        });
        // Full width and wrapped height are given here because the layout was inflated without a
        // parent, which drops its root params.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
