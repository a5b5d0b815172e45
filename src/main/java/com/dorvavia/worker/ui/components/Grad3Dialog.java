/*
 * Shows the grad3_dialog layout in the extraDialog style, with one button whose only action is to
 * dismiss it.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;

public class Grad3Dialog extends Dialog {
    private Context context;

    public Grad3Dialog(Context context) {
        super(context, R.style.extraDialog);
        // The context is stored here so onCreate can inflate the layout with it.
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no parent, the root's XML layout params are lost, so the full-width, wrapped-height
        // params are passed to addContentView.
        View mRootView=LayoutInflater.from(context).inflate(R.layout.grad3_dialog, null);
        // 确定按钮
        mRootView.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
