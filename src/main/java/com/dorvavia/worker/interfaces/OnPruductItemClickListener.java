/*
 * A class rather than an interface, with empty default methods, so callers override only what they
 * need: onSelected for one ProductTypeBean, or onCancel.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.ProductTypeBean;

public class OnPruductItemClickListener {

    /**
     * 选取好后的回调函数
     *
     * @param regionBean 选中的ProductTypeBean
     */
    public void onSelected(ProductTypeBean regionBean) {
    }

    /**
     * 点击取消按钮
     */
    public void onCancel(){

    }
}
