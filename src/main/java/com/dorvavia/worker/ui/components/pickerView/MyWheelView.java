/*
 * Drag events move totalScrollY directly on the main thread, while settling and flings run as
 * repeating tasks on one shared background executor. The handler on the main looper turns the MSG_
 * codes into a redraw, a settle or a selection report, so view and listener work stays on the UI
 * thread. schedule and cancelFuture keep at most one task per wheel, and every new touch,
 * setCurrentItem or detach cancels it. onDraw and getCurrentItem both derive rows from
 * initPosition and totalScrollY with the same rounding, so the drawn centre row and the reported
 * item agree.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel over a WheelAdapter. The item under the two divider lines is the current one.
 * totalScrollY is the scroll in pixels away from initPosition, so the current item is
 * initPosition + round(totalScrollY / itemHeight), wrapped when cyclic and clamped otherwise.
 * A fling runs InertiaTimerTask, and a release or the end of a fling runs SmoothScrollTimerTask,
 * which settles on an item and reports it to the OnItemSelectedListener.
 */
public class MyWheelView extends View {

    /**
     * FILL draws the dividers across the full width; WRAP limits them to the widest item text plus
     * half an item height, centred.
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * Codes for handler: MSG_INVALIDATE redraws, MSG_SETTLE eases to the nearest item,
     * MSG_SELECTED redraws and passes getCurrentItem to the listener.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 2000;
    static final int MSG_SELECTED = 3000;

    private static final int ITEMS_VISIBLE = 7;

    // One daemon thread runs the scroll steps of every wheel.
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // All wheels share this single thread, so a slow step of one wheel delays the steps of
            // every other.
            Thread thread = new Thread(r, "MyWheelView");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Bound to the main looper so requests made from the executor thread run where the view may be
     * touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    smoothScroll(0);
                    break;
                case MSG_SELECTED:
                    invalidate();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
            }
        }
    };

    /**
     * volatile so a write made on the executor thread is visible to the main thread when drawing.
     */
    volatile float totalScrollY;
    /**
     * textHeight times lineSpacingMultiplier; for example 20 px text at 1.6 gives 32 px rows.
     */
    float itemHeight;
    /**
     * May lie outside the item range; toIndex maps it, so on a cyclic wheel of 10 items, -2 shows
     * item 8.
     */
    int initPosition;
    boolean isLoop = true;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private ScheduledFuture<?> mFuture;
    private final GestureDetector gestureDetector;

    protected final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float textHeight;
    private float previousY;
    private float downY;
    private long downTime;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 sp converted to pixels, so the text follows the display density and the user's font
        // scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator.setColor(0xFFD5D5D5);
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        // Without font metrics (e.g. a host JVM without native fonts) the text size stands in.
        textHeight = fm.descent - fm.ascent > 0 ? fm.descent - fm.ascent : textSize;
        itemHeight = textHeight * lineSpacingMultiplier;
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        itemHeight = textHeight * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Shows the item at once, stopping any scroll. The listener is not told.
     */
    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        // Resetting totalScrollY makes getCurrentItem return toIndex(currentItem) at once; no
        // MSG_SELECTED is sent.
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item under the dividers; 0 without items.
     */
    public final int getCurrentItem() {
        // Example: initPosition 3, totalScrollY 70, itemHeight 32 gives round(2.19) = 2, so
        // position 5.
        return toIndex(initPosition + itemsScrolled());
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public synchronized void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            // cancel(false) lets a step already running finish; no later step of that task runs.
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    /**
     * Starts a fling at velocityY (pixels per second, positive when the finger moves down).
     */
    protected final void scrollBy(float velocityY) {
        // Steps repeat 5 ms apart; schedule first cancels whatever task this wheel had.
        schedule(new InertiaTimerTask(this, velocityY), 5);
    }

    /**
     * Eases to the nearest item, moved by rows items from there.
     */
    private void smoothScroll(int rows) {
        if (itemHeight <= 0) {
            return;
        }
        // Example: totalScrollY 50, itemHeight 32 rounds to row 2 (64 px); with rows 1 the target
        // is 96, so the task moves 46 px.
        float target = (Math.round(totalScrollY / itemHeight) + rows) * itemHeight;
        if (!isLoop) {
            // Scroll limits for the first and last items; initPosition 2, 5 items, itemHeight 32
            // gives -64 to 64.
            float top = -initPosition * itemHeight;
            float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
            target = Math.max(top, Math.min(bottom, target));
        }
        schedule(new SmoothScrollTimerTask(this, (int) (target - totalScrollY)), 10);
    }

    private synchronized void schedule(Runnable task, long periodMs) {
        cancelFuture();
        // scheduleWithFixedDelay starts at once and waits periodMs after each step ends before the
        // next.
        mFuture = EXECUTOR.scheduleWithFixedDelay(task, 0, periodMs, TimeUnit.MILLISECONDS);
    }

    private int itemsScrolled() {
        // Guards the division while itemHeight is zero or negative.
        return itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0;
    }

    private int toIndex(int position) {
        int count = getItemsCount();
        if (count <= 0) {
            return 0;
        }
        if (isLoop) {
            // The double modulo wraps negatives: -1 with 10 items gives ((-1 % 10) + 10) % 10 = 9.
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    protected String getContentText(Object item) {
        return item == null ? "" : item.toString();
    }

    private float maxTextWidth() {
        float max = 0;
        // Measures every item's text on each call, from onMeasure and, with WRAP, from every
        // onDraw.
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, paintCenterText.measureText(getContentText(adapter.getItem(i))));
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widest text plus one itemHeight of margin plus horizontal padding.
        int width = (int) Math.ceil(maxTextWidth() + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float half = centerY;
        int scrolled = itemsScrolled();
        // Distance of the nearest item's centre from the view's centre.
        float partial = totalScrollY - scrolled * itemHeight;
        // Rows drawn on each side of the centre; height 224 and itemHeight 32 give 112 / 32 = 3,
        // plus 1, so k runs from -4 to 4.
        int rows = (int) (half / itemHeight) + 1;
        for (int k = -rows; k <= rows; k++) {
            int position = initPosition + scrolled + k;
            if (!isLoop && (position < 0 || position >= count)) {
                continue;
            }
            // Subtracting partial shifts every row together, so scrolling moves rows smoothly
            // between whole-item steps.
            float rowCenter = centerY + k * itemHeight - partial;
            float distance = Math.abs(rowCenter - centerY);
            // Only the row within half an item of the centre uses the centre paint.
            Paint paint = distance < itemHeight / 2 ? paintCenterText : paintOuterText;
            // Alpha falls linearly to 0 at half + itemHeight / 2; distance 64 with half 112 and
            // itemHeight 32 gives 1 - 64 / 128, so 127.
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (half + itemHeight / 2)));
            paint.setAlpha(alpha);
            drawItem(canvas, adapter.getItem(toIndex(position)), rowCenter, paint);
            // The paints are shared by all rows and later draws, so full alpha is restored.
            paint.setAlpha(255);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float wrap = maxTextWidth() + itemHeight / 2;
            left = Math.max(0, (getWidth() - wrap) / 2);
            right = getWidth() - left;
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paintIndicator);
    }

    /**
     * Draws one item with its text centred on (width / 2, rowCenter).
     */
    protected void drawItem(Canvas canvas, Object item, float rowCenter, Paint paint) {
        String text = getContentText(item);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyph box
        // vertically on rowCenter.
        canvas.drawText(text, x, rowCenter - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        // The detector sees every event first; a true result is taken to mean it handled the
        // release, so no settle starts below.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Raw screen Y drives drag deltas; downY stays in view coordinates for the tap
                // test.
                previousY = event.getRawY();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives positive dy, raising totalScrollY and bringing later
                // items to the centre.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                float scroll = totalScrollY + dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    // Same limits as in smoothScroll, so a non-cyclic drag stops at the first and
                    // last items.
                    scroll = Math.max(top, Math.min(bottom, scroll));
                }
                totalScrollY = scroll;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling) {
                    int rows = 0;
                    // A short tap moves the tapped row under the dividers.
                    if (Math.abs(event.getY() - downY) < itemHeight / 4
                            && System.currentTimeMillis() - downTime < 300) {
                        // Example: tap at y 180 in a 224 px view with 32 px rows gives (180 - 112)
                        // / 32 = 2.125, so 2 rows.
                        rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    }
                    smoothScroll(rows);
                }
                // Lets the parent intercept touches again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops this wheel's task on the shared executor once the view leaves the window.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
