/*
 * Two-step bottom picker built on BasePickerView: first a reason on a WheelReason wheel, then a
 * time on a WheelTime wheel. The Builder collects the context, listener, mode flag, start Calendar
 * and date string. The constructor copies these before initView inflates the layout and wires the
 * two tabs and the submit button. The submit button's label holds the step. While it reads "下一步",
 * a submit switches to the time tab and relabels it "确定". After that, tab clicks swap panels, and
 * a further submit passes the chosen date and reason to OnTimeSelectListener.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;

import java.util.Calendar;

public class MyPickerView extends BasePickerView implements View.OnClickListener {
    private LinearLayout ll_time_pickerview, ll_reason_pickerview, ll_time, ll_reason;
    private TextView tv_time, tv_reason, tv_Submit;
    private ImageView img_time, img_reason;
    Context context;
    private Calendar startDate;
    private String date;
    /**
     * True selects the appointment wording for the tab labels and false the rescheduling wording;
     * the flag is also passed to WheelReason.
     */
    private boolean isSubscribe = true;

    public static class Builder {

        private Context context;
        private OnTimeSelectListener timeSelectListener;
        private boolean isSubscribe = true;

        private Calendar startDate;
        private String date;
        /**
         * Copied into the view's decorView; it stays null unless a caller assigns it.
         */
        public ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setIsSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        /**
         * Start Calendar handed to WheelTime as given.
         */
        public Builder setRangDate(Calendar startDate) {
            this.startDate = startDate;
            return this;
        }

        public MyPickerView build() {
            return new MyPickerView(this);
        }
    }

    /**
     * Fields are copied before initView because it reads isSubscribe, startDate and date to build
     * the wheels.
     */
    public MyPickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        this.isSubscribe = builder.isSubscribe;
        this.startDate = builder.startDate;
        this.date = builder.date;
        this.decorView = builder.decorView;
        initView(builder.context);
    }


    WheelReason wheelReason;
    WheelTime wheelTime;

    /**
     * The base class setup calls run first; the layout is then inflated into contentContainer and
     * its views looked up by id.
     */
    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.my_pickerview, contentContainer);
        tv_Submit = (TextView) findViewById(R.id.tv_Submit);
        ll_reason = (LinearLayout) findViewById(R.id.ll_reason);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_time = (TextView) findViewById(R.id.tv_time);
        img_reason = (ImageView) findViewById(R.id.img_reason);
        img_time = (ImageView) findViewById(R.id.img_time);
        ll_reason.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        tv_Submit.setOnClickListener(this);
        ll_reason_pickerview = (LinearLayout) findViewById(R.id.ll_reason_pickerview);
        ll_time_pickerview = (LinearLayout) findViewById(R.id.ll_time_pickerview);

        wheelReason = new WheelReason(ll_reason_pickerview, isSubscribe);
        if (isSubscribe) {
            tv_reason.setText("预约原因");
            tv_time.setText("预约时间");
        } else {
            tv_reason.setText("改约原因");
            tv_time.setText("改约时间");
        }

        // startDate and date are null here if the builder never set them.
        wheelTime = new WheelTime(ll_time_pickerview, startDate, date);

        setOutSideCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reason:
                // Tabs only switch once the first submit has relabelled the button; before that,
                // clicks on either tab do nothing.
                if ("确定".equals(tv_Submit.getText().toString())) {
                    tv_reason.setTextColor(context.getResources().getColor(R.color.tab_bar));
                    img_reason.setVisibility(View.VISIBLE);
                    ll_reason_pickerview.setVisibility(View.VISIBLE);
                    tv_time.setTextColor(context.getResources().getColor(R.color.text_999999));
                    img_time.setVisibility(View.INVISIBLE);
                    ll_time_pickerview.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_time:
                if ("确定".equals(tv_Submit.getText().toString())) {
                    tv_reason.setTextColor(context.getResources().getColor(R.color.text_999999));
                    img_reason.setVisibility(View.INVISIBLE);
                    ll_reason_pickerview.setVisibility(View.GONE);
                    tv_time.setTextColor(context.getResources().getColor(R.color.tab_bar));
                    img_time.setVisibility(View.VISIBLE);
                    ll_time_pickerview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_Submit:
                // The first submit advances to the time tab; any later submit returns the data
                // without dismissing the picker.
                if ("下一步".equals(tv_Submit.getText().toString())) {
                    tv_Submit.setText("确定");
                    tv_reason.setTextColor(context.getResources().getColor(R.color.text_999999));
                    img_reason.setVisibility(View.INVISIBLE);
                    ll_reason_pickerview.setVisibility(View.GONE);
                    tv_time.setTextColor(context.getResources().getColor(R.color.tab_bar));
                    img_time.setVisibility(View.VISIBLE);
                    ll_time_pickerview.setVisibility(View.VISIBLE);
                } else {
                    returnData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads both wheels' current values and passes date, reason and the base class's clickView to
     * the listener. Any exception from the wheels or the listener is printed and swallowed.
     * Nothing happens without a listener.
     */
    public void returnData() {
        if (timeSelectListener != null) {
            try {
                String reason = wheelReason.getCurReason();
                String date = wheelTime.getCurTime();
                timeSelectListener.onTimeSelect(date, reason, clickView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(String date, String reason, View v);
    }


    @Override
    public boolean isDialog() {
        // Reports non-dialog mode to BasePickerView.
        return false;
    }
}
