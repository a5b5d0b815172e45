/*
 * Binds settlement orders into rows of the item_account layout, one row per SettlementOrderBean.
 * convert writes the amount, title and prefixed order fields, then forces the status label into a
 * fixed grey, right-aligned "under review" text. Row taps go to an optional AccountItemListener
 * set through setItemClickListener.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.SettlementOrderBean;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<SettlementOrderBean, BaseViewHolder> {

    /**
     * Kept from the constructor only so convert can resolve color resources.
     */
    private Context context = null;
    private List<SettlementOrderBean> list = new ArrayList<>();
    private AccountItemListener itemClickListener;


    /**
     * Can be called at any time, because rows read the field when tapped: a listener set after
     * binding still gets clicks, and null turns clicks off.
     */
    public void setItemClickListener(AccountItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BalanceAdapter(Context context, @Nullable List<SettlementOrderBean> data) {
        super(R.layout.item_account, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementOrderBean item) {


        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_id, "订单编号：" + item.getOrder_id())
                .setText(R.id.tv_name, "业主姓名：" + item.getName())
                .setText(R.id.tv_address, "安装地址：" + item.getAddress())
                .setText(R.id.tv_time, "完成时间：" + item.getComplete_time());


        // The status view is reset on every bind whatever the item holds, so a recycled row never
        // keeps a look set for another order.
        final TextView statusView = helper.getView(R.id.tv_order_status);
        statusView.setTextColor(context.getResources().getColor(R.color.text_bfbfbf));
        statusView.setVisibility(View.VISIBLE);
        statusView.setText("审核中...");
        statusView.setGravity(Gravity.RIGHT);

        // The click handler captures this row's item, so it reports the bean that was bound rather
        // than one from an earlier use of the view.
        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        });

    }
}
