/*
 * Renders account entries as item_cashlist rows, the only layout registered in this multi-item
 * adapter. convert writes amount, type, time and status, colors the status by matching three exact
 * status literals, and hides the status for any other value. It then picks an icon by searching
 * the type text for keywords. Row taps go to an optional RecyclerItemClickListener.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.AccountInfoBean;

import java.util.List;

public class CashListAdapter extends BaseMultiItemQuickAdapter<AccountInfoBean, BaseViewHolder> {

    private Context context = null;
    private RecyclerItemClickListener itemClickListener;


    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CashListAdapter(Context context, @Nullable List<AccountInfoBean> data) {
        super(data);
        // Only item type 0 gets a layout here.
        addItemType(0, R.layout.item_cashlist);


        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final AccountInfoBean item) {


        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_state, item.getStatus());


        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        });


        // The state is made visible first, so a recycled row that the else branch below hid shows
        // its status again when the new item matches.
        helper.setGone(R.id.tv_state, true);

        // These are exact string comparisons for the pending, success and failure texts, giving
        // grey, dark and red. Calling equals on the literal means a null status just falls through
        // to the else branch.
        if ("提现审核中".equals(item.getStatus())) {
            helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.text_999999));
        } else if ("提现成功".equals(item.getStatus())) {
            helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.text_2b2a2a));

        } else if ("提现失败".equals(item.getStatus())) {
            helper.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.text_ca3030));

        } else {
            helper.setGone(R.id.tv_state, false);

        }


        // The keywords are checked in order and the first match wins; an unmatched type gets the
        // generic account icon. If getType returns null, contains throws and the catch skips the
        // icon update for that row.
        try {
            if (item.getType().contains("支付宝")) {
                helper.setImageResource(R.id.imageView, R.drawable.ico_alipay1);
            } else if (item.getType().contains("微信")) {
                helper.setImageResource(R.id.imageView, R.drawable.ic_winxin1);
            } else
                helper.setImageResource(R.id.imageView, R.drawable.ico_account2);
        } catch (Exception e) {

        }

    }
}
