/*
 * Binds account records (name, phone, account type) into a caller-chosen row layout. The account
 * type picks the row icon and whether the phone text shows. The from value decides whether the
 * delete label appears. Row taps go to a RecyclerItemClickListener with the bound bean.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.AccountBean;

import java.util.List;

public class AccountInfoAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    private String from;
    private RecyclerItemClickListener itemClickListener;

    /**
     * from is compared with "account_set" on every bind to decide whether tv_dele shows.
     */
    public AccountInfoAdapter(@LayoutRes int layoutResId, String from, @Nullable List<AccountBean> data) {
        super(layoutResId, data);
        this.from = from;
    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountBean itemBean) {
        helper.setText(R.id.tv_name, itemBean.getAccount_name())
                .setText(R.id.tv_photo, itemBean.getAccount_tel());

        // Only Alipay rows show the phone text, and WeChat rows hide it. Any other account type
        // clears the icon and shows tv_photo.
        if("支付宝".equals(itemBean.getAccount_type())){
            helper.setImageResource(R.id.imageView, R.drawable.ico_alipay);
            helper.setGone(R.id.tv_photo, true);
        }else if("微信".equals(itemBean.getAccount_type())){
            helper.setImageResource(R.id.imageView, R.drawable.ic_winxin);
            helper.setGone(R.id.tv_photo, false);
        }else{
            // A resource id of 0 removes any icon left over from an earlier bind of this recycled
            // row.
            helper.setImageResource(R.id.imageView, 0);
            helper.setGone(R.id.tv_photo, true);
        }
        // The label shows only when from equals "account_set". Any other value, including null,
        // hides it.
        if("account_set".equals(from)){
            helper.setGone(R.id.tv_dele, true);
        }else{
            helper.setGone(R.id.tv_dele,false);
        }


        // The click target is rl_rootView, so the layout passed in must contain that id, as well
        // as tv_name, tv_photo, imageView and tv_dele.
        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,itemBean);
                }
            }
        });
    }
}
