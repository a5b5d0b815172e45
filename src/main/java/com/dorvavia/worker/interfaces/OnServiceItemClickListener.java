/*
 * A class with empty default methods, so callers override only onSelected for one TypeBean, or
 * onCancel, as needed.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.TypeBean;

public class OnServiceItemClickListener {
    /**
     * 选取好后的回调函数
     *
     * @param regionBean 选中的TypeBean
     */
    public void onSelected(TypeBean regionBean) {
    }

    /**
     * 点击取消按钮
     */
    public void onCancel(){

    }
}
