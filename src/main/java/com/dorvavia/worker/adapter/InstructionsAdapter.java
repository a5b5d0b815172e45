/*
 * Lists instruction entries by title and reports a tap on a row's root layout, with the tapped
 * bean, to an optional RecyclerItemClickListener.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.InstructionBean;

import java.util.List;

public class InstructionsAdapter extends   BaseQuickAdapter<InstructionBean,BaseViewHolder> {
    private RecyclerItemClickListener itemClickListener;
    /**
     * Refers only to the title view of the row bound most recently.
     */
    private TextView tv_title;

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public InstructionsAdapter(@LayoutRes int layoutResId, @Nullable List<InstructionBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, final InstructionBean itemBean) {
        tv_title=helper.getView(R.id.tv_title);
        tv_title.setText(itemBean.getTitile());
        // A new click listener is attached on every bind, so the captured itemBean always matches
        // the row's current data after the view is recycled. The listener field is read at tap
        // time, so one set later still takes effect.
        helper.getView(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, itemBean);
                }
            }
        });


    }
}
