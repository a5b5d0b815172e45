package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Tells the worker that this order's reservation time has already been changed more than
 * three times.
 */
public class MakeTimeDialog extends OrderOverTimeDialog {

    public MakeTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.message)).setText("该订单预约时间已修改超过3次，不能再修改");
    }
}
