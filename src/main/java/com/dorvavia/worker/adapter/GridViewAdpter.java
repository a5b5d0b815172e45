/*
 * Backs a grid of order-status filter chips built from a fixed list of seven statuses; the first
 * entry has an empty code and means all. A parallel boolean array marks which chip is chosen:
 * initChice chooses only the first, chiceState makes the choice exclusive or clears it, and
 * getView paints chosen chips blue. getChice turns the marks into the status beans to filter by,
 * and it returns an empty list when "all" or nothing is chosen.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.StatusBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdpter extends BaseAdapter {
    List<StatusBean> statusBeanList = new ArrayList<>();
    /**
     * Sized for the seven entries added in the constructor, and its indexes line up with
     * statusBeanList, so adding a status also needs a larger array.
     */
    private boolean[] isChice = new boolean[7];
    private Context context;

    public GridViewAdpter(Context context) {
        statusBeanList.add(new StatusBean("全部", ""));
        statusBeanList.add(new StatusBean("已接单", "3"));
        statusBeanList.add(new StatusBean("已上门", "4"));
        statusBeanList.add(new StatusBean("已完工", "5"));
        statusBeanList.add(new StatusBean("已待续", "9"));
        statusBeanList.add(new StatusBean("已放弃", "10"));
        statusBeanList.add(new StatusBean("已确定", "11"));
        // Runs before context is set, which works because initChice only touches the array.
        initChice();
        this.context = context;
    }

    public List<StatusBean> getChice() {
        List<StatusBean> list = new ArrayList<>();

        // the "all" entry has an empty code and is never returned
        for (int i = 0; i < statusBeanList.size(); i++) {
            if (isChice[i] && (!TextUtils.isEmpty(statusBeanList.get(i).getCode_value()))) {
                list.add(statusBeanList.get(i));
            }

        }


        return list;
    }

    /**
     * Public so callers can reset the filter to "all". It does not call notifyDataSetChanged, so a
     * grid already on screen repaints only on its next refresh.
     */
    public void initChice() {
        for (int i = 0; i < statusBeanList.size(); i++) {
            if (i == 0) {
                isChice[i] = true;
            } else{
                isChice[i] = false;
            }

        }

    }

    @Override
    public int getCount() {
        return statusBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return statusBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GetView viewHolder = null;
        // The view is inflated with a null parent, and the holder is stored in the view's tag so
        // recycled views skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            viewHolder = new GetView();
            viewHolder.textview = view.findViewById(R.id.textview);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GetView) view.getTag();
        }
        viewHolder.textview.setText(statusBeanList.get(i).getCode_name());
        if (isChice[i]) {
            viewHolder.textview.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_blue_solid));
        } else {
            viewHolder.textview.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_while_gray_solid));
        }
        return view;
    }

    /**
     * Clears every other chip and then flips the tapped one, so tapping the chip that is already
     * chosen leaves none chosen. For example, with index 0 chosen, chiceState(2) leaves only index
     * 2 chosen, and calling it again leaves no chip chosen.
     */
    public void chiceState(int position) {
        for (int i = 0; i < statusBeanList.size(); i++) {
            if (i != position) {
                isChice[i] = false;
            }
        }
        isChice[position] = !isChice[position];
        notifyDataSetChanged();

    }

    static class GetView {
        TextView textview;
    }
}
