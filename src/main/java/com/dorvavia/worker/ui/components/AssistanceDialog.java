/*
 * Shows a yes/no choice and passes it to a registered callback when the confirm button is tapped,
 * or signals cancel from the close image. The choice is held in isAssistance. Tapping the yes or
 * no label sets it and swaps the two label colours: the picked one turns text_4596e7 and the other
 * text_555555. initData resets the choice to no, so one instance can be shown again. Neither
 * button handler dismisses the dialog, so closing it is left to the callback.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;

public class AssistanceDialog extends Dialog {
    private TextView tvTes;
    private TextView tvNo;
    /**
     * The value sent by doConfirm; it stays false (no) until the yes label is tapped.
     */
    private boolean isAssistance = false;
    private Context context;

    public AssistanceDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(boolean isAssistance);

        void doCancel();
    }

    /**
     * Optional; while it is null, taps on confirm and cancel do nothing.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.assistance_dialog, null);

        tvTes = view.findViewById(R.id.tv_yes);
        // This handler touches tvNo, which is assigned only below. That works because the handler
        // runs only on a click after onCreate has finished, when both labels are set.
        tvTes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAssistance = true;
                tvTes.setTextColor(context.getResources().getColor(R.color.text_4596e7));
                tvNo.setTextColor(context.getResources().getColor(R.color.text_555555));
            }
        });

        tvNo = view.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAssistance = false;
                tvTes.setTextColor(context.getResources().getColor(R.color.text_555555));
                tvNo.setTextColor(context.getResources().getColor(R.color.text_4596e7));
            }
        });

        ImageView tv_cancel = view.findViewById(R.id.negativeButton);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });

        TextView tv_confirm = view.findViewById(R.id.positiveButton);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(isAssistance);
                }
            }
        });

        // Full width, content height. The view tree, and with it tvTes and tvNo, exists only after
        // onCreate has run.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The null checks cover a call before the first show; in that case only the flag is reset.
     */
    public void initData() {
        this.isAssistance = false;
        if (tvTes != null) {
            tvTes.setTextColor(context.getResources().getColor(R.color.text_555555));
        }
        if (tvNo != null) {
            tvNo.setTextColor(context.getResources().getColor(R.color.text_4596e7));
        }
    }
}
