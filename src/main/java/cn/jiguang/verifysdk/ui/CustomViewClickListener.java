package cn.jiguang.verifysdk.ui;

import android.view.View;

import cn.jiguang.verifysdk.model.CustomViewItem;

/**
 * A tap on a configured custom view runs the item's own click listener.
 */
class CustomViewClickListener implements View.OnClickListener {
    private final LoginUIHelper helper;
    private final CustomViewItem item;

    CustomViewClickListener(LoginUIHelper helper, CustomViewItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.onClickListener != null) {
            item.onClickListener.onClick(v);
        }
    }
}
