package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvavia.worker.R;

/**
 * Entry for the code sent to the client's phone. Confirm reports the typed code. Neither button
 * dismisses the dialog, so that is up to the listener.
 */
public class VerifyCodeDialog extends Dialog {
    private Context context;
    private EditText et_code;
    /** A code set before the dialog is first shown is filled in when its views are built. */
    private String code;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String code);
        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public VerifyCodeDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    /**
     * Fills in a code, e.g. one read from the incoming SMS.
     */
    public void setCode(String code) {
        this.code = code;
        if (et_code != null) {
            et_code.setText(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.verify_code_dialog, null);
        et_code = view.findViewById(R.id.et_code);
        if (code != null) {
            et_code.setText(code);
        }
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
                    clickListenerInterface.doConfirm(et_code.getText().toString());
                }
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
