/*
 * Binds settlement order records into rows of the item_account list layout. Each row shows the
 * amount, the title, the order, owner, address and completion fields, and the other-cost line,
 * each with a fixed Chinese label. A tap on the row root goes to the listener registered through
 * setItemClickListener, together with that row's bean.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.SettlementOrderBean;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<SettlementOrderBean, BaseViewHolder> {
    private Context context = null;
    private AccountItemListener itemClickListener;

    public AccountAdapter(Context context, @Nullable List<SettlementOrderBean> data) {
        super(R.layout.item_account, data);
        this.context = context;
    }

    public void setItemClickListener(AccountItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SettlementOrderBean item) {
        // With setGone, false hides the view and true keeps it visible. So the status label is
        // always hidden, and the other-cost line is always shown with a yuan suffix.
        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_id, "订单编号：" + item.getOrder_id())
                .setText(R.id.tv_name, "业主姓名：" + item.getName())
                .setText(R.id.tv_address, "安装地址：" + item.getAddress())
                .setText(R.id.tv_time, "完成时间：" + item.getComplete_time())
                .setGone(R.id.tv_order_status,false)
                .setText(R.id.tv_other_cost,"其他费用：" + item.getOther_cost()+"元")
                .setGone(R.id.tv_other_cost,true);


        // The listener is set again on every bind, so a recycled row always reports its current
        // bean. Taps are dropped until a listener is set.
        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });


    }
}
