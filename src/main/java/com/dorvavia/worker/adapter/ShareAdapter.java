/*
 * Binds each share record's user name, mobile number and creation time into text views of the
 * layout passed to the constructor.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private RecyclerItemClickListener itemClickListener;
    private SimpleDraweeView simpleDraweeView;

    public ShareAdapter(@LayoutRes int layoutResId, @Nullable List<ShareBean> data) {
        super(layoutResId, data);
    }
    public void  setItemClickListener(RecyclerItemClickListener itemClickListener){
        this.itemClickListener= itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper,final ShareBean itemBean) {
        // The layout must contain tv_name, tv_photo and tv_time, since all three are set on every
        // bind; the mobile number goes into the view named tv_photo.
        helper.setText(R.id.tv_name, itemBean.getUser_name())
              .setText(R.id.tv_photo,itemBean.getMobile())
              .setText(R.id.tv_time,itemBean.getCreate_time());
    }



}
