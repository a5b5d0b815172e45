package com.dorvavia.worker.ui.components;

import android.content.Context;

import com.dorvavia.worker.interfaces.OnSexItemClickListener;

/**
 * Bottom wheel offering 男 and 女. Confirm reports the text of the row under the centre.
 */
public class SexPickerView extends WheelPickerPopup<String> {

    private OnSexItemClickListener mBaseListener;

    public void setOnSexItemClickListener(OnSexItemClickListener listener) {
        this.mBaseListener = listener;
    }

    /**
     * Must run before showSexPicker.
     */
    public void init(Context context) {
        this.context = context;
    }

    // 展示性别选择界面
    public void showSexPicker() {
        show("选择性别", new String[]{"男", "女"});
    }

    @Override
    protected void onPicked(String item) {
        mBaseListener.onSelected(item);
    }

    @Override
    protected void onCancelled() {
        mBaseListener.onCancel();
    }
}
