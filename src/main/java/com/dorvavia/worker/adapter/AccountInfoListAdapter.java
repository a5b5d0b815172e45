/*
 * Shows income records as rows of one layout, with the amount prefixed by ¥ and the type, order id
 * and time as plain text. It is built on the multi-type adapter base, but only type 0 is
 * registered.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.AccountInfoBean;

import java.util.List;

public class AccountInfoListAdapter extends BaseMultiItemQuickAdapter<AccountInfoBean, BaseViewHolder> {
    private Context context = null;

    public AccountInfoListAdapter(Context context, @Nullable List<AccountInfoBean> data) {
        super(data);
        // Only item type 0 has a layout here, so every AccountInfoBean is expected to report type
        // 0.
        addItemType(0, R.layout.item_accountinfolist);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountInfoBean item) {
        helper.setText(R.id.tv_money, "¥"+item.getMoney())
                .setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_order, item.getOrder_id())
                .setText(R.id.tv_time, item.getTime());
    }

}
