/*
 * Shows a province and city wheel picker inside the base picker view and reports the confirmed
 * choice. The Builder gathers the context, listener, decor view and both data lists, and the
 * constructor copies them before building the view, so every value must be set on the Builder
 * before build(). A tap on the submit text reads the wheel's current item and hands it to the
 * listener as either a province or a city. Cancel only dismisses.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.pickerView.WheelCity;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.List;

public class MyCityPickerView extends BasePickerView implements View.OnClickListener {
    private TextView tv_Submit;
    private TextView tv_Canel;

    WheelCity wheelCity;

    private OnSelectListener selectListener;//确定选择监听器
    Context context;


    private List<ProvinceBean> mProvinceData;

    private List<CityBean> mCityData;

    /**
     * decorView and both lists are copied before initView runs, because the wheel is created there
     * from mProvinceData and mCityData.
     */
    public MyCityPickerView(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        this.decorView = builder.decorView;
        this.mProvinceData = builder.mProvinceData;
        this.mCityData = builder.mCityData;
        initView(builder.context);
    }

    @SuppressWarnings({"unchecked"})
    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        // The findViewById calls below can only find the buttons and the wheel container once this
        // layout sits inside contentContainer, so this inflation must stay ahead of those lookups.
        LayoutInflater.from(context).inflate(R.layout.citypickerview, contentContainer);
        // -----确定和取消按钮
        tv_Submit = (TextView) findViewById(R.id.tv_Submit);
        tv_Canel = (TextView) findViewById(R.id.tv_Canel);
        tv_Canel.setOnClickListener(this);
        tv_Submit.setOnClickListener(this);

        // The wheel gets the container view and both lists, and it is the only place returnData
        // reads the chosen item from.
        wheelCity = new WheelCity(findViewById(R.id.ll_city_pickerview), mProvinceData, mCityData);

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

    /**
     * getCurData returns an Object. A ProvinceBean goes to onProvinceSelect, a CityBean goes to
     * onCitySelect, and any other value reaches neither. Exceptions from the wheel or the listener
     * are printed and swallowed. The picker is dismissed every time, including when no listener is
     * set.
     */
    public void returnData() {
        if (selectListener != null) {
            try {
                Object tempObj = wheelCity.getCurData();

                if (tempObj instanceof ProvinceBean) {
                    // clickView comes from the base class and is passed on unchanged.
                    selectListener.onProvinceSelect((ProvinceBean) tempObj, clickView);
                }
                if (tempObj instanceof CityBean) {
                    selectListener.onCitySelect((CityBean) tempObj, clickView);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        dismiss();
    }


    @Override
    public boolean isDialog() {
        // Returning false keeps the base class out of its dialog mode.
        return false;
    }

    public interface OnSelectListener {
        public void onProvinceSelect(ProvinceBean province, View view);

        public void onCitySelect(CityBean cityBean, View view);

    }

    /**
     * The constructor requires only the context and the listener. The province and city lists are
     * optional chained setters, and decorView is a public field that the caller assigns directly.
     */
    public static class Builder {
        public ViewGroup decorView;
        private Context context;
        private OnSelectListener selectListener;//确定选择监听器


        private List<ProvinceBean> mProvinceData;
        private List<CityBean> mCityData;

        public Builder setProvinceData(List<ProvinceBean> provinceData) {
            mProvinceData = provinceData;
            return this;
        }

        public Builder setCityData(List<CityBean> cityData) {
            mCityData = cityData;
            return this;
        }

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public MyCityPickerView build() {

            return new MyCityPickerView(this);
        }
    }
}
