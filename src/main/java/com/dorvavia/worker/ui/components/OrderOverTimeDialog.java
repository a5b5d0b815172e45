/*
 * Dialog that shows the overtime layout, full width and as tall as its content, with a single
 * button that dismisses it.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;

public class OrderOverTimeDialog extends Dialog {

    private Context context;

    public OrderOverTimeDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and then attached through addContentView using the
        // params below.
        View view = LayoutInflater.from(context).inflate(R.layout.overtime_dialog, null);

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
