/*
 * Shows and edits the worker's service settings: service type, one main product, any second
 * products with their years, and service areas. onCreate fetches the shared lookup lists in
 * Constants when they are empty, then initView rebuilds local encoded strings and labels from
 * Constants.userBean. Clicks push panels through PanelManage with the current values. Choices
 * arrive as ProductEvent and AreaEvent posts, which update the fields and send updatePersonalInfo.
 * A status "0" reply writes the fields into the shared user bean, saves it as JSON in shared
 * preferences and posts UserDetailEvent.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AreaEvent;
import com.dorvavia.worker.events.ProductEvent;
import com.dorvavia.worker.events.UserDetailEvent;
import com.dorvavia.worker.interfaces.OnPruductItemClickListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.PruductPickerView;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoServiceActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_service_main)
    TextView tv_service_main;
    @BindView(R.id.tv_service_second)
    TextView tv_service_second;
    @BindView(R.id.tv_service_address)
    TextView tv_service_address;

    /**
     * Initialized in initService with the shared product type list, either in onCreate or once the
     * list arrives from the API.
     */
    PruductPickerView mServicePicker = new PruductPickerView();

    /**
     * Main product, encoded as its product value, then '#', then its third-level ids joined by
     * commas. With no third-level ids there is no '#'. Empty means no main product, which blocks
     * leaving the screen and skips the save in the ProductEvent handler.
     */
    private String main_product_type;
    /**
     * Second products, each in the same form as the main one, joined by '@'.
     */
    private String second_product_type;
    /**
     * Year code of the main product.
     */
    private String main_year;
    /**
     * Year codes of the second products, comma-joined in the same order as second_product_type.
     */
    private String second_year;
    /**
     * Service areas joined by '@'. The first comma field of each part is a region code whose
     * leading digits give the province and city ids.
     */
    private String service_area;
    /**
     * Selected service value, matched against servicevalue in Constants.productTypeList.
     */
    private String service_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_service);
        // Binding must come before initView and the API listener, because both write to the bound
        // views.
        ButterKnife.bind(this);

        // The product and year lists are shared in Constants and fetched only when empty. When
        // products must be fetched, the picker is set up in the reply instead of here.
        if(Constants.productTypeList.isEmpty()){
            mApiService.getProductType(apiListener);
        }else{
            initService();
        }
        if(Constants.myWorkYearBeanList.isEmpty()){
            mApiService.getWorkYear(apiListener);
        }
        // Runs right after the requests are sent. If the product list is still empty, the service
        // type label starts as an empty string and is filled by the getProductType reply.
        initView();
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

    /**
     * Single handler for all five views, switched on view id.
     */
    @OnClick({R.id.tv_service_type, R.id.tv_service_main, R.id.tv_service_second, R.id.tv_service_address, R.id.img_back})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            // Opens the service type picker. Choosing a new type clears the product choices; see
            // initService.
            case R.id.tv_service_type: {
                if(mServicePicker != null) {
                    mServicePicker.showServicePicker();
                }
            }
            break;
            case R.id.tv_service_main: {
                // Products depend on the service type, so both product panels need a type chosen
                // first; otherwise a toast is shown and nothing opens.
                if(TextUtils.isEmpty(service_type)){
                    ShowMessage.showToast(this,"请选择服务种类");
                    return;
                }
                // The main panel gets the current encoded main product and year, plus the
                // displayed second product names. The second panel below gets the mirror set.
                Bundle bundle = new Bundle();
                bundle.putSerializable("service_type", service_type);
                bundle.putString("main_product_type", main_product_type);
                bundle.putString("main_year", main_year);
                bundle.putString("second_product_name", tv_service_second.getText().toString());
                PanelManage.getInstance().PushView(PanelInfo.ID_Service_Main, bundle);
            }
            break;
            case R.id.tv_service_second:{
                if(TextUtils.isEmpty(service_type)){
                    ShowMessage.showToast(this,"请选择服务种类");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("service_type", service_type);
                bundle.putString("main_product_name", tv_service_main.getText().toString());
                bundle.putString("second_product_type", second_product_type);
                bundle.putString("second_year", second_year);
                PanelManage.getInstance().PushView(PanelInfo.ID_Service_Second, bundle);
            }
            break;
            case R.id.tv_service_address:{
                Bundle bundle = new Bundle();
                bundle.putString("service_area", service_area);
                PanelManage.getInstance().PushView(PanelInfo.ID_ServiceAddress, bundle);
            }
            break;
            // Leaving is refused until a main product is set, for example right after a new
            // service type has cleared it.
            case R.id.img_back:
                if(TextUtils.isEmpty(main_product_type)){
                    ShowMessage.showToast(this,"请选择主服务");
                    return;
                }
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the replies of the three API calls this screen makes.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getProductType(List<ProductTypeBean> productTypeList) {
            // Stores the list for other screens and sets up the picker. It then relabels the
            // service type, which initView could not resolve while the list was empty.
            Constants.productTypeList = productTypeList;
            initService();
            tv_service_type.setText(UserInfoServiceActivity.this.getProductType(service_type));
        }

        @Override
        public void getWorkYear(List<WorkYearBean> myWorkYearBeanList) {
            // Only cached; nothing on this screen reads it.
            Constants.myWorkYearBeanList = myWorkYearBeanList;
        }

        @Override
        public void updatePersonalInfo(BaseResp baseResp) {

            if(baseResp != null) {
                // Status "3" sends the user to login. Only "0" applies the change locally; other
                // statuses leave the bean and preferences untouched.
                if("3".equals(baseResp.getStatus())){
                    //被其他设备踢下线
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                }else if("0".equals(baseResp.getStatus())){
                    // Service type is stored only together with a main product, so a new type
                    // without a main product is not saved to the bean.
                    if(!TextUtils.isEmpty(service_type) && !TextUtils.isEmpty(main_product_type)){
                        Constants.userBean.setService_type(service_type);
                    }
                    // Product fields are rewritten from local state on every successful save while
                    // a main product is known, including a save started by an area change.
                    if(!TextUtils.isEmpty(main_product_type)){
                        // Years list the main year first, then the second years. For example, main
                        // "2" and second "3,1" give "2,3,1".
                        String years = main_year;
                        if(!TextUtils.isEmpty(second_year)){
                            years = main_year + "," + second_year;
                        }
                        // Decodes the formats built in initView. main "A#1,2" with second
                        // "B#3@C#4,5" gives products "A,B,C" and details "1,2@3@4,5". A part
                        // with no '#' adds empty details.
                        String[] mainType = main_product_type.split("#");
                        String pruducts = "" + mainType[0];
                        String details = "" + (mainType.length > 1 ? mainType[1] : "");

                        if(!TextUtils.isEmpty(second_product_type)){
                            String[] secondType = second_product_type.split("@");
                            for(String st:secondType){
                                details = details + "@";
                                String[] st2type = st.split("#");
                                pruducts = pruducts + "," + st2type[0];
                                details = details + (st2type.length > 1 ? st2type[1] : "");
                            }
                        }

                        Constants.userBean.setProduct_type(pruducts);
                        Constants.userBean.setYear(years);
                        Constants.userBean.setThird_product_type(details);
                    }

                    if(!TextUtils.isEmpty(service_area)){
                        Constants.userBean.setArea(service_area);
                    }

                    // The whole bean is persisted under "UserInfo", and UserDetailEvent tells
                    // other subscribers it changed.
                    String json = gson.toJson(Constants.userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", json);
                    EventBus.getDefault().post(new UserDetailEvent());
                }
            }
        }
    };

    /**
     * Loads the current settings from Constants and Constants.userBean, and rebuilds the encoded
     * fields and labels that updatePersonalInfo later decodes.
     */
    private void initView(){

        service_type = Constants.userBean.getService_type();
        String main_type_name = getProductType(service_type);
        if(main_type_name != null){
            tv_service_type.setText(main_type_name);
        }

        ProductTypeSecond main = Constants.getMain_product_type();

        List<ProductTypeSecond> second = Constants.getSecond_product_type();
        if(main != null){
            main_product_type = main.getProductvalue();
            // Builds value#id,id. The first id is preceded by '#', and every id except the last is
            // followed by ','. For example, value "P" with ids 7 and 9 gives "P#7,9"; with the
            // single id 7 it gives "P#7".
            for(int i =0; i < main.getThird().size(); i ++) {
                if(i == 0){
                    main_product_type = main_product_type + "#";
                    if(i == main.getThird().size()-1){
                        main_product_type = main_product_type + main.getThird().get(i).getThird_id();
                    }else{
                        main_product_type = main_product_type + main.getThird().get(i).getThird_id() + ",";
                    }
                }else{
                    if(i == main.getThird().size()-1){
                        main_product_type = main_product_type + main.getThird().get(i).getThird_id();
                    }else {
                        main_product_type = main_product_type + main.getThird().get(i).getThird_id() + ",";
                    }
                }
            }

            // The main year is a single year code.
            main_year = main.getYear().getCode_value();

            tv_service_main.setText(main.getProductname());
        }

        // Comma-joined display names of the second products. It is set on the label even when
        // there are none, which clears the label.
        String second_product = "";
        if(second != null && !second.isEmpty()){
            // Reset only when second products exist. Otherwise these stay null, which
            // TextUtils.isEmpty treats as empty.
            second_year = "";
            second_product_type = "";
            if(!TextUtils.isEmpty(second_product)){
                second_product = second_product + ",";
            }

            for(int i = 0; i< second.size(); i++){
                ProductTypeSecond p = second.get(i);
                if(i == second.size()-1){
                    second_product = second_product + p.getProductname();
                    second_year = second_year + p.getYear().getCode_value();
                }else{
                    second_product = second_product + p.getProductname() + ",";
                    second_year = second_year + p.getYear().getCode_value() + ",";
                }

                // '@' separates product entries and is added before every entry but the first.
                if(!TextUtils.isEmpty(second_product_type)){
                    second_product_type = second_product_type + "@";
                }
                second_product_type = second_product_type+ p.getProductvalue();

                // Same '#' and ',' pattern as the main product, applied to each second product.
                for(int j =0; j < p.getThird().size(); j ++) {
                    if(j == 0){
                        second_product_type = second_product_type + "#";
                        if(j == p.getThird().size()-1){
                            second_product_type = second_product_type + p.getThird().get(j).getThird_id();
                        }else{
                            second_product_type = second_product_type + p.getThird().get(j).getThird_id() + ",";
                        }
                    }else{
                        if(j == p.getThird().size()-1){
                            second_product_type = second_product_type + p.getThird().get(j).getThird_id();
                        }else {
                            second_product_type = second_product_type + p.getThird().get(j).getThird_id() + ",";
                        }
                    }
                }
            }
        }

        tv_service_second.setText(second_product);

        // Area labels are looked up in Constants.provinces. A part whose province or city is not
        // found adds nothing to the label.
        service_area = Constants.userBean.getArea();
        if(!TextUtils.isEmpty(service_area)){
            String[] servicearea = service_area.split("@");
            String serviceary_name = "";
            for(String p: servicearea){
                String[] pp = p.split(",");
                // The province id keeps the first two digits and the city id the first four, each
                // padded with zeros. For example, code "123456" gives "120000" and "123400".
                String pcode = pp[0].substring(0, 2)+"0000";
                String ccode = pp[0].substring(0, 4)+"00";
                for(ProvinceBean bean : Constants.provinces) {
                    if(bean.getId().equals(pcode)){
                        for(CityBean city : bean.getCityList()){
                            if(city.getId().equals(ccode)){
                                if(!TextUtils.isEmpty(serviceary_name)){
                                    serviceary_name= serviceary_name + ",";
                                }
                                serviceary_name = serviceary_name + bean.getName() + "-" + city.getName();
                                // Each area part adds at most one name, stopping at the first
                                // matching city and then the first matching province.
                                break;
                            }
                        }
                        break;
                    }
                }

            }
            // The label is only set when an area exists; otherwise it keeps the layout's text.
            tv_service_address.setText(serviceary_name);
        }
    }

    /**
     * Linear search of the shared product type list. Returns the display name, or "" when the
     * value is not found or the list is empty.
     */
    private String getProductType(String servicevalue){
        String name = "";
        for(ProductTypeBean bean : Constants.productTypeList) {
            if(bean.getServicevalue().equals(servicevalue)){
                name = bean.getServicename();
                break;
            }
        }

        return name;
    }

    /**
     * Wires the picker to the current shared list. Called from onCreate or from the product type
     * reply.
     */
    private void initService() {
        mServicePicker.init(this,Constants.productTypeList);
        mServicePicker.setOnPruductItemClickListener(new OnPruductItemClickListener() {
            @Override
            public void onSelected(ProductTypeBean p) {
                // A new service type invalidates the products picked under the old one, so the
                // main and second choices and their labels are cleared. Leaving then needs a new
                // main product.
                service_type = p.getServicevalue();
                tv_service_type.setText(p.getServicename());

                main_product_type = "";
                main_year = "";
                second_product_type = "";
                second_year = "";

                tv_service_main.setText("");
                tv_service_second.setText("");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Applies a chosen service area locally and sends only the area; empty strings are passed for
     * the other fields.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AreaEvent event) {
        service_area = event.area;
        tv_service_address.setText(event.name);

        mApiService.updatePersonalInfo(Constants.userBean.getUser_id(),"","","","","", "", "", "", "", service_area, Constants.userBean.getToken(), apiListener);
    }

    /**
     * Only non-empty event fields overwrite local state, so an event carrying only second products
     * keeps the current main choice.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ProductEvent event) {
        if(!TextUtils.isEmpty(event.main_product_type)){
            main_product_type = event.main_product_type;
        }
        if(!TextUtils.isEmpty(event.main_year)){
            main_year = event.main_year;
        }
        if(!TextUtils.isEmpty(event.second_product_type)){
            second_product_type = event.second_product_type;
        }
        if(!TextUtils.isEmpty(event.second_year)){
            second_year = event.second_year;
        }

        if(!TextUtils.isEmpty(event.main_product_name)){
            tv_service_main.setText(event.main_product_name);
        }
        if(!TextUtils.isEmpty(event.second_product_name)){
            tv_service_second.setText(event.second_product_name);
        }

        // Saves all product fields together, but only once a main product exists. The area
        // argument is left empty here.
        if(!TextUtils.isEmpty(main_product_type)){
            mApiService.updatePersonalInfo(Constants.userBean.getUser_id(),"","","","",service_type, main_product_type, main_year, second_product_type, second_year, "", Constants.userBean.getToken(), apiListener);
        }
    }

    /**
     * Identifies this screen to PanelManage.
     */
    @Override
    public int getPanelID() {
        return PanelInfo.ID_User_Info_Service;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
