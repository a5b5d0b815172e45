package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * Tells the worker that the chosen reservation day is one of his leave days. Its single
 * button only dismisses it.
 */
public class LeaveOrderDialog extends OrderOverTimeDialog {

    public LeaveOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.message)).setText("您当天已请假，不能预约该日期");
    }
}
