/*
 * Confirmation dialog in the extraDialog style with an exit button that only closes it and an OK
 * button that calls the registered listener's doConfirm before closing.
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
 * 弹框
 */
public class SaveDialog extends Dialog {

    private Context context;

    /**
     * Optional; when none is set, OK only dismisses.
     */
    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListenerInterface = clicklistener;
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public SaveDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so its size comes from the layout params later given to
        // addContentView: full width, height wrapped to content.
        View view = LayoutInflater.from(context).inflate(R.layout.save_dialog, null);
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback runs first and dismiss second, so the callback runs while
                // the dialog is still showing.
                if (clickListenerInterface!=null){
                    clickListenerInterface.doConfirm();
                }
                dismiss();
            }
        });

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
