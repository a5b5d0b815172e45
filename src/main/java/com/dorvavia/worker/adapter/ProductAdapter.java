/*
 * Single-choice list of TypeBean names. single holds the index in mData of the chosen item and
 * starts at 0, so the first item begins checked. A tap on any row's check icon moves the choice
 * there and redraws every row. getSingle lets callers read the chosen index.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.TypeBean;

import java.util.List;

/**
 * 产品信息
 */

public class ProductAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private ImageView img_check;
    private TextView textView;
    private int single=0;

    /**
     * 单选的适配器
     *
     * @param layoutResId
     * @param data
     */
    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TypeBean itemBean) {
        img_check = baseViewHolder.getView(R.id.img_check);
        textView = baseViewHolder.getView(R.id.textView);
        textView.setText(itemBean.getName());

        // The row's index comes from indexOf, which depends on TypeBean equality. Both branches
        // set the image because holders are reused.
        if (mData.indexOf(itemBean)==single){
            img_check.setImageResource(R.drawable.ico_check_p_style3);
        }else{
            img_check.setImageResource(R.drawable.ico_check_n_style3);
        }
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The whole list is redrawn so that the row chosen before loses its check mark.
               single=mData.indexOf(itemBean);
                notifyDataSetChanged();

            }
        });

    }

    public int getSingle() {
        return single;
    }
}
