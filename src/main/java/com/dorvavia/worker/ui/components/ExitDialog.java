/*
 * Confirmation dialog that tells an OnExitListener which of its two buttons was tapped, then
 * closes. The message, title and listener come from the five-argument constructor, and onCreate
 * binds them to the exit_dialog layout.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvavia.worker.R;

public class ExitDialog extends Dialog implements View.OnClickListener {
    private OnExitListener mListener;
    private String mMessage;
    TextView tv_title;
    TextView tv_content;
    Button btn_ok;
    Button btn_cancel;
    String mTitle;

    public ExitDialog(Context context) {
        super(context);
    }

    public ExitDialog(Context context, OnExitListener listener, String title, String message, int theme) {
        super(context, theme);
        mListener = listener;
        mMessage = message;
        mTitle = title;
    }

    @Override
    public void onClick(View v) {
        // OK reports ("OK", 1) and cancel reports ("CANCEL", 0). The dialog is dismissed after
        // every click, including ids not matched here.
        switch (v.getId()) {
            case R.id.umeng_update_id_ok:
                mListener.onMessage("OK", 1);
                break;
            case R.id.umeng_update_id_cancel:
                mListener.onMessage("CANCEL", 0);
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        tv_title = findViewById(R.id.umeng_update_title);
        tv_content = findViewById(R.id.umeng_update_content);
        btn_ok = findViewById(R.id.umeng_update_id_ok);
        btn_cancel = findViewById(R.id.umeng_update_id_cancel);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_content.setText(mMessage);
        // TextUtils.isEmpty also covers null, so an absent title leaves the layout's own title
        // text in place.
        if (!TextUtils.isEmpty(mTitle))
            tv_title.setText(mTitle);
        // The back key closes the dialog without calling the listener.
        setCancelable(true);
    }

    public interface OnExitListener {
        void onMessage(String message, int flag);
    }
}
