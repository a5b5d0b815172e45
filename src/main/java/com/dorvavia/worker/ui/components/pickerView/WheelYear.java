/*
 * Shows one non-cyclic wheel listing the code_name of each WorkYearBean, and maps the wheel's
 * current position back to the bean at that position in the same list. The adapter copies the
 * names once when it is built, so positions match mYearData only while that list keeps its order
 * and size.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.WorkYearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：选择工作年限
 */
public class WheelYear {
    private View view;
    private MyWheelView wv_city;
    private List<WorkYearBean> mYearData;

    public WheelYear(View view, List<WorkYearBean> mProvince) {
        super();
        this.view = view;
        this.mYearData = mProvince;
        intiView();
    }

    private void intiView() {
        wv_city = view.findViewById(R.id.wv_city);
        wv_city.setAdapter(new YearWheelAdapter(mYearData));
        wv_city.setDividerType(MyWheelView.DividerType.WRAP);
        wv_city.setCyclic(false);
        wv_city.setLineSpacingMultiplier(2);
        wv_city.setCurrentItem(0);
    }

    public WorkYearBean getCurData() {
        try {
            // Any exception from this lookup, such as a position outside the list, gives null.
            return mYearData.get(wv_city.getCurrentItem());
        } catch (Exception e) {
            return null;
        }
    }


    private class YearWheelAdapter implements WheelAdapter {
        List<String> list = new ArrayList<>();

        public YearWheelAdapter(List<WorkYearBean> list) {
            // The labels are taken once here; later edits to the bean list do not change what the
            // wheel shows.
            for (WorkYearBean bean : list) {
                this.list.add(bean.getCode_name());
            }
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }
    }

}
