// Stand-in for citypicker's CityPickerView (with the project's lookup additions): province/city/district picker popup.
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final CityParseHelper parseHelper = new CityParseHelper();
    private PopupWindow popupWindow;
    private WheelView provinceWheel, cityWheel, districtWheel;

    /** Keeps the context (an activity, for the popup) and loads the region data once. */
    public void init(Context context) {
        this.context = context;
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(context);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** All provinces of the region data; empty before init. */
    public ArrayList<ProvinceBean> getProvinceBean() {
        return parseHelper.getProvinceBeanArrayList();
    }

    /**
     * The first province whose name occurs in the address (dashes removed), else the first
     * province; null for a null address or no data.
     */
    public ProvinceBean getProvinceBean(String address) {
        try {
            address = address.replace("-", "");
            ArrayList<ProvinceBean> list = getProvinceBean();
            for (ProvinceBean bean : list) {
                if (address.contains(bean.getName())) {
                    return bean;
                }
            }
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Like getProvinceBean(String) among the province's cities, after the province name is cut from the address. */
    public CityBean getCityBean(String address, ProvinceBean provinceBean) {
        try {
            address = address.replaceFirst(provinceBean.getName(), "");
            ArrayList<CityBean> list = provinceBean.getCityList();
            for (CityBean bean : list) {
                if (address.contains(bean.getName())) {
                    return bean;
                }
            }
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Like getProvinceBean(String) among the city's districts, after the city name is cut from the address. */
    public DistrictBean getDistrictBean(String address, CityBean cityBean) {
        try {
            address = address.replaceFirst(cityBean.getName(), "");
            ArrayList<DistrictBean> list = cityBean.getCityList();
            for (DistrictBean bean : list) {
                if (address.contains(bean.getName())) {
                    return bean;
                }
            }
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A popup at the bottom of the activity with three wheels, opened on the config's default
     * names. OK passes the centred province, city and district to the listener; cancel calls
     * onCancel. The activity behind is dimmed while it shows.
     */
    public void showCityPicker() {
        if (getProvinceBean().isEmpty() || (popupWindow != null && popupWindow.isShowing())) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView ok = button("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        districtWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        ArrayList<ProvinceBean> provinces = getProvinceBean();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinces.toArray(new ProvinceBean[0])));
        provinceWheel.setCurrentItem(indexOf(provinces, config.getDefaultProvinceName()));
        showCities();
        cityWheel.setCurrentItem(indexOf(cities(), config.getDefaultCityName()));
        showDistricts();
        districtWheel.setCurrentItem(indexOf(districts(), config.getDefaultDistrict()));
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showDistricts();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                popupWindow.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    List<CityBean> cities = cities();
                    List<DistrictBean> districts = districts();
                    listener.onSelected(getProvinceBean().get(provinceWheel.getCurrentItem()),
                            cities.isEmpty() ? null : cities.get(cityWheel.getCurrentItem()),
                            districts.isEmpty() ? null : districts.get(districtWheel.getCurrentItem()));
                }
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                utils.setBackgroundAlpha(context, 1f);
            }
        });
        // This stub dims the activity every time; citypicker dims it only when the config's
        // showBackground option is on.
        utils.setBackgroundAlpha(context, 0.5f);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Index of the bean whose toString (its name) equals name, else 0. */
    private static int indexOf(List<?> beans, String name) {
        for (int i = 0; i < beans.size(); i++) {
            if (name != null && name.equals(beans.get(i).toString())) {
                return i;
            }
        }
        return 0;
    }

    private List<CityBean> cities() {
        List<CityBean> list = getProvinceBean().get(provinceWheel.getCurrentItem()).getCityList();
        return list == null ? new ArrayList<CityBean>() : list;
    }

    private List<DistrictBean> districts() {
        List<CityBean> cities = cities();
        List<DistrictBean> list = cities.isEmpty() ? null : cities.get(cityWheel.getCurrentItem()).getCityList();
        return list == null ? new ArrayList<DistrictBean>() : list;
    }

    private void showCities() {
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities().toArray(new CityBean[0])));
        showDistricts();
    }

    private void showDistricts() {
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts().toArray(new DistrictBean[0])));
    }
}
