/*
 * A dialog with an optional extra line, a message, a close icon and a confirm button that calls
 * doConfirm on the registered listener. onCreate builds the view from values given to the
 * constructor. A null or empty message or button text keeps the layout's default.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;

public class ReleieveDialog extends Dialog {

    private Context context;

    /**
     * true makes textView visible; false leaves whatever visibility the layout gives it.
     */
    private boolean flag = false;
    private String text;
    private String btnText;

    private ClickListenerInterface clickListenerInterface;

    /**
     * With only a context, flag stays false and both texts stay null, so every part keeps its
     * layout default.
     */
    public ReleieveDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    public ReleieveDialog(Context context,boolean flag,String text,String btnText) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.flag = flag;
        this.text = text;
        this.btnText = btnText;
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then attached by addContentView at the end with full width
        // and wrapped height.
        View view = LayoutInflater.from(context).inflate(R.layout.releieve_dialog, null);
        TextView textView = view.findViewById(R.id.textView);
        if(flag) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView message = view.findViewById(R.id.message);
        // TextUtils.isEmpty covers both null and "", so either keeps the layout's message.
        if(!TextUtils.isEmpty(text)) {
            message.setText(text);
        }
        TextView positiveButton = view.findViewById(R.id.positiveButton);
        if(!TextUtils.isEmpty(btnText)) {
            positiveButton.setText(btnText);
        }
        // Pressing confirm does not dismiss the dialog; without a listener the press does nothing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface ClickListenerInterface {
        public void doConfirm();
    }
}
