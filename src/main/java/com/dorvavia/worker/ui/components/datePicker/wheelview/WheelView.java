package com.dorvavia.worker.ui.components.datePicker.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.datePicker.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's item views. The item on the centre line, between the two
 * lines, is the current item; dragging or flinging moves the items and the wheel always comes to
 * rest with one item on the centre. Outside the item range of a non-cyclic wheel the adapter's
 * empty item is drawn, when it has one.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;

    /** Height of one item slot, set in onMeasure. */
    private int itemHeight;
    /** Pixels the items are moved down from the rest position of the current item. */
    private int scrollingOffset;
    /** True from the start of a drag until the wheel has come to rest again. */
    private boolean isScrollingPerformed;

    /** The view last handed out for each index, given back to the adapter to reuse. */
    private final SparseArray<View> items = new SparseArray<>();
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Scroller scroller;
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private float downY, lastTouchY;
    private boolean isTap;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    /** Moves the items along a fling or a justify, one frame at a time, while no finger is down. */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (velocityTracker != null) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                doScroll(scroller.getCurrY() - lastScrollY);
                lastScrollY = scroller.getCurrY();
            }
            if (!scroller.isFinished()) {
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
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

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(ContextCompat.getColor(context, R.color.tab_line));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Puts the item at index on the centre at once. A cyclic wheel wraps the index, any other
     * wheel clamps it to the item range. The changing listeners hear of a new current item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        stopScrolling();
        setItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** The old views no longer match the adapter; the current item is kept inside the new range. */
    private void invalidateItems() {
        items.clear();
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        requestLayout();
        invalidate();
    }

    private void setItem(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Asks the adapter for the view of index, handing back the view it gave last time. Indexes
     * outside the items get the empty item, or null when the adapter has none.
     */
    private View getItemView(int index) {
        int count = getItemsCount();
        if (isCyclic && count > 0) {
            index = ((index % count) + count) % count;
        }
        View convertView = items.get(index);
        View view;
        if (index >= 0 && index < count) {
            view = viewAdapter.getItem(index, convertView, null);
        } else {
            view = viewAdapter.getEmptyItem(convertView, null);
        }
        if (view != null) {
            // The views are never added to a parent, but a TextView needs layout params to take
            // new text once it has been laid out.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            items.put(index, view);
        } else {
            items.remove(index);
        }
        return view;
    }

    private void measureItem(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /**
     * Without a fixed height the wheel is as tall as visibleItems times the current item's view.
     * With one, the height is shared out among visibleItems slots.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        if (getItemsCount() > 0) {
            View view = getItemView(currentItem);
            if (view != null) {
                measureItem(view, width);
                if (view.getMeasuredHeight() > 0) {
                    rowHeight = view.getMeasuredHeight();
                }
            }
        }
        int height = resolveSize(rowHeight * visibleItems, heightMeasureSpec);
        itemHeight = Math.max(1, height / visibleItems);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int center = getHeight() / 2;
        if (viewAdapter != null && getItemsCount() > 0) {
            int half = getHeight() / itemHeight / 2 + 2;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                View view = getItemView(i);
                if (view == null) {
                    continue;
                }
                // The adapter may have changed the text or its size while binding.
                if (view.isLayoutRequested() || view.getWidth() != width) {
                    measureItem(view, width);
                }
                canvas.save();
                canvas.translate(0, center + (i - currentItem) * itemHeight + scrollingOffset
                        - view.getHeight() / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, center - itemHeight / 2f, width, center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, width, center + itemHeight / 2f, linePaint);
    }

    /** Moves the items by dy pixels; the current item follows whichever item passes the centre. */
    private void doScroll(int dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int item = currentItem;
        scrollingOffset += dy;
        while (scrollingOffset > itemHeight / 2 && (isCyclic || item > 0)) {
            item--;
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -itemHeight / 2 && (isCyclic || item < count - 1)) {
            item++;
            scrollingOffset += itemHeight;
        }
        // A non-cyclic wheel stops at its first and last items.
        if (!isCyclic && ((item == 0 && scrollingOffset > 0) || (item == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        setItem(isCyclic ? ((item % count) + count) % count : item);
        invalidate();
    }

    /** Brings the nearest item onto the centre. */
    private void justify() {
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        ViewCompat.postOnAnimation(this, animation);
    }

    private void startScrolling() {
        isScrollingPerformed = true;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        scrollingOffset = 0;
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a moving wheel only stops it; it is not a click on an item.
                isTap = !isScrollingPerformed;
                scroller.forceFinished(true);
                removeCallbacks(animation);
                downY = lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrolling();
                }
                if (isScrollingPerformed) {
                    doScroll((int) (event.getY() - lastTouchY));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (isScrollingPerformed) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                        lastScrollY = 0;
                        scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                        ViewCompat.postOnAnimation(this, animation);
                    } else {
                        justify();
                    }
                } else if (isTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int count = getItemsCount();
                    int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (isCyclic) {
                        index = ((index % count) + count) % count;
                    }
                    if (index >= 0 && index < count) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
