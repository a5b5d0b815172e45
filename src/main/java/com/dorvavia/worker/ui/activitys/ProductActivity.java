/*
 * Lets the user pick a main installation category and extra categories under one product type,
 * each with a work-year and a set of third-level types, and returns the choice through EventBus.
 * getBundle decodes preset choices from the intent into the list second. initView turns each
 * preset into a ProductView row in layout_second_pro, or adds one blank row when there are none.
 * The shared myClickListener keeps the rows distinct and controls which row has
 * setDistrictView(true). On confirm, checkData reads every row back and rebuilds strings in the
 * same format the intent carried, which are posted as a ProductEvent before the panel is popped.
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
import com.dorvavia.worker.events.ProductEvent;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.model.resp.ProductTypeThird;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.ProductView;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.layout_second_pro)
    LinearLayout layout_second_pro;
    /**
     * Set from the intent and used to find productTypeBean in Constants.productTypeList by service
     * value; if no entry matches, productTypeBean stays null.
     */
    String productTypeId;
    ProductTypeBean productTypeBean;
    String name;
    /**
     * Encoded presets matched by position: workYearIds is comma-separated year codes, and
     * secondProductTypeIds is "@"-separated entries of the form "productvalue#thirdId,thirdId".
     */
    String workYearIds,secondProductTypeIds;
    /**
     * Preset rows decoded by getBundle and read only by initView.
     */
    private List<ProductTypeSecond> second;

    /**
     * These four fields and name are rebuilt by checkData on each confirm and then passed into the
     * ProductEvent.
     */
    private String main_year ;
    private String main_product_type ;
    private String second_year;
    private String second_product_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }


    /**
     * Decodes the intent extras; it must run before initView, which builds rows from second and
     * productTypeBean.
     */
    private void getBundle(Intent intent){
        if (intent.hasExtra("productTypeId")) {
            productTypeId = intent.getStringExtra("productTypeId");
            for (ProductTypeBean pt : Constants.productTypeList) {
                if (pt.getServicevalue().equals(productTypeId)) {
                    productTypeBean = pt;
                    break;
                }
            }
        }
        if (intent.hasExtra("secondProductTypeIds")){
            secondProductTypeIds = intent.getStringExtra("secondProductTypeIds");
        }
        if (intent.hasExtra("workYearIds")){
            workYearIds = intent.getStringExtra("workYearIds");
        }

        second = new ArrayList<>();
        // Example: secondProductTypeIds "A#1,2@B#" with workYearIds "3,5" gives two entries.
        // "A#1,2" gets year code "3" and third ids 1 and 2. "B#" gets year code "5"; split drops
        // the trailing empty piece, so typeSplit is just ["B"] and its third list stays empty.
        if (!TextUtils.isEmpty(secondProductTypeIds)){
            String[] productTypes = secondProductTypeIds.split("@");
            String[] years = workYearIds.split(",");
            for (int i=0;i<productTypes.length;i++){
                String type = productTypes[i];
                String[] typeSplit = type.split("#");
                ProductTypeSecond data = new ProductTypeSecond();
                WorkYearBean year = getYear(years[i]);
                ProductTypeSecond second = getProductTypeSecond(typeSplit[0]);
                // An unknown second-level value is skipped, but i still advances, so later entries
                // keep their matching year codes.
                if (second == null) continue;
                data.setYear(year);
                data.setProductvalue(second.getProductvalue());
                data.setProductname(second.getProductname());
                List<ProductTypeThird> list = new ArrayList<>();
                if (typeSplit.length > 1){
                    if (!TextUtils.isEmpty(typeSplit[1])) {
                        String[] thirdTypes = typeSplit[1].split(",");
                        // Each id is looked up in the catalogue's third list. Ids that are not
                        // found are dropped, and matches are copied with only their id and name.
                        for (String s : thirdTypes) {
                            for (ProductTypeThird pt : second.getThird()) {
                                if (pt.getThird_id().equals(s)) {
                                    ProductTypeThird third = new ProductTypeThird();
                                    third.setThird_id(pt.getThird_id());
                                    third.setThird_name(pt.getThird_name());
                                    list.add(third);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The list is never null, though it may be empty, so checkData's empty-third check
                // applies to it.
                data.setThird(list);
                this.second.add(data);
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

    @Override
    public int getPanelID() {
        // Identifies this screen to the panel system.
        return PanelInfo.ID_Product;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * One handler serves back, confirm and add; back and a successful confirm both pop this panel
     * through PanelManage.
     */
    @OnClick({R.id.img_back,  R.id.tv_ok , R.id.linearLayout_add})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.linearLayout_add:
                // Adding stops once four rows exist, so the list holds row 0, the main category,
                // plus at most three more.
                if (layout_second_pro.getChildCount() >= 4){
                    ShowMessage.showToast(this , "\u6700\u591a\u53ef\u9009\u62e93\u4e2a\u6b21\u670d\u52a1");
                }else {
                    addProduct();
                }
                break;
            case R.id.tv_ok:
                // Nothing is posted or closed unless every row passes checkData, which also fills
                // the fields passed here.
                if (checkData()) {
                    EventBus.getDefault().post(new ProductEvent(
                            main_product_type,
                            main_year,
                            second_product_type,
                            second_year,
                            name,
                            ""));
                    PanelManage.getInstance().PopView(null);
                }
                break;
        }
    }

    /**
     * Validates the rows in order and fills the result fields. The first rule that fails shows a
     * toast and returns false, which can leave the fields partly filled.
     */
    private boolean checkData(){
        name = "";
        main_product_type = "";
        main_year = "";
        second_product_type = "";
        second_year = "";
        // Row 0 becomes the main type and year. Later rows are joined with "@" for types and ","
        // for years, mirroring the format getBundle decodes. Example: row A (year 3, thirds 1 and
        // 2) then row B (year 5, third 7) give main_product_type "A#1,2", main_year "3",
        // second_product_type "B#7" and second_year "5", while name joins both product names with
        // a comma.
        for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
            ProductTypeSecond data = ((ProductView) layout_second_pro.getChildAt(i)).getData();
            if (TextUtils.isEmpty(data.getProductname())) {
                ShowMessage.showToast(this, "\u8bf7\u67e5\u770b\u662f\u5426\u6709\u5b89\u88c5\u79cd\u7c7b\u672a\u9009\u62e9");
                return false;
            }
            if (data.getYear() == null || TextUtils.isEmpty(data.getYear().getCode_value()) ){
                ShowMessage.showToast(this, "\u8bf7\u67e5\u770b\u662f\u5426\u6709\u5b89\u88c5\u79cd\u7c7b\u672a\u9009\u62e9\u5de5\u4f5c\u5e74\u9650");
                return false;
            }
            // A null third list passes; only a non-null empty list is rejected.
            if (data.getThird() != null && data.getThird().isEmpty()) {
                ShowMessage.showToast(this , "\u8bf7\u67e5\u770b\u201c"+data.getProductname()+"\u201d\u662f\u5426\u9009\u62e9\u4e0b\u7ea7\u7c7b\u578b");
                return false;
            }
            if (!TextUtils.isEmpty(name))name += ",";
            name +=  data.getProductname();
            if (i == 0){
                main_product_type = getProduct_type(data);
                main_year += data.getYear().getCode_value();
            }else {
                if (!TextUtils.isEmpty(second_year))second_year += ",";
                second_year += data.getYear().getCode_value();
                if (!TextUtils.isEmpty(second_product_type))second_product_type += "@";
                second_product_type += getProduct_type(data);
            }
        }

        // Comparing every pair of the joined names catches the same category chosen on two rows.
        String[] nameS = name.split(",");
        for ( int i =0 ;i < nameS.length ;i++){
            for (int j =i+1 ; j < nameS.length;j ++){
                if (nameS[i] .equals( nameS[j])){
                    ShowMessage.showToast(this , "\u8bf7\u68c0\u67e5\u5b89\u88c5\u79cd\u7c7b\u201c"+nameS[i]+"\u201d\u662f\u5426\u591a\u6b21\u9009\u62e9");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Encodes a row as productvalue + "#" + its third ids joined by commas. For example, "A" with
     * thirds 1 and 2 gives "A#1,2", and "A" with no thirds gives "A#".
     */
    private String getProduct_type(ProductTypeSecond secondData){
        String productType = secondData.getProductvalue()+"#";
        for (int j=0;j< secondData.getThird().size();j++ ){
            if ( j!= secondData.getThird().size()-1){
                productType += secondData.getThird().get(j).getThird_id()+",";
            }else {
                productType += secondData.getThird().get(j).getThird_id();
            }
        }
        return productType;
    }

    //初始化
    private void initView() {
        // With no presets, one blank row is shown; otherwise there is one row per preset in order,
        // so the first preset becomes the main row.
        if (second.isEmpty()){
            addProduct();
        }else {
            for (ProductTypeSecond serviceData : second){
                addProduct(serviceData);
            }
        }
    }

    /**
     * Linear search of Constants.myWorkYearBeanList by code value; returns null when nothing
     * matches.
     */
    private WorkYearBean getYear(String code_value){
        for (WorkYearBean yearBean : Constants.myWorkYearBeanList){
            if (yearBean.getCode_value().equals(code_value)){
                return yearBean;
            }
        }
        return null;
    }

    /**
     * Searches the second-level list of productTypeBean by product value; returns null when
     * nothing matches.
     */
    private ProductTypeSecond getProductTypeSecond(String secondProductValue){
        for (ProductTypeSecond pts : productTypeBean.getSecond()){
            if (pts.getProductvalue().equals(secondProductValue)){
                return pts;
            }
        }
        return null;
    }

    /**
     * 增加安装种类
     */
    private void addProduct(){
        // The child count before adding is passed to ProductView: 0 for the first row, 1 for the
        // next, and so on.
        ProductView productView = new ProductView(this, true,layout_second_pro.getChildCount(),productTypeBean,null);
        productView.setClickListener(myClickListener);
        layout_second_pro.addView(productView);
        // Calls setDistrictView(false) on every row and then true on the new one, so only the
        // newest row has it set.
        for (int i= 0 ; i < layout_second_pro.getChildCount();i++){
            ((ProductView) layout_second_pro.getChildAt(i)).setDistrictView(false);
        }
        productView.setDistrictView(true);
    }

    /**
     * 增加安装种类
     */
    private void addProduct(ProductTypeSecond serviceData){
        // Same as addProduct(), but the row is prefilled with a decoded preset.
        ProductView productView = new ProductView(this, true,layout_second_pro.getChildCount(),productTypeBean,serviceData);
        productView.setClickListener(myClickListener);
        layout_second_pro.addView(productView);
        for (int i= 0 ; i < layout_second_pro.getChildCount();i++){
            ((ProductView) layout_second_pro.getChildAt(i)).setDistrictView(false);
        }
        productView.setDistrictView(true);
    }

    /**
     * 品类监听
     */
    private ProductView.ClickListenerInterface  myClickListener = new ProductView.ClickListenerInterface() {


        // Rejects a product value already held by any row, including the row being changed; only
        // after that check is the selection applied to the row.
        @Override
        public void onCheckClick(ProductView productView, ProductTypeSecond data ) {
            for (int i = 0; i < layout_second_pro.getChildCount(); i++) {
                ProductTypeSecond d = ((ProductView) layout_second_pro.getChildAt(i)).getData();
                if (!TextUtils.isEmpty(d.getProductvalue()) && d.getProductvalue().equals(data.getProductvalue())){
                    ShowMessage.showToast(ProductActivity.this ,"\u54c1\u7c7b\u201c"+data.getProductname()+"\u201d\u5df2\u5b58\u5728");
                    return;
                }
            }
            productView.setProductSelect(data);
        }

        // Moves the setDistrictView(true) state to the tapped row and clears it on all others.
        @Override
        public void onItemClick(ProductView productView) {
            for (int i= 0 ; i < layout_second_pro.getChildCount();i++){
                ((ProductView) layout_second_pro.getChildAt(i)).setDistrictView(false);
            }
            productView.setDistrictView(true);
        }

        // The last remaining row cannot be removed, so row 0 still exists for checkData to treat
        // as the main category.
        @Override
        public void onDeleClick(ProductView productView) {
            if (layout_second_pro.getChildCount()>1){
                layout_second_pro.removeView(productView);
            }
        }
    };

}
