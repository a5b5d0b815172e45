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
 * Tells the worker that this order's reservation time has already been changed more than
 * three times. Its single button only dismisses it.
 */
public class MakeTimeDialog extends Dialog {

    private Context context;

    public MakeTimeDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.overtime_dialog, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("该订单预约时间已修改超过3次，不能再修改");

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
