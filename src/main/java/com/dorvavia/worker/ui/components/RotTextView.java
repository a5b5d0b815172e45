/*
 * Draws a stacked list of rows, each showing four strings of a GradMsgBean (name, address, type,
 * state) in four horizontal columns on a software layer. setData supplies the list and fixes the
 * view's size from the screen width and the row count; onMeasure reports that size, and onDraw
 * translates the canvas once per row. With three rows only row 1 uses the black center paint, with
 * four rows rows 1 and 2 do, and the other rows use the grey outer paint squashed vertically; with
 * five or more rows every row is squashed, and with two or fewer none is. drawText picks each
 * string's x position from its column index.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.GradMsgBean;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class RotTextView extends View {
    /**
     * Vertical squash factor for outer rows; onDraw multiplies it by sin(1), about 0.841, so a
     * squashed row is drawn at roughly 0.67 of its height.
     */
    private static final float SCALECONTENT = 0.8f;//边界控件缩进比例
    /**
     * Measured size in pixels; zero until setData computes it, so the view measures to 0x0 before
     * data arrives.
     */
    private int width;
    private int height;
    private Paint paintOuterText; //边界控件画笔
    private Paint paintCenterText; //中心控件画笔
    /**
     * Text bounds height plus 2 px, used as the baseline y of every string within a row.
     */
    private int textHeight; //文本高度
    private Context context;
    /**
     * Extra pixels kept clear at the right end of right-aligned columns 1 and 3; chosen from
     * screen density in the constructor.
     */
    private float CENTERCONTENTOFFSET; //中心控件宽度偏移量 微调
    /**
     * x position written by the two measure methods and read by drawText.
     */
    private int drawCenterContentStart = 0;// 中心内容 开始距离
    private int drawOutContentStart = 0;// 边界内容 开始距离
    private final float DEFAULT_TEXT_TARGET_SKEWX = 0.5f;
    private ScheduledFuture<?> mFuture;
    /**
     * Rows to draw; setData replaces this with the caller's own list instead of copying it.
     */
    private List<GradMsgBean> mData = new ArrayList<>();
    private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    public RotTextView(Context context) {
        this(context, null);
    }

    public RotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Density buckets: below 1 gives 2.4, from 1 up to 2 gives 3.6, from 2 up to 3 gives 6,
        // and 3 or more scales as density times 2.5 (3.0 gives 7.5).
        float densityDPI = getResources().getDisplayMetrics().density;
        if (densityDPI < 1) {
            CENTERCONTENTOFFSET = 2.4f;
        } else if (1 <= densityDPI && densityDPI < 2) {
            CENTERCONTENTOFFSET = 3.6f;
        } else if (1 <= densityDPI && densityDPI < 2) {
            CENTERCONTENTOFFSET = 4.5f;
        } else if (2 <= densityDPI && densityDPI < 3) {
            CENTERCONTENTOFFSET = 6f;
        } else if (densityDPI >= 3) {
            CENTERCONTENTOFFSET = densityDPI * 2.5f;
        }
        // Paints must exist before measuring, because the text height is taken from
        // paintCenterText.
        initPaints();
        measureTextWidthHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and reports the size fixed by setData.
        setMeasuredDimension(width, height);
    }

    private void measureTextWidthHeight() {
        Rect rect = new Rect();
        // Measures a fixed two-character sample so every row shares one baseline whatever its
        // actual text.
        paintCenterText.getTextBounds("星期", 0, 2, rect);
        textHeight = rect.height() + 2;
    }

    private void initPaints() {
        paintOuterText = new Paint();
        paintOuterText.setColor(getResources().getColor(R.color.text_a9a9a9));
        paintOuterText.setAntiAlias(true);
        paintOuterText.setTypeface(Typeface.MONOSPACE);
        // Both paints share size and monospace typeface and differ only in color, so measuring
        // with either gives the same bounds.
        paintOuterText.setTextSize(15 * Constants.density);

        paintCenterText = new Paint();
        paintCenterText.setColor(getResources().getColor(R.color.black));
        paintCenterText.setAntiAlias(true);
        paintCenterText.setTypeface(Typeface.MONOSPACE);
        paintCenterText.setTextSize(15 * Constants.density);

        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {

            String week = mData.get(i).getName();
            String date = mData.get(i).getAddress();
            String type = mData.get(i).getType();
            String isHasClass = mData.get(i).getState();

            canvas.save();
            // Row offset is height*i/size, which with height = size*22*density is i*22*density;
            // row 0 instead gets a 6*density top inset when there are more than two rows. Example
            // at density 2 with three rows: height 132, rows start at 12, 44 and 88.
            if (i == 0 && mData.size() > 2) {
                canvas.translate(0, 6 * Constants.density);
            } else {
                canvas.translate(0, height * i / mData.size());
            }
            if (mData.size() > 2){
                if ( mData.size() == 3 && i == 1){
                    drawText(canvas, week, 0, paintCenterText);
                    drawText(canvas, date, 1, paintCenterText);
                    drawText(canvas, type, 2, paintCenterText);
                    drawText(canvas, isHasClass, 3, paintCenterText);
                }else if (mData.size() == 4 && ( i == 1 ||  i == 2)){
                    drawText(canvas, week, 0, paintCenterText);
                    drawText(canvas, date, 1, paintCenterText);
                    drawText(canvas, type, 2, paintCenterText);
                    drawText(canvas, isHasClass, 3, paintCenterText);
                }else {
                    // Nested save so the vertical scale applies only to this row's text and is
                    // undone before the outer restore.
                    canvas.save();
                    canvas.scale(1.0f, SCALECONTENT * (float) Math.sin(1));
                    drawText(canvas, week, 0, paintOuterText);
                    drawText(canvas, date, 1, paintOuterText);
                    drawText(canvas, type, 2, paintOuterText);
                    drawText(canvas, isHasClass, 3, paintOuterText);
                    canvas.restore();
                }
            }else{
                drawText(canvas, week, 0, paintCenterText);
                drawText(canvas, date, 1, paintCenterText);
                drawText(canvas, type, 2, paintCenterText);
                drawText(canvas, isHasClass, 3, paintCenterText);
            }
            // Pairs with the save at the top of the loop, so each row's translation starts from
            // the unshifted canvas.
            canvas.restore();

        }
    }

    /**
     * Both measure methods write drawCenterContentStart, so the value left by
     * measuredOutContentStart is the one drawn; the column index 0 to 3 selects the x position.
     */
    private void drawText(Canvas canvas, String text, int state, Paint paint) {
        measuredCenterContentStart(text, state);
        measuredOutContentStart(text, state);
        canvas.drawText(text, drawCenterContentStart, textHeight, paint);
    }

    /**
     * Column 0 is flush left, 1 is right-aligned to 20 px left of center minus the offset, 2
     * starts 20 px right of center, and any other index is right-aligned to the right edge minus
     * the offset. Example with width 1000, text 100 px wide and offset 6: column 1 starts at 374,
     * column 3 at 894.
     */
    protected void measuredCenterContentStart(String text, int state) {
        Rect bounds = new Rect();
        paintCenterText.getTextBounds(text, 0, text.length(), bounds);
        if (state == 0) {
            drawCenterContentStart = 0;
        } else if (state == 1) {
            drawCenterContentStart = (width / 2) - 20 - bounds.width() - (int) CENTERCONTENTOFFSET;
        } else if (state == 2) {
            drawCenterContentStart = (width / 2) + 20;
        } else {
            drawCenterContentStart = width - bounds.width() - (int) CENTERCONTENTOFFSET;
        }
    }

    /**
     * Same column rules as measuredCenterContentStart, but measured with paintOuterText, and it
     * writes the same field.
     */
    protected void measuredOutContentStart(String text, int state) {
        Rect bounds = new Rect();
        paintOuterText.getTextBounds(text, 0, text.length(), bounds);
        if (state == 0) {
            drawCenterContentStart = 0;
        } else if (state == 1) {
            drawCenterContentStart = (width / 2) - 20 - bounds.width() - (int) CENTERCONTENTOFFSET;
        } else if (state == 2) {
            drawCenterContentStart = (width / 2) + 20;
        } else {
            drawCenterContentStart = width - bounds.width() - (int) CENTERCONTENTOFFSET;
        }
    }

    public void setData(List<GradMsgBean> data) {
        mData = data;
        // Width is the screen width less 40 dp of margin; height gives each row 22 dp, matching
        // the per-row translation in onDraw.
        width = (int) (Constants.screen_width - 40 * Constants.density);
        height = (int) (data.size() * 22 * Constants.density);
        // requestLayout makes onMeasure pick up the new size; invalidate redraws the rows.
        requestLayout();
        invalidate();
    }

}
