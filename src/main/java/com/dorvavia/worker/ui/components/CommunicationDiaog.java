/*
 * Asks the user to confirm a phone call. The negative button only dismisses. The positive button
 * places a call to a fixed number when CALL_PHONE is granted, then dismisses in either case.
 */
package com.dorvavia.worker.ui.components;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.R;

/**
 * 主动通讯Dialog
 */
public class CommunicationDiaog extends Dialog {
    private Context context;

    public CommunicationDiaog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the full-width, content-height size is set by addContentView
        // below.
        View view = LayoutInflater.from(context).inflate(
                R.layout.communication_dialog, null);

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"400-000-0000"));
                // ACTION_CALL dials at once, without the dialer screen, and needs the CALL_PHONE
                // permission; without it no call is placed.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // The call is started from the dialog's context; no permission request is made
                    // here.
                    context.startActivity(intent);
                }
                // Dismiss runs whether or not the call started, so with the permission denied the
                // dialog closes without any message.
                dismiss();
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
