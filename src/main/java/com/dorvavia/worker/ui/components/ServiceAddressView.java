/*
 * Swipeable row for editing one service area: a province, one city and a set of that city's
 * districts chosen in a flow layout. The province and city labels open MyCityPickerView pickers
 * fed from Constants.provinces, and each pick updates the shared provinceBean, whose city list the
 * code here sets either empty or to a single copied city. When built with a comma-separated
 * service_area string, initViews restores province, city and selected districts through
 * getProvince. Item, delete and city-pick events go to an optional listener, and getData copies
 * the flow layout's selection into provinceBean before returning it.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 服务地址view
 */
public class ServiceAddressView extends LinearLayout {
    private Context context;
    SwipeMenuLayout swipeMenuLayout;
    TextView tv_Province;
    TextView tv_City;
    RelativeLayout rl_District;
    MyFlowLayout ll_District;
    LinearLayout ll_all;
    ImageView imgAll;

    private ClickListenerInterface listener;

    /**
     * Mirror of the flow layout's all-selected state; drives the imgAll check icon and is reset to
     * false whenever the province or city changes.
     */
    boolean mIsAll = false;

    public void setClickListener(ClickListenerInterface clickListener) {
        this.listener = clickListener;
    }

    public interface ClickListenerInterface {

        public void onItemClick(ServiceAddressView v);//点击回调

        public void onDeleClick(ServiceAddressView v);//删除点击回调

        public void onCheckClick(ServiceAddressView v, CityBean data);//城市选择回调
    }

    /**
     * Working result edited by the pickers and returned by getData; its single city's district
     * list becomes the selection.
     */
    private ProvinceBean provinceBean = new ProvinceBean();

    public ServiceAddressView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * service_area is assigned before initViews because initViews reads it to restore a saved
     * selection; the other constructors leave it null, so nothing is restored.
     */
    public ServiceAddressView(Context context, String service_area) {
        super(context);
        this.service_area = service_area;
        initViews(context);
    }

    public ServiceAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * Linear search of Constants.provinces by id; returns null when none matches.
     */
    private ProvinceBean getProvinceBean(String id) {
        for (ProvinceBean data : Constants.provinces) {
            if (data.getId().equals(id)) {
                return data;
            }
        }
        return null;
    }

    private void initViews(Context context) {
        this.context = context;

        // Inflated with attachToRoot true, so the layout becomes this view's children and the
        // returned view is this one.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_service_address, this, true);
        swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
        view.findViewById(R.id.layout_context).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(ServiceAddressView.this);
                }
            }
        });
        view.findViewById(R.id.layout_context).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the swipe menu; returning true consumes the press so no click follows it.
                swipeMenuLayout.smoothExpand();
                return true;
            }
        });
        view.findViewById(R.id.layout_dele).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleClick(ServiceAddressView.this);
                }
            }
        });
        tv_Province = view.findViewById(R.id.tv_Province);
        tv_City = view.findViewById(R.id.tv_City);
        rl_District = view.findViewById(R.id.rl_District);
        ll_District = view.findViewById(R.id.ll_District);
        ll_all = view.findViewById(R.id.ll_all);
        imgAll = view.findViewById(R.id.imgAll);
        // Keeps mIsAll and the icon in step when the flow layout reports that all or not all
        // districts are selected.
        ll_District.setClickListener(new MyFlowLayout.AllClickListenerInterface() {
            @Override
            public void onAllClick(boolean isAll) {
                mIsAll = isAll;
                if (mIsAll){
                    imgAll.setImageResource(R.drawable.ico_check_p_style1);
                }else {
                    imgAll.setImageResource(R.drawable.ico_check_n_style1);
                }

            }
        });

        ll_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag and pushes the new state into the flow layout through
                // setAllSelect.
                mIsAll = !mIsAll;
                ll_District.setAllSelect(mIsAll);
                if (mIsAll){
                    imgAll.setImageResource(R.drawable.ico_check_p_style1);
                }else {
                    imgAll.setImageResource(R.drawable.ico_check_n_style1);
                }
            }
        });

        tv_Province.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCityPickerView pickerView = new MyCityPickerView.Builder(context,
                        new MyCityPickerView.OnSelectListener() {
                            @Override
                            public void onProvinceSelect(ProvinceBean province, View v) {
                                // A new province discards any city and districts: the city list is
                                // emptied, the city label reset, and the district row cleared and
                                // hidden.
                                provinceBean.setCityList(new ArrayList<>());
                                provinceBean.setId(province.getId());
                                provinceBean.setName(province.getName());
                                tv_Province.setText(provinceBean.getName());
                                tv_City.setText("请选择");
                                ll_District.removeAllViews();
                                rl_District.setVisibility(GONE);

                                mIsAll = false;
                                imgAll.setImageResource(R.drawable.ico_check_n_style1);
                            }

                            @Override
                            public void onCitySelect(CityBean city, View v) {
                            }
                        }).setProvinceData(Constants.provinces).build();
                pickerView.show();
            }
        });
        tv_City.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A city can only be picked after a province, because the picker's cities come
                // from that province.
                if (TextUtils.isEmpty(provinceBean.getId())) {
                    ShowMessage.showToast(context, "请先选择省份");
                    return;
                }
                MyCityPickerView pickerView = new MyCityPickerView.Builder(context,
                        new MyCityPickerView.OnSelectListener() {

                            @Override
                            public void onProvinceSelect(ProvinceBean province, View v) {
                            }

                            @Override
                            public void onCitySelect(CityBean city, View v) {
                                // With a listener, the pick goes to onCheckClick and the district
                                // views are not touched here; without one, setCitySelect applies
                                // it directly.
                                if (listener != null) {
                                    listener.onCheckClick(ServiceAddressView.this, city);
                                } else {
                                    setCitySelect(city);
                                }
                                mIsAll = false;
                                imgAll.setImageResource(R.drawable.ico_check_n_style1);
                            }
                        }).setCityData(getProvinceBean(provinceBean.getId()).getCityList()).build();
                pickerView.show();
            }
        });
        // Restore path: after getProvince, the labels show the saved province and city, the flow
        // layout is filled with every district of that city from Constants.provinces, and then the
        // saved districts are marked selected.
        if (!TextUtils.isEmpty(service_area)) {
            getProvince();
            if (!TextUtils.isEmpty(provinceBean.getId())) {
                tv_Province.setText(provinceBean.getName());
                if (provinceBean.getCityList() != null && !provinceBean.getCityList().isEmpty()) {
                    tv_City.setText(provinceBean.getCityList().get(0).getName());
                    rl_District.setVisibility(VISIBLE);
                    ll_District.removeAllViews();
                    // Districts parsed from service_area, applied as the selection only after the
                    // full label set has been added.
                    ArrayList<DistrictBean> districtList = provinceBean.getCityList().get(0).getCityList();
                    for (ProvinceBean data : Constants.provinces) {
                        if (data.getId().equals(provinceBean.getId())) {
                            for (CityBean cityBean : data.getCityList()) {
                                if (cityBean.getId().equals(provinceBean.getCityList().get(0).getId())) {
                                    ll_District.setLables(cityBean.getCityList());
                                }
                            }
                        }
                    }
                    ll_District.setSelectData(districtList);
                }
            }
        }

    }

    /**
     * Stores a copy of the city, with an empty district list, as the only city in provinceBean,
     * then shows all of the picked city's districts as labels; getData later reads the selection
     * back.
     */
    public void setCitySelect(CityBean city) {
        CityBean bean = new CityBean();
        bean.setId(city.getId());
        bean.setName(city.getName());
        bean.setCityList(new ArrayList<DistrictBean>());
        provinceBean.setCityList(new ArrayList<>(Arrays.asList(bean)));
        tv_City.setText(bean.getName());
        rl_District.setVisibility(VISIBLE);
        ll_District.removeAllViews();

        ArrayList<DistrictBean> districtList = city.getCityList();
        ll_District.setLables(districtList);


    }

    private String service_area;

    private void getProvince() {
        // Any exception, such as a first code shorter than four characters, is swallowed, leaving
        // provinceBean filled only as far as it got.
        try {
            // service_area is a comma-separated list of district codes; the first code gives the
            // province (first two characters plus 0000) and the city (first four plus 00).
            // Example: 110105,110108 gives province 110000 and city 110100.
            String[] ids = service_area.split(",");
            String provinceId = ids[0].substring(0, 2) + "0000";

            String cityId = ids[0].substring(0, 4) + "00";
            for (ProvinceBean data : Constants.provinces) {
                if (data.getId().equals(provinceId)) {
                    provinceBean.setCityList(new ArrayList<>());
                    provinceBean.setId(data.getId());
                    provinceBean.setName(data.getName());

                    // The city list was already reset for this province, so when no city id
                    // matches, the province is kept with no city and initViews shows no city.
                    for (CityBean cityBean : data.getCityList()) {
                        if (cityBean.getId().equals(cityId)) {
                            CityBean bean = new CityBean();
                            bean.setId(cityBean.getId());
                            bean.setName(cityBean.getName());
                            ArrayList<DistrictBean> districtList = new ArrayList<>();

                            provinceBean.setCityList(new ArrayList<>(Arrays.asList(bean)));
                            // Ids are matched in input order against this city's districts only;
                            // ids not found there are skipped, and the first match for each id is
                            // kept.
                            for (String id : ids) {
                                for (DistrictBean districtBean : cityBean.getCityList()) {
                                    if (districtBean.getId().equals(id)) {
                                        districtList.add(districtBean);
                                        break;
                                    }
                                }
                            }
                            bean.setCityList(districtList);

                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public ProvinceBean getData() {
        try {

            // Writes the flow layout's current selection into the single city; if no city was
            // chosen, the exception is swallowed and provinceBean is returned without districts.
            ArrayList<DistrictBean> cityList = ll_District.getSelectData();
            provinceBean.getCityList().get(0).setCityList(cityList);

        } catch (Exception e) {

        }
        // Returns the field itself, so later edits in this view change the object the caller
        // holds.
        return provinceBean;
    }

    /**
     * The district row shows only when isCity is true and the flow layout has at least one label.
     */
    public void setDistrictView(boolean isCity) {
        if (isCity) {
            if (ll_District.getChildCount() == 0) {
                rl_District.setVisibility(GONE);
            } else {
                rl_District.setVisibility(VISIBLE);
            }
        } else {
            rl_District.setVisibility(GONE);
        }
    }
}
