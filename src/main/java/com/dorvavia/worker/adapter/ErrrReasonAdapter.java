/*
 * Shows fault reasons as a single-choice list with check icons, keeping the choice in the private
 * list rather than in the beans. Tapping a row toggles that reason: selecting it replaces any
 * earlier choice, and tapping the chosen one clears it. The whole list is then redrawn so every
 * icon matches the new state, and the optional listener is told last. getSeleBean exposes the
 * current choice, so a listener can read it straight after the tap.
 */
package com.dorvavia.worker.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.BugReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ErrrReasonAdapter extends BaseQuickAdapter<BugReasonBean,BaseViewHolder> {

    private RecyclerItemClickListener itemClickListener;
    /**
     * Holds zero or one reason, and entries are matched by code value, not by object identity.
     */
    private List<BugReasonBean>list=new ArrayList<>();
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ErrrReasonAdapter(@LayoutRes int layoutResId, @Nullable List<BugReasonBean> data) {
        super(layoutResId, data);
    }


    private boolean isHas(BugReasonBean itemBean) {

        for (BugReasonBean bean : list) {

            if (bean.getCode_value().equals(itemBean.getCode_value()))

                return true;
        }
        return false;
    }


    /**
     * Clearing before adding is what keeps the choice exclusive: picking B while A is chosen
     * leaves only B.
     */
    private void addSele(BugReasonBean itemBean) {
        if (!isHas(itemBean)) {
            list.clear();
            list.add(itemBean);

        }

    }

    private void deleSele(BugReasonBean itemBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode_value().equals(itemBean.getCode_value())) {
                list.remove(i);
                break;
            }

        }

    }


    /**
     * Returns the live list, so callers see later changes, and any edits they make through it
     * change the adapter's selection.
     */
    public List<BugReasonBean>getSeleBean(){
        return  list;
    }


    @Override
    protected void convert(BaseViewHolder helper, BugReasonBean itemBean) {

        final BugReasonBean bean=itemBean;
        helper.setText(R.id.tvName, bean.getCode_name());

        ImageView mImageView=helper.getView(R.id.imageView);
        if(isHas(bean)){
            mImageView.setImageResource(R.drawable.ico_check_p_style2);
        }else {
            mImageView.setImageResource(R.drawable.ico_check_n_style2);
        }
        helper.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHas(bean)) {
                    deleSele(bean);
                } else {
                    addSele(bean);
                }
                // Every row is redrawn because the row that was checked before also has to change
                // its icon.
                notifyDataSetChanged();
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(view, bean);
                }
            }
        });
    }
}
