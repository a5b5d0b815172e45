/*
 * Binds service orders to list rows of one item type, with an edit mode that swaps each row's
 * action buttons for a check icon. The selection lives in seleBean as a list of orders matched by
 * order id. Rows read it while binding, and the check icon toggles it. setDele removes every
 * selected order from the adapter data and clears the selection. The abandon and confirm buttons
 * pass the row's order to an optional SchedulingItemListener, and callers read or replace the
 * selection through getSeleBean and setSeleBean.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.SchedulingItemListener;
import com.dorvavia.worker.model.resp.ServiceBean;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.List;

public class SchedulingAdapter extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder> {
    private Context                 context              = null;
    private boolean                 isEdit               = false;
    /**
     * Selected orders are compared only by getOrder_id, so two different objects with the same id
     * count as one selection. getSeleBean hands out this same list object.
     */
    private List<ServiceBean>       seleBean             = new ArrayList<>();

    private SchedulingItemListener  schedulingItemListener;

    public SchedulingAdapter(Context context,@Nullable List<ServiceBean> data) {
        super(data);
        // Registers view type 0 as the only type with the row layout, so each bean's item type
        // must be 0 for the library to find a layout.
        addItemType(0, R.layout.item_scheduling);
        this.context = context;
    }

    public void setSchedulingItemListener(SchedulingItemListener schedulingItemListener) {
        this.schedulingItemListener = schedulingItemListener;
    }

    /**
     * Drops from mData every order whose id matches a selected one, then empties the selection and
     * rebinds. It does nothing when the selection is empty.
     */
    public void setDele(){
        if (seleBean != null && !seleBean.isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                for (int j = 0; j < seleBean.size(); j++) {
                    if (mData.get(i).getOrder_id().equals(seleBean.get(j).getOrder_id())) {
                        mData.remove(i);
                        // Steps the index back after a removal so the element that slid into slot
                        // i is checked too. For example, with ids A, B, C and B selected, B goes
                        // at i=1, i drops to 0, and the loop resumes at 1 with C.
                        i--;
                        break;
                    }
                }
            }
            seleBean.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row because button and check-icon visibility are decided only in convert.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setSeleBean(List<ServiceBean> seleBean) {
        // A null argument becomes a fresh empty list so later loops never meet null. Otherwise the
        // caller's own list is kept, and checkSele and setDele change it in place.
        this.seleBean = seleBean == null ? new ArrayList<>() : seleBean;
        notifyDataSetChanged();
    }

    public List<ServiceBean> getSeleBean() {
        return seleBean;
    }

    /**
     * Toggles one order: if its id is already selected, the first match is removed and the icon
     * shows unchecked; otherwise the order is appended and the icon shows checked. Only the tapped
     * view is updated, with no notify call.
     */
    private void checkSele(ImageView checkView, ServiceBean item) {
        for (int i = 0; i < seleBean.size(); i++) {
            if (item.getOrder_id().equals(seleBean.get(i).getOrder_id())) {
                seleBean.remove(i);
                checkView.setImageResource(R.drawable.ico_news_n);
                return;
            }
        }
        checkView.setImageResource(R.drawable.ico_news_p);
        seleBean.add(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceBean item) {
        helper.setText(R.id.tv_number, item.getOrder_id())
                .setText(R.id.tv_task, item.getWorktask())
                .setText(R.id.tv_price, item.getOrder_pirce())
                .setText(R.id.tv_static, Constants.getStatusName(item.getOrder_status()))
                .setText(R.id.tv_owner, item.getClient_name())
                .setText(R.id.tv_address, item.getClient_addr())
                .setText(R.id.tv_make_time, item.getReservation_time())
                .setText(R.id.tv_assist, TextUtils.isEmpty(item.getAdditional()) ? "无辅助材料" : item.getAdditional())
                .setText(R.id.tv_payment, item.getOrder_detail());
        // The action buttons are visible only outside edit mode, and the check icon only inside
        // it.
        helper.setGone(R.id.ll_btns, !isEdit);
        helper.setGone(R.id.img_check, isEdit);

        ImageView img_check = helper.getView(R.id.img_check);
        // Resets the icon before searching the selection, because a recycled row may still show
        // the checked image from another order.
        img_check.setImageResource(R.drawable.ico_news_n);
        for (ServiceBean bean : seleBean) {
            if (item.getOrder_id().equals(bean.getOrder_id())) {
                img_check.setImageResource(R.drawable.ico_news_p);
                break;
            }
        }
        // The listener is set again on every bind so it refers to the order this recycled row
        // currently shows.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSele((ImageView) v, item);
            }
        });

        helper.getView(R.id.btn_abandon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button taps are ignored until setSchedulingItemListener has been called.
                if (schedulingItemListener != null) {
                    schedulingItemListener.onItemAbandon(item);
                }
            }
        });

        helper.getView(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schedulingItemListener != null) {
                    schedulingItemListener.onItemOK(item);
                }
            }
        });

    }

}
