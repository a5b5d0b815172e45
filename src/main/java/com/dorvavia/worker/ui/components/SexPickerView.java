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
import com.dorvavia.worker.interfaces.OnSexItemClickListener;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.utils.utils;

/**
 * Bottom wheel offering 男 and 女. Confirm reports the text of the row under the centre.
 */
public class SexPickerView implements OnWheelChangedListener{

    private WheelView mViewSex;
    private TextView mTvCancel, mTvOK, mTvTitle;
    private PopupWindow popwindow;
    private OnSexItemClickListener mBaseListener;
    private Context context;
    private View popview;

    public void setOnSexItemClickListener(OnSexItemClickListener listener) {
        this.mBaseListener = listener;
    }

    /**
     * Must run before showSexPicker.
     */
    public void init(Context context) {
        this.context = context;
    }

    private void initSexPickerPopwindow() {
        popview = LayoutInflater.from(context).inflate(R.layout.pop_sexpicker, null);

        mViewSex = (WheelView) popview.findViewById(R.id.id_sex);
        mTvOK = (TextView) popview.findViewById(R.id.tv_confirm);
        mTvTitle = (TextView) popview.findViewById(R.id.tv_title);
        mTvCancel = (TextView) popview.findViewById(R.id.tv_cancel);

        popwindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置出入动画
        popwindow.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable();
        popwindow.setBackgroundDrawable(dw);

        // 设置可触
        popwindow.setTouchable(true);

        popwindow.setOutsideTouchable(false);

        popwindow.setFocusable(true);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                utils.setBackgroundAlpha(context, 1f);
            }
        });

        mTvTitle.setText("选择性别");

        mViewSex.addChangingListener(SexPickerView.this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBaseListener.onCancel();
                hide();
            }
        });
        mTvOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = mViewSex.getCurrentItem();
                mBaseListener.onSelected(sexList[index]);
                hide();
            }
        });

        setUpData();
        // Dims the screen behind the popup. It is restored to 1 on dismiss.
        utils.setBackgroundAlpha(context, 0.5f);
    }

    private final String sexList[] = {"男", "女"};
    private void setUpData() {
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<String>(context, sexList);
            mViewSex.setViewAdapter(arrayWheelAdapter);
            arrayWheelAdapter.setItemResource(R.layout.default_item_city);
            arrayWheelAdapter.setItemTextResource(R.id.default_item_city_name_tv);
            // Always opens on the first entry, not on the last choice.
            mViewSex.setCurrentItem(0);
            mViewSex.setVisibleItems(5);
            mViewSex.setCyclic(false);

            mViewSex.setDrawShadows(true);
            mViewSex.setLineColorStr("#00000000");
            mViewSex.setLineWidth(0);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


    // 展示性别选择界面
    public void showSexPicker() {
        // Recreates the popup on each call, so the earlier scroll position is not kept.
        initSexPickerPopwindow();
        if (!isShow())
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }

    // 隐藏性别选择界面
    private void hide() {
        if (isShow())
            popwindow.dismiss();
    }

    // 判断界面是否展示
    private boolean isShow() {
        // Only valid after showSexPicker has created the popup.
        return popwindow.isShowing();
    }





}
