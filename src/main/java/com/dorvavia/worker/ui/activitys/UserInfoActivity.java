/*
 * Shows the current user's profile, read from the static Constants.userBean and product-type
 * getters, and loads that user's service customers into a collapsible list. onCreate sets up the
 * city picker, then initView fills the text fields and sends the getServiceCustomer request, whose
 * reply arrives in apiListener and builds the adapter. Taps close the panel, swap it for the
 * user-detail panel, or toggle the customer list, with isSpread tracking whether the list is open.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.CustomerAdapter;
import com.dorvavia.worker.model.resp.CustomerBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_edit)
    ImageView img_edit;
    @BindView(R.id.head_img)
    SimpleDraweeView head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tv_native_place)
    TextView tv_native_place;
    @BindView(R.id.tv_present_place)
    TextView tv_present_place;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_main_product)
    TextView tv_main_product;
    @BindView(R.id.tv_second_product1)
    TextView tv_second_product1;
    @BindView(R.id.tv_second_product2)
    TextView tv_second_product2;
    @BindView(R.id.tv_second_product3)
    TextView tv_second_product3;
    @BindView(R.id.tv_second_product4)
    TextView tv_second_product4;
    @BindView(R.id.tv_second_product5)
    TextView tv_second_product5;
    @BindView(R.id.tv_network_node_desc)
    TextView tv_network_node_desc;
    @BindView(R.id.layout_customer)
    RelativeLayout layout_customer;
    @BindView(R.id.tv_customer_num)
    TextView tv_customer_num;
    @BindView(R.id.img_customer)
    ImageView img_customer;
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    /**
     * Starts false, meaning collapsed, and is flipped after the visibility change on each tap of
     * layout_customer.
     */
    private boolean isSpread = false;
    CustomerAdapter customerAdapter;
    /**
     * Initialised in initCity with this activity and a default builder configuration.
     */
    CityPickerView mCityPicker = new CityPickerView();
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getServiceCustomer(List<CustomerBean> data) {
            if (data!=null){
                // Shows the count in parentheses, e.g. three customers give "(3)"; a new adapter
                // and layout manager are created on each reply, and auto-measure lets the list
                // size itself to its rows.
                tv_customer_num.setText("("+data.size()+")");
                customerAdapter = new CustomerAdapter(R.layout.item_customer, data);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                recycler_list.setLayoutManager(linearLayoutManager);
                recycler_list.setAdapter(customerAdapter);
            }else {
                // A null reply shows "(0)" and leaves the list without an adapter.
                tv_customer_num.setText("(0)");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // The picker is set up before initView fills the fields and sends the customer request.
        initCity();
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

    private void initCity() {
        mCityPicker.init(this);
        CityConfig cityConfig = new CityConfig.Builder()
                .build();
        mCityPicker.setConfig(cityConfig);
    }

    private void initView() {
        // The image is loaded only when a URL is present; an empty one leaves the layout's default
        // image.
        if (!TextUtils.isEmpty(Constants.userBean.getPassport_img())){
            head_img.setImageURI(Constants.userBean.getPassport_img());
        }

        tv_name.setText(Constants.userBean.getUser_name());
        et_name.setText(Constants.userBean.getUser_name());
        tv_native_place.setText(Constants.userBean.getNative_place());
        tv_present_place.setText(Constants.userBean.getPresent_place());
        tv_address.setText(Constants.userBean.getAddress());
        ProductTypeSecond mainProd = Constants.getMain_product_type();
        // A null main product leaves the field with its layout text.
        if (mainProd != null) {
            tv_main_product.setText(mainProd.getProductname());
        }
        List<ProductTypeSecond> product_type=Constants.getSecond_product_type();
        if (product_type!=null&&!product_type.isEmpty()){
            // Fills up to five secondary-product slots in list order; entries past the fifth have
            // no slot and are skipped, and with two entries only slots 1 and 2 are made visible
            // while slots 3 to 5 stay as inflated.
            for (int i=0;i<product_type.size();i++){
                if (i==0){
                    tv_second_product1.setVisibility(View.VISIBLE);
                    tv_second_product1.setText(product_type.get(i).getProductname());
                }if (i==1){
                    tv_second_product2.setVisibility(View.VISIBLE);
                    tv_second_product2.setText(product_type.get(i).getProductname());
                }if (i==2){
                    tv_second_product3.setVisibility(View.VISIBLE);
                    tv_second_product3.setText(product_type.get(i).getProductname());
                }if (i==3){
                    tv_second_product4.setVisibility(View.VISIBLE);
                    tv_second_product4.setText(product_type.get(i).getProductname());
                }if (i==4){
                    tv_second_product5.setVisibility(View.VISIBLE);
                    tv_second_product5.setText(product_type.get(i).getProductname());
                }
            }

        }
        tv_network_node_desc.setText(Constants.userBean.getNetwork_node_desc());
        // Sent from initView, so it runs once per onCreate.
        mApiService.getServiceCustomer(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.layout_customer})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_edit:
                // Opens the user-detail panel with no arguments and then pops this panel.
                PanelManage.getInstance().PushView(PanelInfo.ID_User_Detail, null);
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_customer:
                // An open list is hidden and gets ico_up; a closed one is shown and gets ico_down.
                if (isSpread) {
                    recycler_list.setVisibility(View.GONE);
                    img_customer.setImageResource(R.drawable.ico_up);
                } else {
                    recycler_list.setVisibility(View.VISIBLE);
                    img_customer.setImageResource(R.drawable.ico_down);
                }
                isSpread = !isSpread;
                break;
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_User_Info;
    }

    /**
     * Reports every panel key as unhandled.
     */
    @Override
    protected boolean onPanelKeyDown(int i, KeyEvent keyEvent) {
        return false;
    }

}
