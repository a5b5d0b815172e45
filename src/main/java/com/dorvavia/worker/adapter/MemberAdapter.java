/*
 * Shows team members with their name and mobile number, plus a passport picture that Fresco loads
 * from a string. Only the add control in each row, not the row itself, passes the member to an
 * optional RecyclerItemClickListener.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.TeamMobileBean;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<TeamMobileBean, BaseViewHolder> {

    private RecyclerItemClickListener itemClickListener;
    /**
     * Overwritten on each bind, so it only ever points at the image view of the row bound last.
     */
    private SimpleDraweeView simpleDraweeView;

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MemberAdapter(@LayoutRes int layoutResId, @Nullable List<TeamMobileBean> data) {
        super(layoutResId, data);


    }


    @Override
    protected void convert(BaseViewHolder helper, final TeamMobileBean itemBean) {
        helper.setText(R.id.tv_name, itemBean.getUser_name())
                .setText(R.id.tv_photo, itemBean.getMobile());
        simpleDraweeView = helper.getView(R.id.head_img);
        // Called on every bind, so a recycled row starts loading the new member's picture instead
        // of keeping the old one.
        simpleDraweeView.setImageURI(itemBean.getPassport_img());
        // The listener is read when add is tapped, so setting it after the list is shown still
        // works; with none set, tapping add does nothing.
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, itemBean);
                }
            }
        });

    }
}
