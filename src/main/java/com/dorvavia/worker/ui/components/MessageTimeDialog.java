package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Overdue reminder shown when a push titled "超期提醒" arrives while the app runs. Its single
 * button only dismisses it.
 */
public class MessageTimeDialog extends Dialog {

    private Context context;

    public MessageTimeDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.overtime_dialog, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("您有订单已超期，请尽快处理");

        final View submit = view.findViewById(R.id.btn_exit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
