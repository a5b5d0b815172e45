/*
 * Shows WorkYearBean rows as a single-choice list. Each row displays its code name, plus a checked
 * icon when its position in mData equals single. Tapping a row's icon stores that position and
 * redraws every row, and getSingle returns the stored position.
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
import com.dorvavia.worker.model.resp.WorkYearBean;

import java.util.List;

public class WrkYearAdapter extends BaseQuickAdapter<WorkYearBean, BaseViewHolder> {
    private TextView textView;
    private ImageView img_check;
    /**
     * Position of the chosen item; 0 means the first row starts checked.
     */
    private int single = 0;
    public WrkYearAdapter(@LayoutRes int layoutResId, @Nullable List<WorkYearBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final WorkYearBean itemBean) {
        img_check = helper.getView(R.id.img_check);
        textView = helper.getView(R.id.textView);
        textView.setText(itemBean.getCode_name());

        if(mData.indexOf(itemBean)==single){
            img_check.setImageResource(R.drawable.ico_check_p_style3);
        }else{
            img_check.setImageResource(R.drawable.ico_check_n_style3);
        }

        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                single = mData.indexOf(itemBean);
                // A full refresh is needed so the previously checked row switches back to the
                // unchecked icon.
                notifyDataSetChanged();
            }
        });
    }

    public int getSingle() {
        return single;
    }
}
