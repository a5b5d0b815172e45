// Stand-in for citypicker's WheelView: a vertical wheel of adapter rows; the centre row is the current item.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import android.support.v4.view.ViewCompat;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** True from the start of a drag until the wheel has settled on an item again. */
    public boolean isScrollingPerformed;

    private ArrayWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean drawShadows = true;
    private int lineWidth;
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xEEFFFFFF, 0x00FFFFFF});

    /** Pixels the rows are moved down from the rest position of the current item. */
    private int scrollingOffset;
    private int itemHeight;
    private final SparseArray<View> rows = new SparseArray<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Scroller scroller;
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float downY, lastTouchY;
    private boolean tap;
    private final int touchSlop, minFling, maxFling;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            rows.clear();
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    /** Moves the rows along a fling or a settle, one frame at a time, while no finger is down. */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (velocityTracker != null) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                doScroll(scroller.getCurrY() - lastScrollerY);
                lastScrollerY = scroller.getCurrY();
            }
            if (!scroller.isFinished()) {
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                isScrollingPerformed = false;
            }
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        setLineWidth((int) Math.max(1, getResources().getDisplayMetrics().density));
        linePaint.setColor(0xFFC7C7C7);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /** Shows the adapter's rows from the first one. */
    public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        stopScrolling();
        currentItem = 0;
        observer.onInvalidated();
    }

    public ArrayWheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Centres the row at index (wrapped when cyclic, else clamped) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            return;
        }
        stopScrolling();
        // When not cyclic, this stub clamps an out-of-range index to the first or last row; the
        // android-wheel WheelView ignores such an index and keeps its current item.
        setItem(cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1)));
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    /** Fades the rows above and below the centre row. */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    /** Colour of the two lines around the centre row, e.g. "#C7C7C7". */
    public void setLineColorStr(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Width in pixels of the lines around the centre row; 0 draws none. */
    public void setLineWidth(int width) {
        lineWidth = width;
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setItem(int item) {
        int old = currentItem;
        currentItem = item;
        if (old != item) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        scrollingOffset = 0;
        isScrollingPerformed = false;
    }

    private View getRow(int index) {
        View row = rows.get(index);
        if (row == null) {
            row = adapter.getItem(index, null);
            rows.put(index, row);
        }
        return row;
    }

    /** Height of the first row as it wraps its content, or 40dp when there are no rows. */
    private int getItemHeight() {
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            if (count() > 0) {
                View row = getRow(0);
                int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                row.measure(unspecified, unspecified);
                if (row.getMeasuredHeight() > 0) {
                    itemHeight = row.getMeasuredHeight();
                }
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        int h = getItemHeight();
        int w = getWidth();
        int center = getHeight() / 2;
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; n > 0 && i <= currentItem + half; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            View row = getRow(((i % n) + n) % n);
            if (row.getWidth() != w) {
                row.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, w, row.getMeasuredHeight());
            }
            canvas.save();
            canvas.translate(0, center + (i - currentItem) * h + scrollingOffset - row.getHeight() / 2);
            row.draw(canvas);
            canvas.restore();
        }
        if (drawShadows) {
            topShadow.setBounds(0, 0, w, center - h / 2);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, center + h / 2, w, getHeight());
            bottomShadow.draw(canvas);
        }
        if (lineWidth > 0) {
            canvas.drawLine(0, center - h / 2, w, center - h / 2, linePaint);
            canvas.drawLine(0, center + h / 2, w, center + h / 2, linePaint);
        }
    }

    /** Moves the rows by dy pixels; the current item follows whichever row passes the centre. */
    private void doScroll(int dy) {
        int n = count();
        int h = getItemHeight();
        int item = currentItem;
        scrollingOffset += dy;
        while (scrollingOffset > h / 2 && (cyclic || item > 0)) {
            item--;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && (cyclic || item < n - 1)) {
            item++;
            scrollingOffset += h;
        }
        if (!cyclic && ((item == 0 && scrollingOffset > 0) || (item == n - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        setItem(cyclic ? ((item % n) + n) % n : item);
        invalidate();
    }

    /** Settles the nearest row on the centre. */
    private void justify() {
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 300);
        ViewCompat.postOnAnimation(this, animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a moving wheel only stops it; it is no tap on a row.
                tap = !isScrollingPerformed;
                scroller.forceFinished(true);
                removeCallbacks(animation);
                downY = lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrollingPerformed = true;
                }
                if (isScrollingPerformed) {
                    doScroll((int) (event.getY() - lastTouchY));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (isScrollingPerformed) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFling) {
                        lastScrollerY = 0;
                        scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                        ViewCompat.postOnAnimation(this, animation);
                    } else {
                        justify();
                    }
                } else if (tap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int n = count();
                    int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    if (cyclic) {
                        index = ((index % n) + n) % n;
                    }
                    if (index >= 0 && index < n) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
        }
        return true;
    }
}
