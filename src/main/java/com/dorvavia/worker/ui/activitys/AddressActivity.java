/*
 * Panel for choosing a province, city and district plus a street address, and returning them in an
 * AddressEvent on the default EventBus. Starting values come from the "address" and
 * "present_place" intent extras. present_place is an id that Constants lookups turn into the
 * starting ProvinceBean and the three labels. Selection runs as a chain of AddressDialogs,
 * province then city then district, and each one replaces provinceBean with the confirmed result.
 * Saving checks the labels and the address, posts the event and pops the panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AddressEvent;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.AddressDialog;
import com.dorvavia.worker.ui.components.SaveDialog;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.greenrobot.eventbus.EventBus;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.et_address)
    EditText et_address;

    /**
     * Holds the current selection. After the dialogs, getCityList().get(0) is the chosen city and
     * that city's getCityList().get(0) is the chosen district. It stays null until a province is
     * chosen, unless present_place was passed in.
     */
    ProvinceBean provinceBean;

    private String address;
    private String present_place;

    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_district)
    TextView tv_district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * Runs before initView so the extras are in place when the labels are filled.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("address")) {
            address = intent.getStringExtra("address");
        }

        if (intent.hasExtra("present_place")) {
            present_place = intent.getStringExtra("present_place");

            try {
                if (!TextUtils.isEmpty(present_place)) {
                    // Uses a clone of what Constants returns. The fixed id "110000" is used only
                    // when the present_place extra exists but is empty; if the extra is absent, or
                    // any step throws, provinceBean stays null.
                    provinceBean = Constants.getProvinceBean(present_place).clone();
                } else {
                    provinceBean = Constants.getProvinceBean("110000").clone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_save, R.id.img_back, R.id.tv_province, R.id.tv_city, R.id.tv_district})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // With no present_place the save runs at once. When one was passed in, a
                // SaveDialog that cannot be cancelled must be confirmed first.
                if (TextUtils.isEmpty(present_place)) {
                    doSave();
                } else {
                    SaveDialog saveDialog = new SaveDialog(context);
                    saveDialog.setClicklistener(new SaveDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            doSave();
                        }
                    });
                    saveDialog.setCancelable(false);
                    saveDialog.setCanceledOnTouchOutside(false);
                    saveDialog.show();
                }
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_province:
                // The province dialog starts from the current provinceBean, which may be null.
                AddressDialog addressProvinceDialog = new AddressDialog(this, "省份", provinceBean);
                addressProvinceDialog.setClicklistener(new AddressDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(ProvinceBean province) {
                        if (AddressActivity.this.provinceBean != null) {
                            // A different province id clears the city and district labels, so
                            // doSave refuses the old picks. On confirm, the city dialog opens
                            // immediately.
                            if (AddressActivity.this.provinceBean.getId() != province.getId()) {
                                tv_city.setText("");
                                tv_district.setText("");
                            }
                        }
                        AddressActivity.this.provinceBean = province;
                        tv_province.setText(province.getName());
                        showCityDialog();
                    }
                });

                addressProvinceDialog.setCancelable(false);
                addressProvinceDialog.setCanceledOnTouchOutside(false);

                addressProvinceDialog.show();
                break;
            case R.id.tv_city:
                // A city can be chosen only after a province.
                if (provinceBean == null) {
                    ShowMessage.showToast(AddressActivity.this, "请选择省份");
                    return;
                }
                showCityDialog();
                break;
            case R.id.tv_district:
                // A district can be chosen only when provinceBean has a non-empty city list.
                if (provinceBean == null || provinceBean.getCityList() == null || provinceBean.getCityList().isEmpty()) {
                    ShowMessage.showToast(AddressActivity.this, "请选择城市");
                    return;
                }
                showDistrictDialog();
                break;
        }
    }

    private void showCityDialog() {
        AddressDialog addressCityDialog = new AddressDialog(this, "城市", provinceBean);
        addressCityDialog.setClicklistener(new AddressDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(ProvinceBean province) {
                // The district label is cleared when the compared ids differ. The confirmed bean's
                // first city then becomes the selection, and the district dialog opens next.
                if (provinceBean.getCityList().get(0).getId() != null) {
                    if (provinceBean.getId() != province.getCityList().get(0).getId()) {
                        tv_district.setText("");
                    }
                }
                AddressActivity.this.provinceBean = province;
                tv_city.setText(province.getCityList().get(0).getName());
                showDistrictDialog();
            }
        });

        addressCityDialog.setCancelable(false);
        addressCityDialog.setCanceledOnTouchOutside(false);

        addressCityDialog.show();
    }

    private void showDistrictDialog() {
        AddressDialog addressDistrictDialog = new AddressDialog(this, "区/县", provinceBean);
        addressDistrictDialog.setClicklistener(new AddressDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(ProvinceBean province) {
                AddressActivity.this.provinceBean = province;
                // The chosen district is read as the first district of the first city in the
                // confirmed bean.
                tv_district.setText(province.getCityList().get(0).getCityList().get(0).getName());
            }
        });

        addressDistrictDialog.setCancelable(false);
        addressDistrictDialog.setCanceledOnTouchOutside(false);

        addressDistrictDialog.show();
    }

    /**
     * Validation reads the label texts, not provinceBean, in the order province, city, district,
     * address. Only the first empty one is reported.
     */
    private void doSave() {
        if (TextUtils.isEmpty(tv_province.getText().toString())) {
            ShowMessage.showToast(AddressActivity.this, "请选择省份");
            return;
        }
        if (TextUtils.isEmpty(tv_city.getText().toString())) {
            ShowMessage.showToast(AddressActivity.this, "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(tv_district.getText().toString())) {
            ShowMessage.showToast(AddressActivity.this, "请选择区/县");
            return;
        }
        if (TextUtils.isEmpty(et_address.getText().toString())) {
            ShowMessage.showToast(AddressActivity.this, "请填写详细地址");
            return;
        }

        try {
            // operating_area is the chosen district's id. operating_place joins the province, city
            // and district names with no separator, so names "A", "B" and "C" give "ABC".
            String operating_area = provinceBean.getCityList().get(0).getCityList().get(0).getId();

            String operating_place = provinceBean.getName() + provinceBean.getCityList().get(0).getName() + provinceBean.getCityList().get(0).getCityList().get(0).getName();

            EventBus.getDefault().post(new AddressEvent(operating_area, operating_place, et_address.getText().toString()));

            // An exception from these lookups is swallowed; in that case no event is posted and
            // the panel stays open.
            PanelManage.getInstance().PopView(null);
        } catch (Exception e) {
        }
    }

    /**
     * Fills et_address and the three labels from the extras, looking up each label separately from
     * present_place. An exception silently skips the remaining steps.
     */
    private void initView() {
        try {
            if (!TextUtils.isEmpty(address)) {
                et_address.setText(address);
            }

            if (!TextUtils.isEmpty(present_place)) {
                tv_province.setText(Constants.getProvinceBean(present_place).getName());
                tv_city.setText(Constants.getCityBean(present_place).getName());
                tv_district.setText(Constants.getDistrictBean(present_place).getName());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Address;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
