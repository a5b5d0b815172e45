package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Entry for the completion code sent to the client's phone. While the caller's countdown runs,
 * the remaining seconds are shown; once it is off, a resend button takes their place. Confirm
 * reports the typed code. No button dismisses the dialog, so that is up to the listener.
 */
public class VerificationCodeDialog extends Dialog {
    private Context context;
    private EditText et_code;
    private TextView tv_time;
    private TextView tv_send;

    // Values set before the dialog is first shown are applied when its views are built. It opens
    // with the countdown running.
    private String code;
    private String time;
    private boolean timeVisibility = true;

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doSend();
        void doConfirm(String code);
        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public VerificationCodeDialog(Context context) {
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

    /**
     * Seconds left before a new code can be asked for, e.g. "59".
     */
    public void setTime(String time) {
        this.time = time;
        if (tv_time != null) {
            tv_time.setText(time + "s");
        }
    }

    /**
     * true shows the countdown, false the resend button instead.
     */
    public void setTimeVisibility(boolean visibility) {
        this.timeVisibility = visibility;
        if (tv_time != null) {
            tv_time.setVisibility(visibility ? View.VISIBLE : View.GONE);
            tv_send.setVisibility(visibility ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.verification_code_dialog, null);
        et_code = view.findViewById(R.id.et_code);
        tv_time = view.findViewById(R.id.tv_time);
        tv_send = view.findViewById(R.id.tv_send);
        if (code != null) {
            et_code.setText(code);
        }
        if (time != null) {
            setTime(time);
        }
        setTimeVisibility(timeVisibility);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doSend();
                }
            }
        });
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
