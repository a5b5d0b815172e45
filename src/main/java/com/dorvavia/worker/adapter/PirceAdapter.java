/*
 * Binds price detail rows, each showing a product model and a line of quantity times unit price in
 * yuan.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.PriceDetailBean;

import java.util.List;

//包含了 item 的所有View 并设置数据
public class PirceAdapter extends BaseQuickAdapter<PriceDetailBean, BaseViewHolder> {

    private TextView tv_desc;
    private TextView tv_pirce;

    public PirceAdapter(@LayoutRes int layoutResId, @Nullable List<PriceDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PriceDetailBean item) {
        // The fields hold only the views of the row bound last, because they are overwritten on
        // every bind.
        tv_desc = baseViewHolder.getView(R.id.tv_desc);
        tv_pirce = baseViewHolder.getView(R.id.tv_pirce);

        tv_desc.setText(item.getProduct_model());
        // Joins the values as text and does no arithmetic. Example: quantity 2 and unit price 30
        // show as "2*30元".
        tv_pirce.setText(item.getProduct_num()+"*"+item.getUnit_pirce()+ "元" );
    }
}
