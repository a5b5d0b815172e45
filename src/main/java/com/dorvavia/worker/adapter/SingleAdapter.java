/*
 * Shows status options as a single-choice list: the option at index single shows a checked icon
 * and the rest an unchecked one. Tapping an option's icon stores its index and rebinds all rows.
 * getSingle returns the chosen index, which starts at 0, so the first option counts as chosen
 * before any tap.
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
import com.dorvavia.worker.model.resp.StatusBean;

import java.util.List;

public class SingleAdapter extends BaseQuickAdapter<StatusBean, BaseViewHolder> {

    /**
     * These fields hold the views of whichever row was bound last; each bind overwrites them.
     */
    private ImageView img_check;
    private TextView textView;
    private int single = 0;

    public SingleAdapter(@LayoutRes int layoutResId, @Nullable List<StatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusBean itemBean) {
        img_check = helper.getView(R.id.img_check);
        textView = helper.getView(R.id.textView);
        textView.setText(itemBean.getCode_name());
        // The position comes from mData.indexOf, which depends on StatusBean equality. Equal
        // options share the index of the first match, so they are checked together.
        if (mData.indexOf(itemBean) == single){
            img_check.setImageResource(R.drawable.ico_check_p_style1);
        }else {
            img_check.setImageResource(R.drawable.ico_check_n_style4);
        }

        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                single = mData.indexOf(itemBean);
                // A full refresh also redraws the previously chosen row's icon as unchecked.
                notifyDataSetChanged();
            }
        });

    }

    public int getSingle() {
        return single;
    }

}
