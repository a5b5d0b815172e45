/*
 * Lists province names. Only the tv_add view, not the whole row, passes taps to a
 * RecyclerItemClickListener together with the bound province.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.lljjcoder.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    private RecyclerItemClickListener itemClickListener;
    public ProvinceAdapter(@LayoutRes int layoutResId, @Nullable List<ProvinceBean> data) {
        super(layoutResId, data);
    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProvinceBean itemBean) {
       baseViewHolder.setText(R.id.tv_name,itemBean.getName());
       // Set on every bind, so a reused view reports the province it currently shows. With no
       // listener set, taps are ignored.
       baseViewHolder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(itemClickListener!=null){
                   itemClickListener.onItemClick(v,itemBean);
               }
           }
       });

    }


}
