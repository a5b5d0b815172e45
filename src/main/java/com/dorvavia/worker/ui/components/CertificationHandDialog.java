/*
 * Shows a dialog whose positive button pushes the panel identified by
 * PanelInfo.ID_Hand_Certification through the PanelManage singleton, with null as the second
 * argument, and then dismisses the dialog.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

public class CertificationHandDialog extends Dialog {
    private Context context;
    public CertificationHandDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the full-width, content-height size is set by addContentView
        // below.
        View view = LayoutInflater.from(context).inflate(
                R.layout.certification_hand_dialog, null);

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PushView(PanelInfo.ID_Hand_Certification,null);
                dismiss();
            }
        });

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
