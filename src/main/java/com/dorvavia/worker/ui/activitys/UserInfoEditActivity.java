/*
 * Shows and edits the signed-in worker's profile: it fills the views from Constants.userBean, lets
 * the user change sex, native place, present place, service type, product types, service area and
 * avatar, and then submits everything with mApiService.updatePersonalInfo. The selections live in
 * shared fields: the place beans, productTypeBean, the four encoded product and year strings, and
 * service_area. initView seeds them, and picker callbacks and the EventBus handlers for
 * ProductEvent and AreaEvent replace them. The submit click reads them. Every server reply arrives
 * through apiListener, which on status "0" writes the new values back into Constants.userBean,
 * saves it as JSON under "UserInfo" and posts UserDetailEvent, while status "3" sends the user to
 * login.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AreaEvent;
import com.dorvavia.worker.events.ProductEvent;
import com.dorvavia.worker.events.UserDetailEvent;
import com.dorvavia.worker.interfaces.OnPruductItemClickListener;
import com.dorvavia.worker.interfaces.OnSexItemClickListener;
import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.PruductPickerView;
import com.dorvavia.worker.ui.components.SexPickerView;
import com.dorvavia.worker.utils.AndroidBug5497Workaround;
import com.dorvavia.worker.utils.ImageUtils;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A panel screen whose id is PanelInfo.ID_User_Detail; it is closed by PanelManage.PopView on back
 * or after a successful save.
 */
public class UserInfoEditActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.head_img)
    SimpleDraweeView head_img;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_photo)
    TextView et_photo;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_native)
    TextView tv_native;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.rl_service_type)
    RelativeLayout rl_service_type;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.rl_goods_type)
    RelativeLayout rl_goods_type;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.tv_service_address)
    TextView tv_service_address;

    /**
     * The chosen present place; only the district id is sent on submit, and the three beans
     * together become the picker's default selection.
     */
    ProvinceBean city_province;
    CityBean city_city;
    DistrictBean city_place;

    /**
     * The chosen native place, kept the same way as the present place but for the native picker.
     */
    ProvinceBean native_province;
    CityBean native_city;
    DistrictBean native_place;

    /**
     * Two separate picker instances, so each keeps its own default configuration and its own
     * callback target fields.
     */
    CityPickerView mCityPicker = new CityPickerView();
    CityPickerView mNativeCityPicker = new CityPickerView();
    SexPickerView mSexPicker = new SexPickerView();
    PruductPickerView mServicePicker = new PruductPickerView();
    /**
     * The selected service type; its servicevalue is submitted and passed to the product panel.
     */
    ProductTypeBean productTypeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        // initCity runs before initView, whose place lookups go through the same two pickers.
        initCity();
        initSex();
        initView();
        // The service picker needs the product type list, so when the cache is empty it is built
        // later in apiListener.getProductType after the fetch returns.
        if (Constants.productTypeList.isEmpty()) {
            mApiService.getProductType(apiListener);
        } else {
            initService();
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

    private void initView() {

        // An empty avatar URL leaves the view's default image in place.
        if (!TextUtils.isEmpty(Constants.userBean.getPassport_img()))
            head_img.setImageURI(Constants.userBean.getPassport_img());
        et_name.setText(Constants.userBean.getUser_name());
        et_photo.setText(Constants.userBean.getMobile());
        // Sex code "1" shows as 男 and any other value, including null, shows as 女; the submit path
        // maps the label back to "1" or "2".
        tv_sex.setText("1".equals(Constants.userBean.getUser_sex()) ? "男" : "女");
        tv_native.setText(Constants.userBean.getNative_place());
        tv_address.setText(Constants.userBean.getPresent_place());
        et_address.setText(Constants.userBean.getAddress());
        // This resolves to "" while the type list is still empty; apiListener.getProductType fills
        // the name in once the list arrives.
        String servicename = getProductType(Constants.userBean.getService_type());
        tv_service_type.setText(servicename);
        // This seeds the selection from the stored service value, so a save works without
        // reopening the service picker.
        productTypeBean = new ProductTypeBean();
        productTypeBean.setServicevalue(Constants.userBean.getService_type());
        productTypeBean.setServicename(servicename);
        productTypeBean.setSecond(new ArrayList<>());

        ProductTypeSecond main_pruduct = Constants.getMain_product_type();
        List<ProductTypeSecond> second_product = Constants.getSecond_product_type();
        String temp = "";

        // Encodes the main product as "value#id,id,..." with its third-level ids. For value "5"
        // with third ids 11 and 12, the result is "5#11,12"; with no third ids no "#" is added and
        // the result is just "5".
        if (main_pruduct != null) {
            main_product_type = main_pruduct.getProductvalue();
            for (int i = 0; i < main_pruduct.getThird().size(); i++) {
                if (i == 0) {
                    main_product_type += "#";
                    if (i == main_pruduct.getThird().size() - 1) {
                        main_product_type += main_pruduct.getThird().get(i).getThird_id();
                    } else {
                        main_product_type += main_pruduct.getThird().get(i).getThird_id() + ",";
                    }
                } else {
                    if (i == main_pruduct.getThird().size() - 1) {
                        main_product_type += main_pruduct.getThird().get(i).getThird_id();
                    } else {
                        main_product_type += main_pruduct.getThird().get(i).getThird_id() + ",";
                    }
                }
            }
            // main_year holds the code value of the main product's year; temp collects the display
            // names, with the main product first.
            main_year = main_pruduct.getYear().getCode_value();
            temp += main_pruduct.getProductname();
        }

        // Each second product is encoded like the main one and the entries are joined by "@",
        // while names and years are joined by ",". For entries 7 (third id 21) and 8 (no third
        // ids), the result is "7#21@8". When the list is null or empty, the field defaults are
        // kept.
        if (second_product != null && !second_product.isEmpty()) {
            second_product_type = "";
            second_year = "";
            // A comma is added between the main name and the second names only when a main name
            // exists.
            if (!TextUtils.isEmpty(temp)) {
                temp = temp + ",";
            }
            for (int i = 0; i < second_product.size(); i++) {
                ProductTypeSecond bean = second_product.get(i);
                if (i == second_product.size() - 1) {
                    temp += bean.getProductname();
                    second_year += bean.getYear().getCode_value();
                } else {
                    temp += bean.getProductname() + ",";
                    second_year += bean.getYear().getCode_value() + ",";
                }

                // The "@" separator goes before every entry except the first, since the string was
                // reset to "" above.
                if (!TextUtils.isEmpty(second_product_type)) {
                    second_product_type = second_product_type + "@";
                }

                second_product_type += bean.getProductvalue();
                for (int j = 0; j < bean.getThird().size(); j++) {
                    if (j == 0) {
                        second_product_type += "#";
                        if (j == bean.getThird().size() - 1) {
                            second_product_type += bean.getThird().get(j).getThird_id();
                        } else {
                            second_product_type += bean.getThird().get(j).getThird_id() + ",";
                        }
                    } else {
                        if (j == bean.getThird().size() - 1) {
                            second_product_type += bean.getThird().get(j).getThird_id();
                        } else {
                            second_product_type += bean.getThird().get(j).getThird_id() + ",";
                        }
                    }
                }
            }
        }
        tv_goods_type.setText(temp);

        // service_area holds "@"-separated entries whose first comma field is an area code; the
        // display becomes comma-joined "province-city" names.
        service_area = Constants.userBean.getArea();
        if (!TextUtils.isEmpty(service_area)) {
            String area_names = "";
            // For an entry starting with "123456", the province id looked up is "120000" and the
            // city id is "123400". An entry whose province or city is not found adds no name.
            String[] temp_area = service_area.split("@");
            for (String s : temp_area) {
                String[] temp_c = s.split(",");
                // The first two digits of an area code give the province, the first four the city
                String temp_p = temp_c[0].substring(0, 2) + "0000";
                String temp_cc = temp_c[0].substring(0, 4) + "00";
                for (ProvinceBean p : Constants.provinces) {
                    if (p.getId().equals(temp_p)) {
                        for (CityBean cb : p.getCityList()) {
                            if (cb.getId().equals(temp_cc)) {
                                if (!TextUtils.isEmpty(area_names))
                                    area_names += ",";
                                area_names += p.getName() + "-" + cb.getName();
                                break;
                            }
                        }
                        // Province scanning stops at the first province id match, even if no city
                        // in it matched.
                        break;
                    }
                }
            }
            tv_service_address.setText(area_names);
        }

        // Rebuilds the native place beans from the stored text, so the picker can open on the
        // saved place and submit has a district id.
        if (!TextUtils.isEmpty(Constants.userBean.getNative_place())) {
            native_province = mNativeCityPicker.getProvinceBean(Constants.userBean.getNative_place());
            native_city = mNativeCityPicker.getCityBean(Constants.userBean.getNative_place(), native_province);
            native_place = mNativeCityPicker.getDistrictBean(Constants.userBean.getNative_place(), native_city);
        }

        if (!TextUtils.isEmpty(Constants.userBean.getPresent_place())) {
            city_province = mCityPicker.getProvinceBean(Constants.userBean.getPresent_place());
            city_city = mCityPicker.getCityBean(Constants.userBean.getPresent_place(), city_province);
            city_place = mCityPicker.getDistrictBean(Constants.userBean.getPresent_place(), city_city);
        }
    }

    /**
     * A linear search over the cached type list that returns "" when nothing matches or the list
     * is empty.
     */
    private String getProductType(String str) {
        for (ProductTypeBean bean : Constants.productTypeList) {
            if (bean.getServicevalue().equals(str)) {
                return bean.getServicename();
            }
        }
        return "";
    }

    /**
     * The selected label is written straight into tv_sex; the parameter carries the label text
     * despite its name.
     */
    private void initSex() {
        mSexPicker.init(this);
        mSexPicker.setOnSexItemClickListener(new OnSexItemClickListener() {
            @Override
            public void onSelected(String province) {
                tv_sex.setText(province);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Both city pickers start from the same default config. When province and city names are equal
     * the text is city plus district, so for province "X", city "X" and district "Y" the text is
     * "XY"; otherwise all three names are joined.
     */
    private void initCity() {
        mCityPicker.init(this);
        CityConfig cityConfig = new CityConfig.Builder().build();
        mCityPicker.setConfig(cityConfig);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                city_province = province;
                city_city = city;
                city_place = district;
                if (province.getName().equals(city.getName())) {
                    tv_address.setText(city.getName() + district.getName());
                } else {
                    tv_address.setText(province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {
            }
        });

        mNativeCityPicker.init(this);
        mNativeCityPicker.setConfig(cityConfig);
        mNativeCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                native_province = province;
                native_city = city;
                native_place = district;
                if (province.getName().equals(city.getName())) {
                    tv_native.setText(city.getName() + district.getName());
                } else {
                    tv_native.setText(province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Picking a new service type replaces productTypeBean and clears the product codes, years and
     * goods label. The submit check on tv_goods_type then fails until products are chosen again
     * through the product panel.
     */
    private void initService() {
        mServicePicker.init(this, Constants.productTypeList);
        mServicePicker.setOnPruductItemClickListener(new OnPruductItemClickListener() {
            @Override
            public void onSelected(ProductTypeBean typeBean) {
                productTypeBean = new ProductTypeBean();
                productTypeBean.setServicename(typeBean.getServicename());
                productTypeBean.setServicevalue(typeBean.getServicevalue());
                productTypeBean.setSecond(new ArrayList<>());

                main_product_type = "";
                main_year = "";
                second_product_type = "";
                second_year = "";

                tv_service_type.setText(typeBean.getServicename());
                tv_goods_type.setText("");
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 162 pairs with the picker launched from head_img. Any failure while reading
        // or encoding the picked image ends without an upload and shows a message.
        if (resultCode != RESULT_OK) return;
        // Code 162 matches the request sent from the head_img click; only the first picked path is
        // read, converted by ImageUtils.getImageStr and uploaded.
        if (requestCode == 162 && resultCode == RESULT_OK && data != null) {
            try {
                List<String> strings = (List<String>) data.getExtras().get("result");
                String photo = ImageUtils.getImageStr(strings.get(0));
                mApiService.uploadUserAvatar(photo, Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
            } catch (Exception e) {
                ShowMessage.showToast(this, "图片读取失败");
            }

        }
    }

    /**
     * Picker settings: one image, no remembered selection, camera allowed, and a forced 1:1 crop
     * output at 200 by 200.
     */
    private ISListConfig getConfig() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.ico_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();

        return config;
    }

    @OnClick({R.id.img_back, R.id.tv_ok, R.id.rl_goods_type,
            R.id.rl_sex, R.id.rl_native, R.id.rl_address, R.id.rl_service_type,
            R.id.rl_service_address, R.id.head_img})
    public void onButterKnifeBtnClick(View v) {
        // One bundle shared by the cases that push a panel.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_service_address:
                // The current encoded area string lets the area panel preselect; its result comes
                // back as an AreaEvent.
                bundle.putString("service_area", service_area);
                PanelManage.getInstance().PushView(PanelInfo.ID_ServiceAddress, bundle);
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            // The checks run in order, and the first empty field shows its toast and returns, so
            // no request is sent.
            case R.id.tv_ok:

                if (TextUtils.isEmpty(tv_sex.getText().toString())) {
                    ShowMessage.showToast(this, "请输入性别");
                    return;
                }

                if (TextUtils.isEmpty(tv_native.getText().toString())) {
                    ShowMessage.showToast(this, "请输入籍贯");
                    return;
                }

                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    ShowMessage.showToast(this, "请输入现住地");
                    return;
                }

                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    ShowMessage.showToast(this, "请输入详细地址");
                    return;
                }

                if (TextUtils.isEmpty(tv_service_type.getText().toString())) {
                    ShowMessage.showToast(this, "请输入服务种类");
                    return;
                }

                if (TextUtils.isEmpty(tv_goods_type.getText().toString())) {
                    ShowMessage.showToast(this, "请输入商品种类");
                    return;
                }

                if (TextUtils.isEmpty(tv_service_address.getText().toString())) {
                    ShowMessage.showToast(this, "请选择可服务区域");
                    return;
                }

                // Maps the label back to a code: 男 becomes "1" and anything else becomes "2".
                String user_sex = "男".equals(tv_sex.getText().toString()) ? "1" : "2";
                // Places are sent as district ids rather than display text, and the product fields
                // in their "#"/"@" encoded forms; the reply arrives in
                // apiListener.updatePersonalInfo.
                mApiService.updatePersonalInfo(
                        Constants.userBean.getUser_id(),
                        et_address.getText().toString(),
                        user_sex,
                        native_place.getId(),
                        city_place.getId(),
                        productTypeBean.getServicevalue(),
                        main_product_type,
                        main_year,
                        second_product_type,
                        second_year,
                        service_area,
                        Constants.userBean.getToken(), apiListener);

                break;
            case R.id.head_img:
                // Request code 162 is matched in onActivityResult.
                ISNav.getInstance().toListActivity(this, getConfig(), 162);
                break;
            case R.id.rl_address:

                // When a full triple is selected, a fresh config makes it the picker's default;
                // otherwise the last config set stays in use.
                if (mCityPicker != null) {
                    if (city_province != null && city_city != null && city_place != null) {
                        CityConfig cityConfig = new CityConfig.Builder().build();
                        cityConfig.setDefaultProvinceName(city_province.getName());
                        cityConfig.setDefaultCityName(city_city.getName());
                        cityConfig.setDefaultDistrict(city_place.getName());
                        mCityPicker.setConfig(cityConfig);
                    }
                    mCityPicker.showCityPicker();
                }

                break;
            case R.id.rl_native:

                if (mNativeCityPicker != null) {
                    if (native_province != null && native_city != null && native_place != null) {
                        CityConfig cityConfig = new CityConfig.Builder().build();
                        cityConfig.setDefaultProvinceName(native_province.getName());
                        cityConfig.setDefaultCityName(native_city.getName());
                        cityConfig.setDefaultDistrict(native_place.getName());
                        mNativeCityPicker.setConfig(cityConfig);
                    }
                    mNativeCityPicker.showCityPicker();
                }

                break;
            case R.id.rl_sex:

                if (mSexPicker != null) {
                    mSexPicker.showSexPicker();
                }

                break;
            case R.id.rl_service_type:

                if (mServicePicker != null) {
                    mServicePicker.showServicePicker();
                }

                break;
            case R.id.rl_goods_type:

                // The product panel receives the service value plus the combined current
                // selection, and its result returns as a ProductEvent.
                if (productTypeBean == null) {
                    ShowMessage.showToast(this, "请选择服务种类");
                    return;
                }

                String productTypeIds = "";
                String workYearIds = "";
                // The main and second codes are joined by "@" and the years by ",". For main
                // "5#11,12" year "3" and second "7#21" year "4", this gives "5#11,12@7#21" and
                // "3,4". With no main product both stay empty even if second values exist.
                if (!TextUtils.isEmpty(main_product_type)) {
                    productTypeIds = main_product_type;
                    workYearIds = main_year;
                    if (!TextUtils.isEmpty(second_product_type)) {
                        productTypeIds += "@" + second_product_type;
                        workYearIds += "," + second_year;
                    }
                }

                bundle.putSerializable("productTypeId", productTypeBean.getServicevalue());
                bundle.putString("secondProductTypeIds", productTypeIds);
                bundle.putString("workYearIds", workYearIds);
                PanelManage.getInstance().PushView(PanelInfo.ID_Product, bundle);
                break;

        }
    }

    /**
     * A single listener serves the type fetch, avatar upload and profile update, and its callbacks
     * update views of this screen.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {


        @Override
        public void getProductType(List<ProductTypeBean> productTypeList) {
            // This caches the list globally, then resolves the name for the service value that
            // initView stored in productTypeBean, and only then builds the service picker.
            Constants.productTypeList = productTypeList;
            String servicename = UserInfoEditActivity.this.getProductType(productTypeBean.getServicevalue());
            tv_service_type.setText(servicename);
            productTypeBean.setServicename(servicename);
            initService();
        }

        @Override
        public void uploadUserAvatar(AvatarResp resp) {
            // Status "3" ends the session and opens login; status "0" stores the new avatar URL,
            // saves the user JSON and notifies listeners; any other status does nothing.
            if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                Constants.userBean.setPassport_img(resp.url);
                head_img.setImageURI(Constants.userBean.getPassport_img());

                String user_json = gson.toJson(Constants.userBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", user_json);

                EventBus.getDefault().post(new UserDetailEvent());
            }
        }

        @Override
        public void updatePersonalInfo(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // Only after the server accepts are the local fields copied into userBean;
                    // latitude and longitude are reset to 0.
                    Constants.userBean.setAddress(et_address.getText().toString());
                    Constants.userBean.setNative_place(tv_native.getText().toString());
                    Constants.userBean.setPresent_place(tv_address.getText().toString());
                    Constants.userBean.setService_type(productTypeBean.getServicevalue());
                    Constants.userBean.setLatitude(0D);
                    Constants.userBean.setLongitude(0D);

                    // Converts the encoded strings into userBean's storage form. Main "5#11,12"
                    // with second "7#21@8" gives product_type "5,7,8" and third_product_type
                    // "11,12@21@"; the year string is main_year plus "," plus second_year.
                    String temp_year = main_year;
                    if (!TextUtils.isEmpty(second_year)) {
                        temp_year += "," + second_year;
                    }
                    String[] temp_main_product = main_product_type.split("#");
                    String temp_product = "" + temp_main_product[0];
                    String temp_third = "" + (temp_main_product.length > 1 ? temp_main_product[1] : "");

                    if (!TextUtils.isEmpty(second_product_type)) {
                        String[] temp_second_product = second_product_type.split("@");
                        for (String tmp : temp_second_product) {
                            temp_third += "@";
                            String[] tmp_product = tmp.split("#");
                            temp_product += "," + tmp_product[0];
                            temp_third += (tmp_product.length > 1 ? tmp_product[1] : "");
                        }
                    }

                    Constants.userBean.setProduct_type(temp_product);
                    Constants.userBean.setYear(temp_year);
                    Constants.userBean.setThird_product_type(temp_third);
                    Constants.userBean.setArea(service_area);
                    String user_sex = "男".equals(tv_sex.getText().toString()) ? "1" : "2";
                    Constants.userBean.setUser_sex(user_sex);
                    String user_json = gson.toJson(Constants.userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", user_json);

                    ShowMessage.showToast(context, "个人信息更改成功");
                    EventBus.getDefault().post(new UserDetailEvent());
                    // The screen closes only on success; a failed or null reply keeps it open for
                    // another try.
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "个人信息更改失败");
                }
            } else {
                ShowMessage.showToast(context, "个人信息更改失败");
            }
        }
    };

    /**
     * These default to "", so the concatenation and split in the submit and reply paths work
     * before any selection.
     */
    private String main_product_type = "";
    private String main_year = "";

    private String second_product_type = "";
    private String second_year = "";

    /**
     * The area panel's result replaces both the encoded area string that is submitted and the text
     * shown.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AreaEvent event) {
        service_area = event.area;
        tv_service_address.setText(event.name);
    }

    /**
     * The product panel's result replaces all four encoded fields; the label shows only
     * main_product_name.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ProductEvent event) {
        main_product_type = event.main_product_type;
        main_year = event.main_year;
        second_product_type = event.second_product_type;
        second_year = event.second_year;
        tv_goods_type.setText(event.main_product_name);
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_User_Detail;
    }


    /**
     * Null until initView copies the stored area; the submit check uses tv_service_address, not
     * this field.
     */
    String service_area;

    /**
     * Returns false for every key code and handles none here.
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
