/*
 * Shows a bottom popup with a wheel of the products belonging to one TypeBean. The user ticks
 * several products by tapping rows, and on confirm the ticked TypeBeans go to the listener as a
 * list. An init overload must run first to copy the products into serviceTypeList, and the
 * overload taking a Context also supplies the context the popup is inflated with. Each
 * showProductPicker call rebuilds the popup and dims the background to half alpha, and any
 * dismissal restores full alpha. Cancel and confirm both call the listener before hiding, so the
 * listener has to be set before either button is pressed.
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
import com.dorvavia.worker.interfaces.OnProductItemClickListener;
import com.dorvavia.worker.model.resp.TypeBean;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelClickedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class ProductPickerView implements OnWheelChangedListener{

    /**
     * Multi-selection lives in this wheel's adapter as a list of ticked indices, not in the
     * wheel's current item.
     */
    private WheelView mViewSex;
    private TextView mTvCancel, mTvOK, mTvTitle;
    private PopupWindow popwindow;
    private OnProductItemClickListener mBaseListener;
    private Context context;
    private View popview;
    /**
     * The service whose products fill the wheel.
     */
    private TypeBean curService;

    public void setOnProductItemClickListener(OnProductItemClickListener listener) {
        this.mBaseListener = listener;
    }

    /**
     * Leaves the context untouched, so a context must already be set by the other overload before
     * the picker is shown.
     */
    public void init(TypeBean curService) {
        this.curService = curService;
        // The array keeps the products list's order, so a wheel position maps straight to the
        // matching TypeBean when confirm builds its result.
        serviceTypeList = (TypeBean[]) curService.getProducts().toArray(new TypeBean[curService.getProducts().size()]);
    }
    public void init(Context context, TypeBean info) {
        this.context = context;
        curService = info;
        serviceTypeList = (TypeBean[]) curService.getProducts().toArray(new TypeBean[curService.getProducts().size()]);
    }

    /**
     * Runs on every show, so each call builds a new view, wheel and PopupWindow and replaces the
     * previous references.
     */
    private void initProductPickerPopwindow() {
        popview = LayoutInflater.from(context).inflate(R.layout.pop_sexpicker, null);

        mViewSex = popview.findViewById(R.id.id_sex);
        mTvOK = popview.findViewById(R.id.tv_confirm);
        mTvTitle = popview.findViewById(R.id.tv_title);
        mTvCancel = popview.findViewById(R.id.tv_cancel);

        popwindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置出入动画
        popwindow.setAnimationStyle(R.style.AnimBottom);

        // A transparent, non-null background; PopupWindow relies on a background drawable to
        // handle back-key and outside-touch dismissal on older Android releases.
        ColorDrawable dw = new ColorDrawable();
        popwindow.setBackgroundDrawable(dw);

        // 设置可触
        popwindow.setTouchable(true);

        // Outside taps do not close the popup, but because it is focusable it receives the back
        // key.
        popwindow.setOutsideTouchable(false);

        popwindow.setFocusable(true);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Runs however the popup closes (cancel, confirm or back) and undoes the 0.5 dim
                // set at the end of this method.
                utils.setBackgroundAlpha(context, 1f);
            }
        });

        mTvTitle.setText("选择商品种类");

        mViewSex.addChangingListener(ProductPickerView.this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the popup
                // is used.
                mBaseListener.onCancel();
                hide();
            }
        });
        mTvOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ticked indices come from the adapter in the order the click handler appended
                // them: ticking row 3 then row 1 gives [3, 1] and so [list[3], list[1]]. Nothing
                // ticked gives an empty list.
                List<Integer> result = ((ArrayWheelAdapter)mViewSex.getViewAdapter()).getCurrentItems();
                List<TypeBean> results = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    results.add(serviceTypeList[result.get(i)]);
                }
                mBaseListener.onSelected(results);
                hide();
            }
        });

        setUpData();
        // Dimming happens after the popup is built; onDismiss sets the alpha back to 1.
        utils.setBackgroundAlpha(context, 0.5f);
    }

    /**
     * Indexed by wheel position and filled by init; both the adapter and the confirm handler read
     * it.
     */
    private TypeBean serviceTypeList[];
    private void setUpData() {
        // Final so the click listener below can reach the same adapter whose ticked list it edits.
        final ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<TypeBean>(context, serviceTypeList);
        mViewSex.setViewAdapter(arrayWheelAdapter);
        // This item layout has a check view, which setItemCheckResource points the adapter at so
        // ticked rows show a mark.
        arrayWheelAdapter.setItemResource(R.layout.default_item_product);
        arrayWheelAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        arrayWheelAdapter.setItemCheckResource(R.id.default_item_city_check);

        mViewSex.addClickingListener(new OnWheelClickedListener()
            {
                @Override public void onItemClicked(WheelView wheel, int itemIndex)
                {
                    // Taps that arrive while the wheel is scrolling are ignored, so a fling does
                    // not toggle a row.
                    if (!mViewSex.isScrollingPerformed)
                    {
                        // Toggles the tapped index: present means remove, absent means append.
                        // With [2, 4], tapping 4 gives [2] and then tapping 1 gives [2, 1].
                        List<Integer> result = arrayWheelAdapter.getCurrentItems();
                        boolean isContain = false;
                        for (int i = 0; i < result.size(); i++)
                        {
                            if (itemIndex == result.get(i))
                            {
                                isContain = true;
                                break;
                            }
                        }
                        //选择
                        if (!isContain)
                        {
                             result.add(itemIndex);
                        }
                        else
                        {
                            for (int i = 0; i < result.size(); i++)
                            {
                                if (itemIndex == result.get(i))
                                {
                                    // remove(int) removes by position, and i is the position where
                                    // the match was found, so the matched entry is the one
                                    // removed.
                                    result.remove(i);
                                    break;
                                }
                            }
                        }
                        // Writes the list back and invalidates the adapter so the check marks
                        // redraw.
                        arrayWheelAdapter.setCurrentItems(result);
                        arrayWheelAdapter.notifyDataInvalidatedEvent();
                    }
                }
            });
        // Starts the wheel in the middle: 7 products give row 3, and 0 or 1 products give row 0.
        mViewSex.setCurrentItem(serviceTypeList.length/2);

        mViewSex.setVisibleItems(5);
        mViewSex.setCyclic(false);

        mViewSex.setDrawShadows(true);
        // A transparent line of zero width hides the selection band, since choice is shown by
        // check marks instead.
        mViewSex.setLineColorStr("#00000000");
        mViewSex.setLineWidth(0);
    }

    /**
     * Intentionally empty; selection follows taps, not the wheel position.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }


    // 展示商品种类选择界面
    public void showProductPicker() {
        initProductPickerPopwindow();
        if (!isShow())
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }

    // 隐藏商品种类选择界面
    public void hide() {
        // isShow reads popwindow, so hide and isShow need showProductPicker to have run at least
        // once.
        if (isShow())
            popwindow.dismiss();
    }

    // 判断界面是否展示
    public boolean isShow() {
        return popwindow.isShowing();
    }





}
