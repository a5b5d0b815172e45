/*
 * Restores a previously chosen main service from intent extras, shows it in a single ProductView
 * row, and on confirm validates the row and posts the result. getBundle turns the "service_type",
 * "main_product_type" and "main_year" extras into a fresh ProductTypeSecond, looking them up in
 * Constants.productTypeList and Constants.myWorkYearBeanList, and initView hands it to the row.
 * checkData reads the row back and rejects an empty name, year or sub-type list, or a clash with
 * second_product_name. It then rewrites the main_* fields that the tv_ok branch posts before
 * popping the panel.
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

/**
 * describe：选择主服务信息
 */

public class ServiceMainActivity extends BaseActivity {
    /**
     * Lets the user pick the main service category with its work year and sub-types. The result
     * is posted as a ProductEvent. Twin of ServiceSecondActivity with a single row.
     */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    /**
     * productTypeBean is the category matching service_type, and productTypeSecond is the restored
     * selection. Either stays null when the extras do not match, and both are handed to the
     * ProductView as they are.
     */
    private ProductTypeBean productTypeBean;
    private ProductTypeSecond productTypeSecond;
    private String service_type;
    /**
     * main_product_type and main_year start as the incoming extras; checkData overwrites them with
     * the values the user confirmed.
     */
    private String main_product_type;
    private String main_year;
    private String main_product_name;
    private String second_product_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the secondary-service layout, which supplies ll_product and tv_ok.
        setContentView(R.layout.activity_service_second);
        ButterKnife.bind(this);
        // The shared layout's add row belongs to the secondary screen; the main service has one row.
        findViewById(R.id.linearLayout_add).setVisibility(View.GONE);
        getBundle(getIntent());
        initView();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("service_type")) {
            service_type = intent.getStringExtra("service_type");
            // The first bean whose service value equals service_type wins; with no match,
            // productTypeBean stays null and the restore below is skipped.
            for (ProductTypeBean bean : Constants.productTypeList) {
                if (bean.getServicevalue().equals(service_type)) {
                    productTypeBean = bean;
                    break;
                }
            }
        }
        if (intent.hasExtra("main_product_type")) {
            main_product_type = intent.getStringExtra("main_product_type");
        }
        if (intent.hasExtra("main_year")) {
            main_year = intent.getStringExtra("main_year");
        }
        if (intent.hasExtra("second_product_name")) {
            second_product_name = intent.getStringExtra("second_product_name");
        }

        // 清洗 产品类别: a single "value#id,id" entry with its year code.
        if (!TextUtils.isEmpty(main_product_type)) {
            // For "A#1,2", val is {"A", "1,2"}. For "A#", split drops the trailing empty string
            // and val is {"A"}, which the length check below handles.
            String[] val = main_product_type.split("#");
            ProductTypeSecond temp = productTypeBean == null ? null : getProductTypeSecond(val[0]);
            if (temp == null) {
                // Returning here leaves productTypeSecond null when the category or the value is
                // unknown.
                return;
            }
            ProductTypeSecond pro = new ProductTypeSecond();
            // getYear returns null for an unknown or absent year code, which leaves the row
            // without a year.
            pro.setYear(getYear(main_year));
            pro.setProductvalue(temp.getProductvalue());
            pro.setProductname(temp.getProductname());
            List<ProductTypeThird> thirds = new ArrayList<>();
            if (val.length > 1 && !TextUtils.isEmpty(val[1])) {
                String[] third = val[1].split(",");
                // Ids keep the order of the string. An id absent from temp's list is dropped, and
                // an id listed twice is added twice.
                for (String str : third) {
                    for (ProductTypeThird org : temp.getThird()) {
                        if (!org.getThird_id().equals(str)) {
                            continue;
                        }
                        // Copies only id and name into a new object, so the row edits this copy
                        // rather than the entry held in Constants.
                        ProductTypeThird third_val = new ProductTypeThird();
                        third_val.setThird_id(org.getThird_id());
                        third_val.setThird_name(org.getThird_name());
                        thirds.add(third_val);
                        break;
                    }
                }
            }
            pro.setThird(thirds);
            productTypeSecond = pro;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_ok})
    public void onButterKnifeBtnClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            PanelManage.getInstance().PopView(null);

        } else if (i == R.id.tv_ok) {
            // The event goes out and the panel closes only when checkData passes; on failure a
            // toast is shown and the screen stays.
            if (checkData()) {
                // The event carries only the main fields. Its secondary arguments are empty strings.
                EventBus.getDefault().post(new ProductEvent(main_product_type, main_year, "", "", main_product_name, ""));
                PanelManage.getInstance().PopView(null);
            }
        }
    }

    private void initView() {
        // Index 0 marks the row as the main service, which ProductView refuses to delete.
        ProductView product = new ProductView(ServiceMainActivity.this, true, 0, productTypeBean, productTypeSecond);
        product.setClickListener(myClickListener);
        ll_product.addView(product);
        product.setDistrictView(true);
    }

    /**
     * 服务品类切换
     */
    private ProductView.ClickListenerInterface myClickListener = new ProductView.ClickListenerInterface() {

        @Override
        public void onItemClick(ProductView v) {
            // Tapping the row shows its district view again, as initView does on creation.
            v.setDistrictView(true);
        }

        @Override
        public void onDeleClick(ProductView v) {
        }

        @Override
        public void onCheckClick(ProductView v, ProductTypeSecond data) {
            v.setProductSelect(data);
        }
    };

    private boolean checkData() {
        // The container holds only the row added in initView, so child 0 is that row.
        ProductView product_child = (ProductView) ll_product.getChildAt(0);
        ProductTypeSecond data = product_child.getData();

        if (TextUtils.isEmpty(data.getProductname())) {
            ShowMessage.showToast(this, "请选择主服务");
            return false;
        }
        if (data.getYear() == null || TextUtils.isEmpty(data.getYear().getCode_value())) {
            ShowMessage.showToast(this, "请选择工作年限");
            return false;
        }
        // A null sub-type list passes this check; only an empty, non-null list is rejected.
        if (data.getThird() != null) {
            if (data.getThird().isEmpty()) {
                ShowMessage.showToast(this, "请查看“" + data.getProductname() + "”是否选择下级类型");
                return false;
            }
        }
        // second_product_name is the secondary screen's comma list of names.
        if (!TextUtils.isEmpty(second_product_name)) {
            // Matches whole names, so "A" clashes with "B,A" but not with "AB".
            for (String name : second_product_name.split(",")) {
                if (name.equals(data.getProductname())) {
                    ShowMessage.showToast(this, "请查看“" + data.getProductname() + "”是否与次服务重复");
                    return false;
                }
            }
        }

        // Assigned only after every check passes, so a rejected tap leaves these fields unchanged.
        main_product_name = data.getProductname();
        main_year = data.getYear().getCode_value();
        main_product_type = getProduct_type(data);
        return true;
    }

    private String getProduct_type(ProductTypeSecond productTypeSecond) {
        // Example: value "A" with ids 1 and 2 gives "A#1,2". With no ids it gives "A#".
        String pro = productTypeSecond.getProductvalue() + "#";
        // The null check sits in the loop condition, so a null list yields only the value and "#".
        for (int i = 0; productTypeSecond.getThird() != null && i < productTypeSecond.getThird().size(); i++) {
            if (i != productTypeSecond.getThird().size() - 1) {
                pro += productTypeSecond.getThird().get(i).getThird_id() + ",";
            } else {
                pro += productTypeSecond.getThird().get(i).getThird_id();
            }
        }
        return pro;
    }

    private ProductTypeSecond getProductTypeSecond(String value) {
        // Returns the first sub-category of productTypeBean with this value, or null. The caller
        // must have checked that productTypeBean is non-null, as getBundle does.
        for (ProductTypeSecond org : productTypeBean.getSecond()) {
            if (org.getProductvalue().equals(value)) {
                return org;
            }
        }
        return null;
    }

    /**
     * Returns null when no work-year entry has this code.
     */
    private WorkYearBean getYear(String value) {
        for (WorkYearBean org : Constants.myWorkYearBeanList) {
            if (org.getCode_value().equals(value)) {
                return org;
            }
        }
        return null;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Service_Main;
    }
}
