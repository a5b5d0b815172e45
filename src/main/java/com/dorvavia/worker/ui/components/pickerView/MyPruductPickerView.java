/*
 * Single-step picker built on BasePickerView that shows a list of ProductTypeSecond items on a
 * WheelPruduct wheel. The Builder carries the context, listener and product list into the
 * constructor. initView then inflates the layout, wires the cancel and submit buttons, and builds
 * the wheel from the list. Submit reports the wheel's current item to OnSelectListener and
 * dismisses; cancel only dismisses.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.ProductTypeSecond;

import java.util.List;

public class MyPruductPickerView extends BasePickerView implements View.OnClickListener {
    private TextView tv_Canel, tv_Submit;
    Context context;

    private List<ProductTypeSecond> mProductData;


    public static class Builder {
        private Context context;
        private OnSelectListener selectListener;

        public Builder setProductData(List<ProductTypeSecond> mProductData) {
            this.mProductData = mProductData;
            return this;
        }

        public ViewGroup decorView;
        private List<ProductTypeSecond> mProductData;


        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public MyPruductPickerView build() {
            return new MyPruductPickerView(this);
        }
    }

    public MyPruductPickerView(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        this.decorView = builder.decorView;
        // mProductData is set before initView because initView hands it to WheelPruduct; it is
        // null if the builder never set it.
        this.mProductData = builder.mProductData;
        initView(builder.context);
    }


    WheelPruduct wheelCity;

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.citypickerview, contentContainer);
        tv_Submit = (TextView) findViewById(R.id.tv_Submit);
        tv_Canel = (TextView) findViewById(R.id.tv_Canel);
        tv_Canel.setOnClickListener(this);
        tv_Submit.setOnClickListener(this);
        // The wheel fills the ll_city_pickerview container of the inflated layout.
        wheelCity = new WheelPruduct(findViewById(R.id.ll_city_pickerview), mProductData);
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
            default:
                break;
        }
    }

    /**
     * The picker is dismissed even with no listener, or when the wheel or listener throws; such
     * exceptions are printed and swallowed.
     */
    public void returnData() {
        if (selectListener != null) {
            try {
                ProductTypeSecond cityName = wheelCity.getCurData();
                selectListener.onProductSelect(cityName, clickView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    private OnSelectListener selectListener;

    public interface OnSelectListener {
        public void onProductSelect(ProductTypeSecond productTypeSecond, View v);
    }

    @Override
    public boolean isDialog() {
        return false;
    }
}
