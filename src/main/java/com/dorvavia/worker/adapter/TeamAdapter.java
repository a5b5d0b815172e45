/*
 * Binds each team's name, summary and member count into a row, and passes taps on the row's root
 * view, along with the team, to an optional RecyclerItemClickListener.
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
import com.dorvavia.worker.model.resp.TeamBean;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {
    private RecyclerItemClickListener itemClickListener;
    private SimpleDraweeView simpleDraweeView;

    public TeamAdapter(@LayoutRes int layoutResId, @Nullable List<TeamBean> data) {
        super(layoutResId, data);
    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener){
        this.itemClickListener= itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamBean itemBean) {
        // The summary goes into the view named tv_photo. The count gets a unit suffix appended, so
        // 5 becomes "5人".
        helper.setText(R.id.tv_name, itemBean.getTeam_name())
              .setText(R.id.tv_photo,itemBean.getSummary())
              .setText(R.id.tv_count,itemBean.getNumber()+"人");

        // Keeps the header image view of the last bound row; no image is loaded into it here.
        simpleDraweeView=helper.getView(R.id.head_img);

        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setItemClickListener has been called.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,itemBean);
                }
            }
        });
    }


}
