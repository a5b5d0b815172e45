/*
 * Picker built on BasePickerView offering two choices, picture and camera, that reports the choice
 * as an integer code to a listener and then closes itself. The Builder carries the context,
 * listener and decorView into the constructor, which runs the base class setup and inflates the
 * dialog_camera layout into the inherited content container before wiring both options to onClick.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.dorvavia.worker.R;

public class CameraDialog extends BasePickerView implements View.OnClickListener {

    private TextView tv_picture,tv_camera;
    Context context;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onItemClick(int type);
    }

    public static class Builder {
        private Context context;
        private OnSelectListener selectListener;
        public ViewGroup decorView;

        public Builder(Context context, OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        public CameraDialog build() {
            return new CameraDialog(this);
        }
    }

    public CameraDialog(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        decorView = builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        // The base class setup calls come before inflating into the inherited contentContainer.
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.dialog_camera, contentContainer);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        tv_picture.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        setOutSideCancelable(true);
    }

    @Override
    public void onClick(View view) {
        // Camera reports 1 and picture 2; either way the view is dismissed, even when no listener
        // is set.
        switch (view.getId()) {
            case R.id.tv_camera: {
                if (selectListener != null) {
                    selectListener.onItemClick(1);
                }
                dismiss();
                break;

            }
            case R.id.tv_picture: {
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
        // false tells the base class not to use its dialog mode.
        return false;
    }
}
