package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Overdue reminder shown when a push titled "超期提醒" arrives while the app runs. Its single
 * button only dismisses it.
 */
public class MessageTimeDialog extends OrderOverTimeDialog {

    public MessageTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.message)).setText("您有订单已超期，请尽快处理");
    }
}
