/*
 * Supplies a grid of two fixed time-range options, one week and one month, each paired with a code
 * value. A parallel boolean array records which option is chosen. chiceState keeps at most one
 * choice and toggles it, getView colors each cell by its flag, and getChice returns the chosen
 * options. initChice clears every choice.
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

public class TimeGridViewAdpter extends BaseAdapter {
    List<StatusBean> statusBeanList = new ArrayList<>();

    /**
     * Indexed like statusBeanList. It has room for seven flags, but only as many as the list holds
     * are read or written.
     */
    private boolean[] isChice = new boolean[7];
    private Context context;

    public TimeGridViewAdpter(Context context) {
        statusBeanList.add(new StatusBean("一周内","1"));
        statusBeanList.add(new StatusBean("一月内","2"));
        initChice();
        this.context = context;
    }

    public List<StatusBean> getChice() {
        List<StatusBean> list = new ArrayList<>();
        for (int i = 0; i < statusBeanList.size(); i++) {
            // Options with an empty code value are skipped even when chosen. Since chiceState
            // allows one choice at most, the result holds zero or one option.
            if (isChice[i] && !TextUtils.isEmpty(statusBeanList.get(i).getCode_value())) {
                list.add(statusBeanList.get(i));
            }
        }
        return list;
    }

    public void initChice() {
        for (int i = 0; i < statusBeanList.size(); i++) {
            isChice[i] = false;
        }
    }

    @Override
    public int getCount() {
        return statusBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return statusBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetView view;
        // Inflates a cell only when no recycled view is given, and caches its text view in the tag
        // so recycled cells skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            view = new GetView();
            view.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(view);
        } else {
            view = (GetView) convertView.getTag();
        }
        view.textview.setText(statusBeanList.get(position).getCode_name());
        if (isChice[position] == true) {
            view.textview.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_blue_solid));
        } else {
            view.textview.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_while_gray_solid));
        }
        return convertView;
    }


    public void chiceState(int position) {
        // Clears every other flag first, then flips the tapped one, so tapping the chosen option
        // deselects it. With option 0 chosen, tapping 0 leaves none chosen, and tapping 1 leaves
        // only 1 chosen.
        for (int i = 0; i < statusBeanList.size(); i++) {
            if (i != position) {
                isChice[i] = false;
            }
        }
        isChice[position] = !isChice[position];
        notifyDataSetChanged();
    }


    /**
     * Holds the one text view of a grid cell, stored as the cell's tag.
     */
    static class GetView {
        TextView textview;
    }

}
