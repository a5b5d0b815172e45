/*
 * Shows a single-choice wheel at the bottom of the screen and reports the worker's choice through
 * two hooks that a subclass implements. A subclass sets context, then calls show with a title and
 * items. The screen behind is dimmed while the popup is open and restored on every dismiss. Each
 * call to show replaces popwindow, so the hooks always refer to the most recent popup.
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
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.utils.utils;

/**
 * Bottom popup of pop_sexpicker: a titled single-choice wheel over items, shown in the manner of
 * PruductPickerView. Confirm hands the row under the centre to onPicked, cancel calls onCancelled.
 * The popup is built anew on each show, so it always opens on the first entry.
 */
abstract class WheelPickerPopup<T> {

    private PopupWindow popwindow;
    /**
     * Must be set by the subclass before show, which inflates the view from it and dims its
     * window.
     */
    protected Context context;

    protected abstract void onPicked(T item);

    protected abstract void onCancelled();

    /**
     * Confirm looks up items by the wheel's position, so for {男, 女} with the wheel on row 1 the
     * result is 女.
     */
    protected void show(String title, final T[] items) {
        View popview = LayoutInflater.from(context).inflate(R.layout.pop_sexpicker, null);
        final WheelView wheel = popview.findViewById(R.id.id_sex);
        ((TextView) popview.findViewById(R.id.tv_title)).setText(title);

        popwindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popwindow.setAnimationStyle(R.style.AnimBottom);
        // A background plus focus lets BACK dismiss the popup; that path reaches onDismiss but
        // calls neither hook.
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);
        // Restoring alpha here covers BACK as well as both buttons.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                utils.setBackgroundAlpha(context, 1f);
            }
        });

        popview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelled();
                popwindow.dismiss();
            }
        });
        popview.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicked(items[wheel.getCurrentItem()]);
                popwindow.dismiss();
            }
        });

        ArrayWheelAdapter<T> adapter = new ArrayWheelAdapter<T>(context, items);
        wheel.setViewAdapter(adapter);
        adapter.setItemResource(R.layout.default_item_city);
        adapter.setItemTextResource(R.id.default_item_city_name_tv);
        wheel.setCurrentItem(0);
        wheel.setVisibleItems(5);
        wheel.setCyclic(false);
        wheel.setDrawShadows(true);
        // A transparent colour and zero width hide the wheel's divider lines.
        wheel.setLineColorStr("#00000000");
        wheel.setLineWidth(0);

        // Dims the screen behind the popup; onDismiss sets it back to 1.
        utils.setBackgroundAlpha(context, 0.5f);
        popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }
}
