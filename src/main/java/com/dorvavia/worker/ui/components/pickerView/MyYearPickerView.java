/*
 * Shows a year picker as a bottom panel rather than a dialog: it inflates the citypickerview
 * layout into the base class's content container, wires the cancel and submit text views, and
 * builds a WheelYear over the supplied year list. A Builder collects the context, listener, year
 * list and decorView, and the constructor copies them before calling initView, because WheelYear
 * receives mYearData when it is constructed. Submit reads the wheel's current WorkYearBean and
 * passes it with the base class's clickView to the listener, then dismisses. Cancel only
 * dismisses.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.WorkYearBean;

import java.util.List;

public class MyYearPickerView extends BasePickerView implements View.OnClickListener {

    WheelYear wheelCity;
    private TextView tv_Submit;
    private TextView tv_Canel;
    private OnSelectListener selectListener;

    private List<WorkYearBean> mYearData;


    Context context;

    public static class Builder {

        private Context context;
        /**
         * 监听
         */
        private OnSelectListener selectListener;

        private List<WorkYearBean> mYearData;

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.selectListener = listener;

        }


        public Builder seYearData(List<WorkYearBean> mYearData) {
            this.mYearData = mYearData;
            return this;
        }


        public MyYearPickerView build() {

            return new MyYearPickerView(this);
        }

        /**
         * No builder method sets this, so it stays null unless a caller assigns it directly before
         * build().
         */
        public ViewGroup decorView;


    }

    public MyYearPickerView(MyYearPickerView.Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        this.decorView = builder.decorView;
        // Must be copied before initView runs, since WheelYear is created there from this list.
        this.mYearData = builder.mYearData;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        // The layout goes into contentContainer only after the base-class setup calls above, and
        // the findViewById lookups below depend on this inflate.
        LayoutInflater.from(context).inflate(R.layout.citypickerview, contentContainer);
        // -----确定和取消按钮
        // 确定
        tv_Submit = (TextView) findViewById(R.id.tv_Submit);
        tv_Canel = (TextView) findViewById(R.id.tv_Canel);
        tv_Canel.setOnClickListener(this);
        tv_Submit.setOnClickListener(this);
        wheelCity = new WheelYear(findViewById(R.id.ll_city_pickerview), mYearData);
        setOutSideCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Canel:
                dismiss();
                break;
            case R.id.tv_Submit:
                returnData();
                break;

        }
    }


    public void returnData() {
        // With no listener, submit still dismisses but reports nothing.
        if (selectListener != null) {
            try {
                WorkYearBean yearBean = wheelCity.getCurData();
                // Any exception from reading the wheel or from the listener is printed and
                // swallowed, so dismiss below still runs.
                selectListener.onYeaSelect(yearBean, clickView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        dismiss();
    }


    public interface OnSelectListener {

        public void onYeaSelect(WorkYearBean yearBean, View clickView);
    }


    @Override
    public boolean isDialog() {

        // Tells the base class this picker is not shown in dialog mode.
        return false;
    }
}
