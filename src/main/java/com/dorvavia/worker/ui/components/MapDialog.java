package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;

/**
 * A picker-style sheet choosing the navigation app. It reports 1 for AMap and 2 for Baidu Maps,
 * then dismisses.
 */
public class MapDialog extends BasePickerView implements View.OnClickListener {

    private TextView tv_baidu,tv_gaode;
    Context context;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onItemClick(int type);
    }

    public static class Builder {
        private Context context;
        private OnSelectListener selectListener;

        public Builder(Context context, OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        public MapDialog build() {
            return new MapDialog(this);
        }
    }

    public MapDialog(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        // The base-class setup has to run before the layout is inflated into contentContainer.
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.map_dialog, contentContainer);
        tv_baidu = (TextView) findViewById(R.id.tv_baidu);
        tv_gaode = (TextView) findViewById(R.id.tv_gaode);
        tv_baidu.setOnClickListener(this);
        tv_gaode.setOnClickListener(this);
        setOutSideCancelable(true);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed even when no listener is set.
        switch (view.getId()) {
            case R.id.tv_gaode: {
                if (selectListener != null) {
                    selectListener.onItemClick(1);
                }
                dismiss();
                break;

            }
            case R.id.tv_baidu: {
                if (selectListener != null) {
                    selectListener.onItemClick(2);
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public boolean isDialog() {
        // false makes the base class show this inside decorView rather than as a separate dialog.
        return false;
    }
}
