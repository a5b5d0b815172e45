/*
 * Lists customer feedback rows: the owner name with a label prefix, the order comment, and a
 * star-rating line.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.CustomerBean;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {
    public CustomerAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {
        helper.setText(R.id.tv_client_name, "业主:" + item.getClient_name())
                .setText(R.id.tv_order_comment, item.getOrder_comment())
        ;


        // An empty or null score shows the "none" rating text. Otherwise the score is placed
        // between the label and the star unit, so a score of "5" shows as the label, then 5, then
        // the star unit.
        if (!TextUtils.isEmpty(item.getScore_level())) {
            helper.setText(R.id.tv_score_level, "评价星级:" + item.getScore_level() + "星");
        } else {
            helper.setText(R.id.tv_score_level, "评价星级:无");
        }

    }
}
