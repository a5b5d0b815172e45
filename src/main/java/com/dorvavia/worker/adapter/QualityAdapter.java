/*
 * Binds settlement orders to item_account rows showing amount, title, order id, owner name,
 * address and completion time, plus a status button driven by bug_status. Taps on the status
 * button go to onBtnClick and taps on the row go to onItemClick, both on one AccountItemListener.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.SettlementOrderBean;

import java.util.List;

public class QualityAdapter extends BaseQuickAdapter<SettlementOrderBean, BaseViewHolder> {

    private Context context = null;
    private AccountItemListener itemClickListener;

    public QualityAdapter(Context context, @Nullable List<SettlementOrderBean> data) {
        super(R.layout.item_account, data);
        this.context = context;

    }

    public void setItemClickListener(AccountItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SettlementOrderBean item) {
        // The amount gets a ¥ prefix and each other field gets a Chinese label such as order
        // number, owner name, install address and completion time.
        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_id, "订单编号：" + item.getOrder_id())
                .setText(R.id.tv_name, "业主姓名：" + item.getName())
                .setText(R.id.tv_address, "安装地址：" + item.getAddress())
                .setText(R.id.tv_time, "完成时间：" + item.getComplete_time());
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        // Colour and visibility are reset on every bind because holders are reused between rows.
        tvStatus.setTextColor(context.getResources().getColor(R.color.white));
        tvStatus.setVisibility(View.VISIBLE);

        // bug_status "1" shows that a declaration is in progress, and "2" or "3" offers to view
        // its result. Any other value, including null, offers to start a new exception
        // declaration, each case with its own background.
        if ("1".equals(item.getBug_status())) {
            tvStatus.setText("异常申报中...");
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_corner10));
        } else if ("2".equals(item.getBug_status()) || "3".equals(item.getBug_status())) {
            tvStatus.setText("查看申报结果");
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_corner11));
        } else {
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_corner9));
            tvStatus.setText("异常申报");
        }

        // The button tap passes this row's order to onBtnClick and is ignored when no listener is
        // set.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBtnClick(v, item);
                }
            }
        });
        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }

}
