package com.dorvavia.worker.ui.components.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvavia.worker.ui.components.datePicker.wheelview.OnWheelChangedListener;
import com.dorvavia.worker.ui.components.datePicker.wheelview.OnWheelClickedListener;
import com.dorvavia.worker.ui.components.datePicker.wheelview.OnWheelScrollListener;
import com.dorvavia.worker.ui.components.datePicker.wheelview.WheelView;
import com.dorvavia.worker.ui.components.datePicker.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Year and month wheels side by side. The years end at the current one, and in the current year
 * the months end at the current month, so no future month is offered. The day given to setDate is
 * only carried along. Values are reported as {year, month (1-based), day}.
 */
public class DatePickerView extends LinearLayout {

    /** How many years before the current one the year wheel starts. */
    private static final int YEARS_BACK = 10;
    private static final int VISIBLE_ITEMS = 5;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final NumberAdapter yearAdapter;
    private final NumberAdapter monthAdapter;

    private final int curYear;
    private final int curMonth;
    private final int firstYear;
    private int day;

    /** The values last reported, or set with setDate. */
    private int[] selected;
    /** Wheels being dragged or still moving; values are reported once none is. */
    private int scrollingWheels;
    private boolean isSettingDate;

    private final List<OnSelectedChangedListener> listeners = new ArrayList<>();

    public interface OnSelectedChangedListener {
        void OnSelectedChanged(int[] oldValues, int[] newValues);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        firstYear = curYear - YEARS_BACK;

        yearAdapter = new NumberAdapter(context, firstYear, YEARS_BACK + 1, "年");
        monthAdapter = new NumberAdapter(context, 1, 12, "月");
        yearWheel = addWheel(yearAdapter);
        monthWheel = addWheel(monthAdapter);

        setDate(curYear, curMonth, day);
    }

    private WheelView addWheel(final NumberAdapter adapter) {
        final WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(VISIBLE_ITEMS);
        wheel.setCyclic(false);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                // Moves the highlight to the item on the centre.
                adapter.currentIndex = newValue;
                if (w == yearWheel) {
                    updateMonths();
                }
                if (scrollingWheels == 0) {
                    reportChange();
                }
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                scrollingWheels++;
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                scrollingWheels--;
                if (scrollingWheels == 0) {
                    reportChange();
                }
            }
        });
        wheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView w, int itemIndex) {
                w.setCurrentItem(itemIndex);
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /** The current year offers the months up to the current one, every other year all twelve. */
    private void updateMonths() {
        monthAdapter.setCount(getYear() == curYear ? curMonth : 12);
    }

    private int getYear() {
        return firstYear + yearWheel.getCurrentItem();
    }

    private int getMonth() {
        return 1 + monthWheel.getCurrentItem();
    }

    /** Tells the listeners about a selection that differs from the one last reported. */
    private void reportChange() {
        if (isSettingDate) {
            return;
        }
        int[] newValues = {getYear(), getMonth(), day};
        if (Arrays.equals(newValues, selected)) {
            return;
        }
        int[] oldValues = selected;
        selected = newValues;
        for (OnSelectedChangedListener listener : new ArrayList<>(listeners)) {
            listener.OnSelectedChanged(oldValues.clone(), newValues.clone());
        }
    }

    /**
     * Shows the given year and 1-based month without telling the listeners. A year or month
     * outside the offered range is moved to the nearest one offered.
     */
    public void setDate(int year, int month, int day) {
        isSettingDate = true;
        this.day = day;
        yearWheel.setCurrentItem(year - firstYear);
        monthWheel.setCurrentItem(month - 1);
        isSettingDate = false;
        selected = new int[]{getYear(), getMonth(), day};
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
    }

    public void addOnSelectedChangingListener(OnSelectedChangedListener listener) {
        listeners.add(listener);
    }

    /** Items first, first + 1, … shown with a unit, e.g. "2024年". */
    private static class NumberAdapter extends AbstractWheelTextAdapter1 {
        private final int first;
        private final String unit;
        private int count;

        NumberAdapter(Context context, int first, int count, String unit) {
            super(context);
            this.first = first;
            this.count = count;
            this.unit = unit;
        }

        void setCount(int count) {
            if (this.count != count) {
                this.count = count;
                notifyDataInvalidatedEvent();
            }
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return (first + index) + unit;
        }
    }
}
