/*
 * Shows product names in a non-cyclic wheel, one row per ProductTypeSecond, starting on the first
 * row. getCurData returns the bean at the selected row's index, because rows and list entries
 * share the same positions. Any failure while reading returns null.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.ProductTypeSecond;

import java.util.ArrayList;
import java.util.List;

public class WheelPruduct {
    private View view;
    private MyWheelView wv_city;
    private List<ProductTypeSecond> mProductData;


    public WheelPruduct(View view, List<ProductTypeSecond> p) {
        this.view = view;
        this.mProductData = p;
        intiView();
    }

    private void intiView() {
        wv_city = view.findViewById(R.id.wv_city);
        // The list must be non-null here, since the adapter iterates it.
        wv_city.setAdapter(new ProducWheelAdapter(mProductData));//设置显示的数据
        wv_city.setDividerType(MyWheelView.DividerType.WRAP);//显示分隔线类型
        wv_city.setCyclic(false);// 循环与否
        wv_city.setLineSpacingMultiplier(2.0f);
        wv_city.setCurrentItem(0);//初始化时显示的数据

    }

    public ProductTypeSecond getCurData() {
        try {
            // An empty list or an index out of range throws here and is turned into null below.
            return mProductData.get(wv_city.getCurrentItem());
        }catch (Exception e){
            return null;
        }


    }


    private class ProducWheelAdapter implements WheelAdapter {
        List<String> list = new ArrayList<>();

        public ProducWheelAdapter(List<ProductTypeSecond> mProductData) {
            // Names are copied at construction, so rows do not follow later changes to the list.
            for (ProductTypeSecond productTypeSecond : mProductData)
                list.add(productTypeSecond.getProductname());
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
