/*
 * Shows slide entries as name-plus-image cells in a layout the caller picks; convert sets the name
 * and passes the picture string to the Fresco SimpleDraweeView to load.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SlideBean;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<SlideBean, BaseViewHolder> {
    private SimpleDraweeView simpleDraweeView;

    public BrandAdapter(@LayoutRes int layoutResId, @Nullable List<SlideBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SlideBean item) {

        helper.setText(R.id.tv_name, item.getName());
        // The field only holds the image view of the row being bound, and each bind overwrites it.
        simpleDraweeView = helper.getView(R.id.img);
        simpleDraweeView.setImageURI(item.getPic());


    }
}
