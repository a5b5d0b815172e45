/*
 * Turns a list of TypeBean services into an array, shows it through WheelPickerPopup and passes
 * the confirmed item or the cancel to an OnServiceItemClickListener.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;

import com.dorvavia.worker.interfaces.OnServiceItemClickListener;
import com.dorvavia.worker.model.resp.TypeBean;

import java.util.List;

/**
 * Single-choice bottom wheel over the services of Constants.serviceTypeList. Confirm reports the
 * row under the centre.
 */
public class ServicePickerView extends WheelPickerPopup<TypeBean> {

    private OnServiceItemClickListener mBaseListener;
    private TypeBean serviceTypeList[];

    public void setOnServiceItemClickListener(OnServiceItemClickListener listener) {
        this.mBaseListener = listener;
    }

    /**
     * Must run before showServicePicker.
     */
    public void init(Context context, List<TypeBean> serviceTypeList) {
        this.context = context;
        // toArray makes a fresh array, so later changes to the list are not shown until init runs
        // again.
        this.serviceTypeList = serviceTypeList.toArray(new TypeBean[serviceTypeList.size()]);
    }

    // 展示服务种类选择界面
    public void showServicePicker() {
        show("选择服务种类", serviceTypeList);
    }

    @Override
    protected void onPicked(TypeBean item) {
        // The listener is used without a null check, so it must be set before the popup is shown.
        mBaseListener.onSelected(item);
    }

    @Override
    protected void onCancelled() {
        mBaseListener.onCancel();
    }
}
