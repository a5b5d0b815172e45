/*
 * Dialog in the extraDialog style that shows the cash_dialog layout and closes when its btn_exit
 * button is tapped.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;

public class CashDialog extends Dialog {

    private Context context;

    public CashDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= LayoutInflater.from(context).inflate(R.layout.cash_dialog,null);
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addContentView(view,new ViewGroup.LayoutParams(-1,-2));
    }
}
