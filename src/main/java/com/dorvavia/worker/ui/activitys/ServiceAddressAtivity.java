/*
 * Lets the user pick service areas as a list of ServiceAddressView rows inside layout_second_pro,
 * and on confirmation hands them to other screens through an EventBus AreaEvent. On start, an
 * incoming "service_area" extra is split into rows; with no extra, one blank row is shown. Row
 * clicks, deletes and city picks all come back through one shared listener. That listener marks at
 * most one row with setDistrictView(true), never removes the last row, and refuses a city another
 * row already uses. On confirm, checkData validates every row and rebuilds service_area and
 * service_area_name, the two strings posted in the event.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AreaEvent;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.ui.components.ServiceAddressView;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceAddressAtivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.layout_second_pro)
    LinearLayout layout_second_pro;


    /**
     * Holds district ids, with rows separated by "@" and ids within a row by ","; it is both the
     * input read from the intent and the output built by checkData.
     */
    private String service_area;
    /**
     * The display form of the same selection: "province-city" pairs joined by ",".
     */
    private String service_area_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address);
        ButterKnife.bind(this);
        // Must run before initView, which uses service_area to decide between rebuilding rows and
        // adding one blank row.
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // Without the extra, service_area stays null; initView's TextUtils.isEmpty treats null the
        // same as an empty string.
        if (intent.hasExtra("service_area"))
            service_area = intent.getStringExtra("service_area");
    }

    @OnClick({R.id.img_back,R.id.linearLayout_add,R.id.tv_ok})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.linearLayout_add:
                addServiceCity();
                break;
            case R.id.tv_ok:
                // The event is posted only after validation passes; on failure a toast is shown
                // and the screen stays open.
                if (checkData()) {
                    EventBus.getDefault().post(new AreaEvent(service_area, service_area_name));
                    PanelManage.getInstance().PopView(null);
                }
                break;
           default:
                break;
        }
    }

    // True when the list already holds at least two other provinces
    private boolean checkProvince(List<String> provList, String province) {
        // Example: with provList ["A","B"] and province "C", num is 2, so a third province is
        // refused; with province "A", num is 1 and the row passes.
        int num = 0;
        for (String s : provList) {
            if (!s.equals(province)) {
                num++;
            }
        }
        return num >= 2;
    }

    private boolean checkData() {
        // Both strings are rebuilt from scratch on every call; if validation fails partway, they
        // keep whatever partial values were built so far.
        service_area = "";
        service_area_name = "";
        List<String> provList = new ArrayList<>();
        ProvinceBean mProvinceBean;
        for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
            mProvinceBean = ((ServiceAddressView) layout_second_pro.getChildAt(i)).getData();
            // provList holds only the provinces of earlier rows, so this rejects a row whose
            // province would be a third distinct one.
            if (checkProvince(provList, mProvinceBean.getName())) {
                ShowMessage.showToast(this, " 技工服务区域设置最多为两个省");
                return false;
            } else {
                if (!provList.contains(mProvinceBean.getName())) {
                    provList.add(mProvinceBean.getName());
                }
                if (TextUtils.isEmpty(mProvinceBean.getId())) {
                    ShowMessage.showToast(this, "请检查是否有些服务区域省份没有选择");
                    return false;
                } else if (mProvinceBean.getCityList() != null && !mProvinceBean.getCityList().isEmpty()) {
                    // Only the first city of each row's province is read, and a row whose city has
                    // no districts is rejected.
                    if (mProvinceBean.getCityList().get(0).getCityList() == null || mProvinceBean.getCityList().get(0).getCityList().isEmpty()) {
                        ShowMessage.showToast(this, "请检查省份“" + mProvinceBean.getName() + "-" + mProvinceBean.getCityList().get(0).getName() + "”是否选择了服务区");
                        return false;
                    }
                    if (!TextUtils.isEmpty(service_area_name)) {
                        service_area_name += ",";
                    }
                    service_area_name += mProvinceBean.getName() + "-" + mProvinceBean.getCityList().get(0).getName();
                    // Example: rows P1/C1 with districts 11 and 12, then P2/C2 with district 21,
                    // give service_area "11,12@21" and service_area_name "P1-C1,P2-C2".
                    if (!TextUtils.isEmpty(service_area)) {
                        service_area += "@";
                    }
                    CityBean cityBean = mProvinceBean.getCityList().get(0);
                    // The last id is added without a trailing comma, so each row's segment is a
                    // plain comma-separated list.
                    for (int i1 = 0; i1 < cityBean.getCityList().size(); i1++) {
                        if (i1 == cityBean.getCityList().size() - 1) {
                            service_area += cityBean.getCityList().get(i1).getId();
                        } else {
                            service_area += cityBean.getCityList().get(i1).getId() + ",";
                        }
                    }

                } else {
                    ShowMessage.showToast(this, "请检查省份“" + mProvinceBean.getName() + "”是否已经选择了服务城市");
                    return false;
                }
            }
        }

        // Compares every pair of "province-city" names to catch the same city chosen in two rows.
        String[] serviceCity = service_area_name.split(",");
        for (int i = 0; i < serviceCity.length; i++) {
            for (int j = i + 1; j < serviceCity.length; j++) {
                if (serviceCity[i].equals(serviceCity[j])) {
                    ShowMessage.showToast(this, "请检查服务区域“" + serviceCity[i] + "”是否多次选择");
                    return false;
                }
            }
        }

        return true;
    }

    private void initView() {
        if (TextUtils.isEmpty(service_area)) {
            addServiceCity();
        } else {
            // Each "@" segment becomes one row, and the segment string is passed to the
            // ServiceAddressView constructor.
            String[] areas = service_area.split("@");
            for (String area : areas) {
                addServiceCity(area);
            }
        }
    }

    private void addServiceCity(String data) {
        ServiceAddressView addressView = new ServiceAddressView(this, data);
        addressView.setClickListener(myClickListener);
        layout_second_pro.addView(addressView);
        // The loop also clears the new row, which is then set to true, leaving it as the only
        // marked row.
        for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
            ((ServiceAddressView) layout_second_pro.getChildAt(i)).setDistrictView(false);
        }
        addressView.setDistrictView(true);
    }


    /**
     * Works like the overload above but adds a blank row with no preset data.
     */
    private void addServiceCity() {
        ServiceAddressView addressView = new ServiceAddressView(this);
        addressView.setClickListener(myClickListener);
        layout_second_pro.addView(addressView);
        for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
            ((ServiceAddressView) layout_second_pro.getChildAt(i)).setDistrictView(false);
        }
        addressView.setDistrictView(true);
    }


    private ServiceAddressView.ClickListenerInterface myClickListener = new ServiceAddressView.ClickListenerInterface() {

        @Override
        public void onItemClick(ServiceAddressView serviceAddressView) {
            for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
                ((ServiceAddressView) layout_second_pro.getChildAt(i)).setDistrictView(false);
            }
            serviceAddressView.setDistrictView(true);
        }

        @Override
        public void onDeleClick(ServiceAddressView serviceAddressView) {
            // Refuses to remove the only remaining row, so deleting never leaves the list empty.
            if (layout_second_pro.getChildCount() > 1) {
                layout_second_pro.removeView(serviceAddressView);
            }
        }

        @Override
        public void onCheckClick(ServiceAddressView serviceAddressView, CityBean cityBean) {

            ProvinceBean data;
            for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
                data = ((ServiceAddressView) layout_second_pro.getChildAt(i)).getData();
                // Checks every row, including the one being edited, against its first city's id; a
                // match blocks the pick and shows a toast.
                if (!TextUtils.isEmpty(data.getId()) && data.getCityList() != null && !data.getCityList().isEmpty() && !TextUtils.isEmpty(data.getCityList().get(0).getId()) && data.getCityList().get(0).getId().equals(cityBean.getId())) {
                    ShowMessage.showToast(ServiceAddressAtivity.this, "服务区域“" + data.getName() + "-" + cityBean.getName() + "”已存在");
                    return;
                }
            }

            // Reached only when no row already uses this city.
            serviceAddressView.setCitySelect(cityBean);

        }
    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_ServiceAddress;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code.
        return false;
    }
}
