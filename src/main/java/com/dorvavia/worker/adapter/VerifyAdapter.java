/*
 * Binds team members awaiting verification into rows showing the member name and a header image
 * loaded from the passport image address. Each row has pass and reject actions. The tv_photo view
 * is hidden in every row. Button taps pass the member to an optional VerifyItemListener.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.VerifyItemListener;
import com.dorvavia.worker.model.resp.TeamMemberBean;

import java.util.List;

public class VerifyAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {
    private VerifyItemListener itemClickListener;
    private SimpleDraweeView simpleDraweeView;

    public VerifyAdapter(@LayoutRes int layoutResId, @Nullable List<TeamMemberBean> data) {
        super(layoutResId, data);
    }

    public void setItemClickListener(VerifyItemListener itemClickListener){
        this.itemClickListener= itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamMemberBean itemBean) {
        helper.setText(R.id.tv_name, itemBean.getUser_name())
              .setGone(R.id.tv_photo,false);
        simpleDraweeView=helper.getView(R.id.head_img);
        // The string is handed to the drawee view as an image URI for it to load.
        simpleDraweeView.setImageURI(itemBean.getPassport_img());
        // Pass and abandon are separate buttons; both are ignored until setItemClickListener has
        // been called.
        helper.getView(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemPass(itemBean);
                }
            }
        });
        // Forwards the same member object that this row was last bound to, since the handler is
        // replaced on each bind.
        helper.getView(R.id.tv_abandon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemAbandon(itemBean);
                }
            }
        });
    }
}
