/*
 * Two-button dialog in the extraDialog style, sized 260 by 250 dp, that forwards cancel and
 * confirm taps to a listener.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;
import com.dorvavia.worker.utils.Tools;

/**
 * 商家弹框
 */
public class SellertDialog extends Dialog {

    private Context context;

    /**
     * Without a listener, both buttons do nothing.
     */
    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListenerInterface = clicklistener;
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm();
    }

    public SellertDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.sellert_dialog, null);
        // Neither button dismisses the dialog itself; closing it is left to the listener's
        // doCancel or doConfirm.
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });

        // Fixed content size given in dp and converted with Tools.dp2px, overriding whatever size
        // the inflated layout declares.
        addContentView(view, new ViewGroup.LayoutParams(
                Tools.dp2px(context,260), Tools.dp2px(context,250)));
    }
}
