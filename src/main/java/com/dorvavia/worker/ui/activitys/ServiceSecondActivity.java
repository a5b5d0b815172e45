/*
 * Lets the worker choose up to three secondary service categories, each with a work year and
 * sub-types, and posts the result on EventBus. getBundle looks up the ProductTypeBean for the
 * "service_type" extra and turns the earlier "second_product_type" and "second_year" strings into
 * ProductTypeSecond entries. initView then adds one ProductView to ll_product per entry, or one
 * empty view. Every ProductView reports to myClickListener, which keeps a single view expanded and
 * blocks duplicate categories. On OK, checkData encodes the children back into the same string
 * format, and a ProductEvent is posted before the panel pops.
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
 * describe：选择更多服务信息
 */

public class ServiceSecondActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    private ProductTypeBean productTypeBean;
    private List<ProductTypeSecond> productTypeSeconds;
    private String service_type;
    private String main_product_name;
    private String second_product_type;
    private String second_year;
    private String second_product_name;
    private String second_year_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_second);
        ButterKnife.bind(this);
        getBundle(getIntent());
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
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("service_type")) {
            service_type = intent.getStringExtra("service_type");
            // The first bean whose service value matches wins. With no match, productTypeBean
            // stays null and every decoded entry is skipped.
            for (ProductTypeBean bean : Constants.productTypeList) {
                if (bean.getServicevalue().equals(service_type)) {
                    productTypeBean = bean;
                    break;
                }
            }
        }
        if (intent.hasExtra("main_product_name")) {
            main_product_name = intent.getStringExtra("main_product_name");
        }
        if (intent.hasExtra("second_product_type")) {
            second_product_type = intent.getStringExtra("second_product_type");
        }
        if (intent.hasExtra("second_year")) {
            second_year = intent.getStringExtra("second_year");
        }

        // The list is always created, even empty, because initView calls isEmpty on it.
        productTypeSeconds = new ArrayList<>();

        // 清洗 产品类别
        if (!TextUtils.isEmpty(second_product_type)) {
            // The format is "value#id,id@value#id", with years paired by position. For example,
            // "A#1,2@B#" with "3,5" gives A (year 3, sub-types 1 and 2) and B (year 5, no
            // sub-types).
            String[] pros = second_product_type.split("@");
            String[] years = second_year.split(",");

            for (int i = 0; i < pros.length; i++) {
                String[] val = pros[i].split("#");
                ProductTypeSecond pro = new ProductTypeSecond();

                // getYear returns null for an unknown code, and that null is stored as the year.
                // checkData later rejects it.
                WorkYearBean year = getYear(years[i]);
                // A category not found in productTypeBean's second list is dropped, together with
                // its year.
                ProductTypeSecond temp = productTypeBean == null ? null : getProductTypeSecond(val[0]);
                if (temp == null) {
                    continue;
                }

                pro.setYear(year);
                pro.setProductvalue(temp.getProductvalue());
                pro.setProductname(temp.getProductname());
                List<ProductTypeThird> thirds = new ArrayList<>();
                // "B#" splits to the single element "B", because split drops trailing empty
                // strings, so this length check is needed.
                if (val.length > 1 && !TextUtils.isEmpty(val[1])) {
                    String[] third = val[1].split(",");
                    for (String str : third) {
                        // Ids that are not in the category's own list are dropped. The kept ones
                        // are copies, in the order of the encoded string.
                        for (ProductTypeThird org : temp.getThird()) {
                            if (!org.getThird_id().equals(str)) {
                                continue;
                            }
                            ProductTypeThird third_val = new ProductTypeThird();
                            third_val.setThird_id(org.getThird_id());
                            third_val.setThird_name(org.getThird_name());
                            thirds.add(third_val);
                            break;
                        }
                    }
                }

                pro.setThird(thirds);
                productTypeSeconds.add(pro);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.linearLayout_add, R.id.tv_ok})
    public void onButterKnifeBtnClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            PanelManage.getInstance().PopView(null);

        } else if (i == R.id.linearLayout_add) {
            // Caps the list at three child views.
            if (ll_product.getChildCount() >= 3) {
                ShowMessage.showToast(this, "最多可选择3个次服务");
                return;
            }
            addProduct();

        } else if (i == R.id.tv_ok) {
            if (checkData()) {
                // Only the secondary-service values are filled in; the other arguments are empty
                // strings.
                EventBus.getDefault().post(new ProductEvent("", "", second_product_type, second_year, "", second_product_name));
                PanelManage.getInstance().PopView(null);
            }
        }
    }

    private void initView() {
        if (productTypeSeconds.isEmpty()) {
            addProduct();
        } else {
            for (ProductTypeSecond productTypeSecond : productTypeSeconds) {
                addProduct(productTypeSecond);
            }
        }
    }

    /**
     * 服务品类切换
     */
    private ProductView.ClickListenerInterface myClickListener = new ProductView.ClickListenerInterface() {

        @Override
        public void onItemClick(ProductView v) {
            // Collapses every child and then expands the clicked one, so only one child is open at
            // a time.
            for (int i = 0; i < ll_product.getChildCount(); i++) {
                ProductView product = (ProductView) ll_product.getChildAt(i);
                product.setDistrictView(false);
            }
            v.setDistrictView(true);
        }

        @Override
        public void onDeleClick(ProductView v) {
            // The last remaining view cannot be deleted.
            if (ll_product.getChildCount() > 1) {
                ll_product.removeView(v);
            }
        }

        @Override
        public void onCheckClick(ProductView v, ProductTypeSecond data) {
            // 先检查子控件是否存在
            for (int i = 0; i < ll_product.getChildCount(); i++) {
                ProductView view = (ProductView) ll_product.getChildAt(i);
                ProductTypeSecond temp = view.getData();
                if (TextUtils.isEmpty(temp.getProductvalue())) {
                    continue;
                }
                if (temp.getProductvalue().equals(data.getProductvalue())) {
                    ShowMessage.showToast(ServiceSecondActivity.this, "品类“" + data.getProductname() + "”已存在");
                    return;
                }
            }
            v.setProductSelect(data);
        }
    };

    /**
     * The current child count is passed as the new view's index. The new view is expanded and all
     * the others are collapsed.
     */
    private void addProduct() {
        ProductView product = new ProductView(ServiceSecondActivity.this, false, ll_product.getChildCount(), productTypeBean, null);
        product.setClickListener(myClickListener);
        ll_product.addView(product);
        // 使所有子控件隐藏
        for (int i = 0; i < ll_product.getChildCount(); i++) {
            ProductView product_child = (ProductView) ll_product.getChildAt(i);
            product_child.setDistrictView(false);
        }
        // 显示子控件
        product.setDistrictView(true);
    }

    /**
     * Same as addProduct() above, except the view starts filled with a decoded entry.
     */
    private void addProduct(ProductTypeSecond productTypeSecond) {
        ProductView product = new ProductView(ServiceSecondActivity.this, false, ll_product.getChildCount(), productTypeBean, productTypeSecond);
        product.setClickListener(myClickListener);
        ll_product.addView(product);
        // 使所有子控件隐藏
        for (int i = 0; i < ll_product.getChildCount(); i++) {
            ProductView product_child = (ProductView) ll_product.getChildAt(i);
            product_child.setDistrictView(false);
        }
        // 显示子控件
        product.setDistrictView(true);
    }

    /**
     * Clears the three output strings, then appends to them child by child. It stops at the first
     * invalid child, which leaves the strings partly built.
     */
    private boolean checkData() {
        second_product_name = "";
        second_product_type = "";
        second_year = "";

        for (int i = 0; i < ll_product.getChildCount(); i++) {
            ProductView product_child = (ProductView) ll_product.getChildAt(i);
            ProductTypeSecond productTypeSecond = product_child.getData();

            if (TextUtils.isEmpty(productTypeSecond.getProductname())) {
                ShowMessage.showToast(this, "请查看是否有安装种类未选择");
                return false;
            }
            // A null year or a year with an empty code fails this check.
            if (productTypeSecond.getYear() == null || TextUtils.isEmpty(productTypeSecond.getYear().getCode_value())) {
                ShowMessage.showToast(this, "请查看是否有安装种类未选择工作年限");
                return false;
            }
            if (productTypeSecond.getThird() != null) {
                if (productTypeSecond.getThird().isEmpty()) {
                    ShowMessage.showToast(this, "请查看“" + productTypeSecond.getProductname() + "”是否选择下级类型");
                    return false;
                }
            }

            // Example: A (year 3, ids 1 and 2) and C (year 5, id 7) give the names "nameA,nameC",
            // the years "3,5" and the type "A#1,2@C#7".
            if (!TextUtils.isEmpty(second_product_name)) {
                second_product_name += ",";
            }
            second_product_name += productTypeSecond.getProductname();

            if (!TextUtils.isEmpty(second_year)) {
                second_year += ",";
            }
            second_year += productTypeSecond.getYear().getCode_value();

            if (!TextUtils.isEmpty(second_product_type)) {
                second_product_type += "@";
            }
            second_product_type += getProduct_type(productTypeSecond);
            // This check runs after the child's values are appended, so a clash with the main
            // service also leaves the strings partly built.
            if (!TextUtils.isEmpty(main_product_name) && main_product_name.equals(productTypeSecond.getProductname())) {
                ShowMessage.showToast(this, "请查看“" + productTypeSecond.getProductname() + "”是否与主服务重复");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds "value#id1,id2". An empty sub-type list gives "value#".
     */
    private String getProduct_type(ProductTypeSecond productTypeSecond) {
        String pro = productTypeSecond.getProductvalue() + "#";
        for (int i = 0; i < productTypeSecond.getThird().size(); i++) {
            if (i != productTypeSecond.getThird().size() - 1) {
                pro += productTypeSecond.getThird().get(i).getThird_id() + ",";
            } else {
                pro += productTypeSecond.getThird().get(i).getThird_id();
            }
        }
        return pro;
    }

    /**
     * Searches productTypeBean's second list by product value and returns null when nothing
     * matches. The caller checks productTypeBean for null first.
     */
    private ProductTypeSecond getProductTypeSecond(String value) {
        for (ProductTypeSecond org : productTypeBean.getSecond()) {
            if (org.getProductvalue().equals(value)) {
                return org;
            }
        }
        return null;
    }

    /**
     * Searches the shared Constants.myWorkYearBeanList by code value and returns null when nothing
     * matches.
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
        // The panel id that PanelManage uses for this screen.
        return PanelInfo.ID_Service_Second;
    }
}
