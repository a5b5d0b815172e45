/*
 * Shows province names followed by city names in one non-cyclic wheel and maps the selected row
 * back to its bean. The adapter and getCurData must use the same order, provinces first, or the
 * selected row would resolve to the wrong object. Either list may be null; a null list just adds
 * no rows.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.dorvavia.worker.R;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class WheelCity {
    private View view;
    private MyWheelView wv_city;
    private List<ProvinceBean> mProvinceData;
    private List<CityBean> mCityData;


    public WheelCity(View view, List<ProvinceBean> p, List<CityBean> c) {
        this.view = view;
        this.mProvinceData = p;
        this.mCityData = c;
        intiView();
    }

    private void intiView() {
        wv_city = view.findViewById(R.id.wv_city);
        // The adapter copies names once, so later changes to either list are not shown in the
        // rows.
        wv_city.setAdapter(new CityWheelAdapter(mProvinceData, mCityData));//设置显示的数据
        wv_city.setDividerType(MyWheelView.DividerType.WRAP);//显示分隔线类型
        wv_city.setCyclic(false);// 循环与否
        wv_city.setLineSpacingMultiplier(2.0f);
        // The wheel starts on row 0, which is the first province if any exist.
        wv_city.setCurrentItem(0);//初始化时显示的数据

    }

    /**
     * Province rows come first; rows past the province list map to the city list.
     * Any lookup failure returns null.
     */
    public Object getCurData() {
        try {
            int index = wv_city.getCurrentItem();
            if (mProvinceData != null) {
                if (index < mProvinceData.size())
                    return mProvinceData.get(index);
                // Example: with 3 provinces and 5 cities, row 4 becomes city index 1.
                index -= mProvinceData.size();
            }
            // If the province list is null, the row number is used directly as a city index.
            if (mCityData != null)
                return mCityData.get(index);
        }catch (Exception e){
            // Out-of-range or failed lookups end here instead of reaching the caller.
            return null;
        }

        return null;
    }


    private class CityWheelAdapter implements WheelAdapter {
        /**
         * Order of adds must match getCurData's index math: all provinces, then all cities.
         */
        List<String> list = new ArrayList<>();

        public CityWheelAdapter(List<ProvinceBean> provinceData, List<CityBean> cityData) {
            if (provinceData != null) {
                for (ProvinceBean productTypeSecond : provinceData)
                    list.add(productTypeSecond.getName());
            }
            if (cityData != null) {
                for (CityBean productTypeSecond : cityData)
                    list.add(productTypeSecond.getName());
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
