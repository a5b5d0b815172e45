/*
 * A swipeable row that edits one service entry: a second-level product chosen from
 * productTypeBean, a work year, and third-level items in a ProductFlowLayout with an "all" toggle.
 * The entry's state lives in mData, and getData copies the flow layout's selection into it before
 * returning it. A product pick goes to the owner through onCheckClick when a listener is set, and
 * is otherwise applied directly by setProductSelect. The row at index 0 refuses deletion with a
 * toast, and a non-empty product value passed to the constructor is restored into the views.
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
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.model.resp.ProductTypeThird;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.pickerView.MyPruductPickerView;
import com.dorvavia.worker.ui.components.pickerView.MyYearPickerView;
import com.dorvavia.worker.utils.ShowMessage;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ProductView extends LinearLayout {

    private Context context;

    TextView tv_pruduct_lable;
    TextView tv_pruduct;
    TextView tv_year_lable;
    TextView tv_year;
    RelativeLayout rl_District;
    ProductFlowLayout ll_District;
    SwipeMenuLayout swipeMenuLayout;
    /**
     * Whether every third-level item is selected. The flow layout callback and the ll_all tap both
     * keep it in step with the imgAll icon.
     */
    boolean mIsAll = false;

    LinearLayout ll_all;
    ImageView imgAll;

    /**
     * Used from XML: productTypeBean stays unset and index stays 0, so this row is treated as the
     * main one when deletion is requested.
     */
    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mData = new ProductTypeSecond();
        initViews(context);
    }

    private ClickListenerInterface listener;
    /**
     * Only chooses the label text; the deletion rule looks at index instead.
     */
    boolean isMain = true;
    private int index;

    /**
     * A null entry becomes an empty one. A non-null entry is kept by reference, so edits made here
     * show up in the caller's object.
     */
    public ProductView(Context context, boolean isMain, int index, ProductTypeBean bean, ProductTypeSecond dataa) {
        super(context);
        this.index = index;
        this.isMain = isMain;
        this.productTypeBean = bean;
        if (dataa == null) {
            mData = new ProductTypeSecond();
        } else {
            mData = dataa;
        }
        initViews(context);
    }

    private ProductTypeSecond mData;
    private ProductTypeBean productTypeBean;

    private void initViews(final Context context) {

        this.context = context;
        LayoutInflater inflat = LayoutInflater.from(context);
        View view = inflat.inflate(R.layout.layout_product,
                this, true);

        swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);

        // A tap on the content area goes to the owner, and a long press opens the swipe menu that
        // reveals the delete button.
        view.findViewById(R.id.layout_context).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(ProductView.this);
                }
            }
        });

        view.findViewById(R.id.layout_context).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                swipeMenuLayout.smoothExpand();
                return true;
            }
        });

        view.findViewById(R.id.layout_dele).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 0 is the main service and gets only a toast. For other rows the listener
                // does the removal; this view does not remove itself.
                if (ProductView.this.index != 0) {
                    if (listener != null) {
                        listener.onDeleClick(ProductView.this);
                    }
                    return;
                }
                ShowMessage.showToast(context, "主服务必选，不可删除");
            }
        });

        tv_pruduct_lable = view.findViewById(R.id.tv_pruduct_lable);
        tv_pruduct = view.findViewById(R.id.tv_pruduct);
        tv_year_lable = view.findViewById(R.id.tv_year_lable);
        tv_year = view.findViewById(R.id.tv_year);
        rl_District = view.findViewById(R.id.rl_District);
        ll_District = view.findViewById(R.id.ll_District);

        ll_all = view.findViewById(R.id.ll_all);
        imgAll = view.findViewById(R.id.imgAll);

        if (isMain) {
            tv_pruduct_lable.setText("主服务");
        } else {
            tv_pruduct_lable.setText("次服务");
        }

        // The flow layout reports all-selected changes, for example when the user ticks the last
        // item, so the icon follows.
        ll_District.setClickListener(new ProductFlowLayout.AllClickListenerInterface() {
            @Override
            public void onAllClick(boolean IsAll) {
                mIsAll = IsAll;
                if (mIsAll) {
                    imgAll.setImageResource(R.drawable.ico_check_p_style1);
                } else {
                    imgAll.setImageResource(R.drawable.ico_check_n_style1);
                }
            }
        });

        ll_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is pushed into the flow layout first, then the icon is updated to
                // match.
                mIsAll = !mIsAll;
                ll_District.setAllSelect(mIsAll);
                if (mIsAll) {
                    imgAll.setImageResource(R.drawable.ico_check_p_style1);
                } else {
                    imgAll.setImageResource(R.drawable.ico_check_n_style1);
                }
            }
        });

        tv_pruduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists productTypeBean's second-level products. When a listener is
                // set, this view changes only the all-toggle, so the chosen product appears only
                // if the owner calls setProductSelect.
                MyPruductPickerView productPickerView = new MyPruductPickerView.Builder(context, new MyPruductPickerView.OnSelectListener() {
                    @Override
                    public void onProductSelect(ProductTypeSecond productTypeSecond, View v) {
                        if (listener != null) {
                            listener.onCheckClick(ProductView.this, productTypeSecond);
                        } else {
                            setProductSelect(productTypeSecond);
                        }
                        mIsAll = false;
                        imgAll.setImageResource(R.drawable.ico_check_n_style1);
                    }
                }).setProductData(productTypeBean.getSecond()).build();

                productPickerView.show();
            }
        });

        tv_year.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyYearPickerView yearPickerView = new MyYearPickerView.Builder(context, new MyYearPickerView.OnSelectListener() {
                    @Override
                    public void onYeaSelect(WorkYearBean workYearBean, View v) {

                        // The year is stored on mData at once and shown by its code name.
                        mData.setYear(workYearBean);
                        tv_year.setText(workYearBean.getCode_name());
                    }
                }).seYearData(Constants.myWorkYearBeanList).build();
                yearPickerView.show();
            }
        });

        // Restores a saved entry only when it has a product value. Labels come from the
        // second-level product whose value matches; if none matches, the flow layout stays empty
        // but setSelectData is still called.
        if (!TextUtils.isEmpty(mData.getProductvalue())) {

            tv_pruduct.setText(mData.getProductname());
            // A year code missing from the work-year list leaves the year null and its text empty.
            tv_year.setText(mData.getYear() == null ? "" : mData.getYear().getCode_name());

            rl_District.setVisibility(VISIBLE);
            ll_District.removeAllViews();

            for (ProductTypeSecond lable : productTypeBean.getSecond()) {
                if (lable.getProductvalue().equals(mData.getProductvalue())) {
                    ll_District.setLables(lable.getThird());
                    break;
                }
            }

            ll_District.setSelectData(mData.getThird());
        }
    }

    /**
     * Changes only the name and value of mData; its year is kept, and its third-level list stays
     * until getData overwrites it. The labels are replaced, so earlier ticks disappear from the
     * view.
     */
    public void setProductSelect(ProductTypeSecond productTypeSecond) {
        mData.setProductname(productTypeSecond.getProductname());
        mData.setProductvalue(productTypeSecond.getProductvalue());
        tv_pruduct.setText(productTypeSecond.getProductname());

        rl_District.setVisibility(VISIBLE);
        ll_District.removeAllViews();

        List<ProductTypeThird> lables = productTypeSecond.getThird();
        ll_District.setLables(lables);
    }

    /**
     * true shows the area only if the flow layout has children; false hides it whatever it holds.
     */
    public void setDistrictView(boolean isClick){
        if(isClick) {
            int count = ll_District.getChildCount();
            if (count == 0) {
                rl_District.setVisibility(GONE);
            } else {
                rl_District.setVisibility(VISIBLE);
            }
        } else {
            rl_District.setVisibility(GONE);
        }
    }

    /**
     * Any exception from getSelectData is swallowed, which leaves the earlier third-level list in
     * place. The same mData object is returned, not a copy.
     */
    public ProductTypeSecond getData() {
        try {
            mData.setThird(ll_District.getSelectData());
        } catch (Exception e) {
        }
        return mData;
    }


    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.listener = clickListenerInterface;
    }

    /**
     * Callbacks through which the owner handles taps, deletion and product picks for a row.
     */
    public interface ClickListenerInterface {

        public void onItemClick(ProductView v);

        public void onDeleClick(ProductView v);

        public void onCheckClick(ProductView v, ProductTypeSecond second);


    }
}
