/*
 * A single-choice bottom popup that lists ProductTypeBean entries on a wheel and, on confirm,
 * reports the entry at the wheel's current position. init must run first to set the context and
 * copy the list into an array. Each showServicePicker call rebuilds the popup and dims the
 * background to half alpha, and any dismissal restores full alpha. Cancel and confirm call the
 * listener before hiding, so the listener must be set first.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.OnPruductItemClickListener;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.utils.utils;

import java.util.List;

public class PruductPickerView implements OnWheelChangedListener{

    private WheelView mViewSex;
    private TextView mTvCancel, mTvOK, mTvTitle;
    private PopupWindow popwindow;
    private OnPruductItemClickListener mBaseListener;
    private Context context;
    private View popview;

    public void setOnPruductItemClickListener(OnPruductItemClickListener listener) {
        this.mBaseListener = listener;
    }

    public void init(Context context, List<ProductTypeBean> productTypeList) {
        this.context = context;
        // Copies in list order, so the wheel position is also the list index.
        this.productTypeList = productTypeList.toArray(new ProductTypeBean[productTypeList.size()]);
    }

    private void initServicePickerPopwindow() {
        popview = LayoutInflater.from(context).inflate(R.layout.pop_sexpicker, null);

        mViewSex = popview.findViewById(R.id.id_sex);
        mTvOK = popview.findViewById(R.id.tv_confirm);
        mTvTitle = popview.findViewById(R.id.tv_title);
        mTvCancel = popview.findViewById(R.id.tv_cancel);

        popwindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置出入动画
        popwindow.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable();
        popwindow.setBackgroundDrawable(dw);

        // 设置可触
        popwindow.setTouchable(true);

        // Outside taps do not close the popup; because it is focusable it still receives the back
        // key.
        popwindow.setOutsideTouchable(false);

        popwindow.setFocusable(true);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Runs however the popup closes and undoes the 0.5 dim applied after setup.
                utils.setBackgroundAlpha(context, 1f);
            }
        });

        mTvTitle.setText("选择服务种类");

        mViewSex.addChangingListener(PruductPickerView.this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set beforehand.
                mBaseListener.onCancel();
                hide();
            }
        });
        mTvOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheel position picks the entry: with the wheel on its third row, index is 2
                // and productTypeList[2] is reported.
                int index = mViewSex.getCurrentItem();
                mBaseListener.onSelected(productTypeList[index]);
                hide();
            }
        });

        setUpData();
        utils.setBackgroundAlpha(context, 0.5f);
    }

    /**
     * Indexed by wheel position; filled by init and read by the adapter and the confirm handler.
     */
    private ProductTypeBean productTypeList[];
    private void setUpData() {
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<ProductTypeBean>(context, productTypeList);
            mViewSex.setViewAdapter(arrayWheelAdapter);
            // A plain item layout without a check view, because the choice is whichever row the
            // wheel rests on.
            arrayWheelAdapter.setItemResource(R.layout.default_item_city);
            arrayWheelAdapter.setItemTextResource(R.id.default_item_city_name_tv);
            // Starts on the first entry, so confirming without scrolling reports entry 0.
            mViewSex.setCurrentItem(0);
            mViewSex.setVisibleItems(5);
            mViewSex.setCyclic(false);

            mViewSex.setDrawShadows(true);
            // A transparent line of zero width hides the selection band lines.
            mViewSex.setLineColorStr("#00000000");
            mViewSex.setLineWidth(0);

    }

    /**
     * Intentionally empty; the choice is read from the wheel only on confirm.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


    // 展示服务种类选择界面
    public void showServicePicker() {
        initServicePickerPopwindow();
        if (!isShow())
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }

    // 隐藏服务种类选择界面
    public void hide() {
        // isShow reads popwindow, so hide and isShow need showServicePicker to have run at least
        // once.
        if (isShow())
            popwindow.dismiss();
    }

    // 判断界面是否展示
    public boolean isShow() {
        return popwindow.isShowing();
    }





}
