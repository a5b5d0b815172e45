/*
 * Collects a worker's registration details and submits them in one register request. The mobile
 * number, password, verification number and SMS code arrive as Intent extras. The service kind is
 * picked in an in-page picker. Main and secondary services, the service area and the home address
 * are handled on other panels pushed through PanelManage, and EventBus event handlers here store
 * the values they carry. After every change the code checks whether all required fields are set
 * and restyles the confirm button. On a successful response it completes the user record from
 * local fields, caches it in Constants and shared preferences, posts RegisterSuccessEvent and pops
 * the panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dorvavia.worker.events.AreaEvent;
import com.dorvavia.worker.events.ProductEvent;
import com.dorvavia.worker.events.RegisterSuccessEvent;
import com.dorvavia.worker.interfaces.OnPruductItemClickListener;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.PruductPickerView;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterDeatilActivity extends BaseActivity {

    /**
     * Service-kind picker. It is initialised with the product type list only once that list is
     * available, either from the cache or from the fetch in onCreate.
     */
    PruductPickerView mServicePicker = new PruductPickerView();
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_service_address)
    TextView tv_service_address;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_service_main)
    TextView tv_service_main;
    @BindView(R.id.tv_service_second)
    TextView tv_service_second;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_desc)
    TextView tv_desc;


    private String mobile; //手机号
    private String user_pwd; //密码
    /**
     * Read from the verify_no extra and passed unchanged to doRegister.
     */
    private String verify_no;
    private String code; //短信验证码
    private String user_name; //用户名称
    /**
     * Selected service kind. Choosing a new one clears the main and secondary selections below.
     */
    private String service_type; //服务类型
    /**
     * Main service in the form "type#third", split on '#' when the stored user record is built.
     * The secondary value may hold several such entries joined by '@'.
     */
    private String main_product_type; //主要服务类型
    private String main_year; //主要服务年限
    private String second_product_type; //次要服务类型
    private String second_year; //次要服务年限
    private String present_place; //现居住地
    private String address; //现居详细地址
    /**
     * Service area value set from AreaEvent. present_place and address are set from AddressEvent.
     */
    private String service_area; //服务区域

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_detail);
        ButterKnife.bind(this);
        getBundle(getIntent());
        // Product types are cached in Constants. When the cache is empty they are fetched, and
        // initService runs from the response callback instead of here.
        if(Constants.productTypeList.isEmpty()){
            mApiService.getProductType(apiListener);
        }else{
            initService();
        }

        // Work years are fetched only to fill the cache; this class does not read the list itself.
        if(Constants.myWorkYearBeanList.isEmpty()){
            mApiService.getWorkYear(apiListener);
        }

        // Each edit of the name re-runs the completeness check, and that check is also what copies
        // the typed text into user_name.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBackground();
            }
        });
    }

    /**
     * Each extra is copied only if present, so a missing one leaves its field null and doRegister
     * receives null for it.
     */
    private void getBundle(Intent intent) {
        if(intent.hasExtra("mobile")){
            mobile = intent.getStringExtra("mobile");
        }
        if (intent.hasExtra("user_pwd")) {
            user_pwd = intent.getStringExtra("user_pwd");
        }
        if(intent.hasExtra("verify_no")) {
            verify_no = intent.getStringExtra("verify_no");
        }
        if(intent.hasExtra("code")) {
            code = intent.getStringExtra("code");
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Register_Detail;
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

    @OnClick({R.id.img_back, R.id.tv_ok, R.id.tv_address, R.id.tv_service_address, R.id.tv_service_type, R.id.tv_service_main, R.id.tv_service_second})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Checks run in the same order as checkData and stop with a toast at the first
                // missing value. user_name is the value last copied by checkData, which runs on
                // every name edit and every selection event.
                if(TextUtils.isEmpty(user_name)){
                    ShowMessage.showToast(this, "请输入名称");
                    return;
                }
                if(TextUtils.isEmpty(service_type)){
                    ShowMessage.showToast(this, "请选择服务种类");
                    return;
                }
                if(TextUtils.isEmpty(main_product_type)){
                    ShowMessage.showToast(this, "请选择主服务");
                    return;
                }
                if(TextUtils.isEmpty(service_area)){
                    ShowMessage.showToast(this, "请选择服务区域");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    ShowMessage.showToast(this, "请选择现住址");
                    return;
                }
                // The empty strings fill request parameters this screen does not collect. The
                // response arrives in apiListener.doRegister.
                mApiService.doRegister(mobile,user_pwd,service_area,user_name,verify_no,code,"","",present_place,address,service_type,main_product_type,main_year,second_product_type,second_year,"",apiListener);
                break;

            case R.id.tv_service_type:
                if(mServicePicker!=null){
                    mServicePicker.showServicePicker();
                }
                break;
            case R.id.tv_service_main:
                // Main and secondary services are chosen within a service kind, so neither panel
                // opens until a kind is picked.
                if(TextUtils.isEmpty(service_type)){
                    ShowMessage.showToast(this, "请选择服务种类");
                    return;
                }
                // Besides its own current values, the displayed name of the other service slot is
                // handed to the pushed panel.
                Bundle bundle_main = new Bundle();
                bundle_main.putSerializable("service_type", service_type);
                bundle_main.putString("main_product_type", main_product_type);
                bundle_main.putString("main_year", main_year);
                bundle_main.putString("second_product_name", tv_service_second.getText().toString());
                PanelManage.getInstance().PushView(PanelInfo.ID_Service_Main, bundle_main);


                break;
            case R.id.tv_service_second:
                if(TextUtils.isEmpty(service_type)){
                    ShowMessage.showToast(this, "请选择服务种类");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("service_type", service_type);
                bundle.putString("main_product_name", tv_service_main.getText().toString());
                bundle.putString("second_product_type", second_product_type);
                bundle.putString("second_year", second_year);
                PanelManage.getInstance().PushView(PanelInfo.ID_Service_Second, bundle);

                break;
            case R.id.tv_address:

                // The current place and detail address are handed to the address panel.
                Bundle bundle_add = new Bundle();
                bundle_add.putString("present_place", present_place);
                bundle_add.putString("address", address);
                PanelManage.getInstance().PushView(PanelInfo.ID_Address, bundle_add);
                break;
            case R.id.tv_service_address:

                Bundle bundle_area = new Bundle();
                bundle_area.putString("service_area", service_area);

                PanelManage.getInstance().PushView(PanelInfo.ID_ServiceAddress, bundle_area);
                break;
        }
    }

    /**
     * A complete form gets the shape_corner49 background and shows tv_desc. Otherwise it gets
     * shape_corner50 and tv_desc is set to GONE, so it takes no space.
     */
    private void setBtnBackground() {
        if(checkData()){
            tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_corner49));
            tv_desc.setVisibility(View.VISIBLE);
        }else{
            tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_corner50));
            tv_desc.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes user_name from the input as a side effect. The do-while(false) lets any empty
     * required field break out to return false. Secondary service, secondary year, main year and
     * present_place are not required.
     */
    private boolean checkData() {
        user_name = et_name.getText().toString();
        do {
            if(TextUtils.isEmpty(user_name)){
                break;
            }
            if(TextUtils.isEmpty(service_type)){
                break;
            }
            if(TextUtils.isEmpty(main_product_type)){
                break;
            }
            if(TextUtils.isEmpty(service_area)){
                break;
            }
            if(TextUtils.isEmpty(address)){
                break;
            }
            return true;
        } while (false);
        return false;
    }

    private void initService() {
        //服务种类
        mServicePicker.init(this,Constants.productTypeList);
        // Picking a kind stores its value and label, then clears the main and secondary services,
        // their years and their labels. It then re-evaluates the button, because main_product_type
        // is now empty.
        mServicePicker.setOnPruductItemClickListener(new OnPruductItemClickListener() {
            @Override
            public void onSelected(ProductTypeBean bean) {
                service_type = bean.getServicevalue();
                tv_service_type.setText(bean.getServicename());
                main_product_type = "";
                main_year = "";
                second_product_type = "";
                second_year = "";
                tv_service_main.setText("");
                tv_service_second.setText("");
                setBtnBackground();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * One listener receives the product type, register and work year responses for this screen.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getProductType(List<ProductTypeBean> productTypeList) {
            Constants.productTypeList = productTypeList;
            initService();
        }

        @Override
        public void doRegister(UserBean userBean) {
            if(userBean!=null){

                // Status "0" means success. "2" and "3" each get their own failure message, and
                // any other status, or a null bean, gets a generic one.
                if("0".equals(userBean.getStatus())){

                    userBean.setAddress(address);
                    userBean.setCard_type("1");
                    userBean.setEmail("");
                    userBean.setUser_pwd(user_pwd);
                    userBean.setPassport_img("");
                    userBean.setService_type(service_type);
                    userBean.setUser_name(user_name);
                    userBean.setMobile(mobile);
                    // Years are joined with a comma: main "3" and secondary "5" give "3,5". With
                    // no secondary year the value stays "3".
                    String year = main_year;
                    if(!TextUtils.isEmpty(second_year)){
                        year+=","+second_year;
                    }
                    String type = "";
                    String thirdtype = "";
                    // Builds two parallel strings: product types joined by ',' and third-level
                    // types joined by '@'. For main "A#x" and secondary "B#y@C#z", type becomes
                    // "A,B,C" and thirdtype becomes "x@y@z". Each entry needs a '#' separator,
                    // because index 1 of its split is read.
                    String[] split = main_product_type.split("#");
                    type+=split[0];
                    thirdtype+=split[1];
                    if(!TextUtils.isEmpty(second_product_type)){
                        String[] split_secondsss = second_product_type.split("@");

                        for (String s_type:split_secondsss
                             ) {
                            thirdtype+="@";
                            String[] split_second = s_type.split("#");
                            type+=","+split_second[0];
                            thirdtype+=split_second[1];
                        }
                    }

                    userBean.setProduct_type(type);
                    userBean.setYear(year);
                    userBean.setThird_product_type(thirdtype);

                    userBean.setArea(service_area);

                    Constants.userBean = userBean;
                    // The completed record is serialised with gson and stored under the UserInfo
                    // key. The device registration call then uses the user id and token from that
                    // record.
                    String userinfo = gson.toJson(Constants.userBean);

                    SharedPreferencesUtils.getInstance().put("UserInfo", userinfo);
                    //注册设备参数
                    mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());

                    // is_valid "1" gets a longer toast than other values. Both paths then go on to
                    // post the event and pop the panel.
                    if ("1".equals(userBean.getIs_valid())) {
                        ShowMessage.showToast(context, "注册成功可以登入系统，但是未审核通过的工人，平台不派单，工人也不能接单");

                    } else {
                        ShowMessage.showToast(context, "注册成功");
                    }

                    //发送广播
                    RegisterSuccessEvent registerSuccessEvent=new RegisterSuccessEvent(user_name,user_pwd);
                    // Posts the name and password to the default bus before this panel is popped.
                    EventBus.getDefault().post(registerSuccessEvent);
                    PanelManage.getInstance().PopView(null);

                }else if("2".equals(userBean.getStatus())){
                    ShowMessage.showToast(context, "用户名已经存在");
                }else if("3".equals(userBean.getStatus())){
                    ShowMessage.showToast(context, "短信验证码错误");
                }else{
                    ShowMessage.showToast(context, "注册失败");
                }

            }else{
                ShowMessage.showToast(context, "注册失败");
            }
        }

        @Override
        public void getWorkYear(List<WorkYearBean> myWorkYearBeanList) {
            Constants.myWorkYearBeanList = myWorkYearBeanList;
        }
    };


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Delivered on the main thread, with priority 100 placing this handler ahead of lower-priority
     * subscribers to the same event type.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AddressEvent event) {
        this.present_place=event.present_place;
        this.address=event.address;
        // The label is present_place_name followed directly by the detail address: name "X" and
        // address "Y" show "XY" with no separator.
        tv_address.setText(event.present_place_name+address);
        setBtnBackground();
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AreaEvent event) {
        this.service_area=event.area;
        tv_service_address.setText(event.name);
        setBtnBackground();
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ProductEvent event){
        // Only non-empty fields overwrite, so an event carrying just main-service values leaves
        // the secondary ones unchanged. An empty value in the event never clears a stored one.
        if(!TextUtils.isEmpty(event.main_product_type)){
            this.main_product_type=event.main_product_type;
        }
        if(!TextUtils.isEmpty(event.main_year)){
            this.main_year=event.main_year;
        }
        if(!TextUtils.isEmpty(event.second_product_type)){
            this.second_product_type=event.second_product_type;
        }
        if(!TextUtils.isEmpty(event.second_year)){
            this.second_year=event.second_year;
        }
        if(!TextUtils.isEmpty(event.main_product_name)){
            tv_service_main.setText(event.main_product_name);
        }
        if(!TextUtils.isEmpty(event.second_product_name)){
            tv_service_second.setText(event.second_product_name);
        }
        setBtnBackground();
    }


}
