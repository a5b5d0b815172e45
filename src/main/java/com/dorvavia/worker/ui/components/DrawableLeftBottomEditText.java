/*
 * Draws a search icon followed by one line of text, centred as a group, over the normal EditText
 * drawing: the hint while the field is empty, otherwise the typed text. Sizes and colour are read
 * from styled attributes in the constructor and copied into the paint. The icon is loaded when the
 * view attaches to a window and released when it detaches.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dorvavia.worker.R;

public class DrawableLeftBottomEditText extends AppCompatEditText {
    private Drawable mDrawable;
    private float searchSize = 0.f;
    private float textSize = 0.f;
    private int textColor = Color.BLACK;
    private float density;
    private Paint paint;
    public DrawableLeftBottomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitResource(context, attrs);
        InitPaint();
    }
    private void InitResource(Context context, AttributeSet attrs) {
        // 获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.searchedit);
        density = context.getResources().getDisplayMetrics().density;
        // Attributes are read by index: 0 is the icon size, 1 the text colour and 2 the text size.
        // The size defaults are 15dp and 13dp, each plus 0.5 px.
        searchSize = a.getDimension(0, 15 * context
                .getResources().getDisplayMetrics().density + 0.5f);
        textColor = a.getColor(1, 0x9c242425);
        textSize = a.getDimension(2, 13 * context
                .getResources().getDisplayMetrics().density + 0.5f);
        a.recycle();
    }
    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawSearchIcon(canvas);
    }
    private void DrawSearchIcon(Canvas canvas) {
        if (getText().toString().length() == 0) {
            float textWidth = paint.measureText(getHint().toString());
            float LineWidth = getFontLeading(paint);
            // Left edge that centres the icon, the 20dp gap and the text. For example, width 1080,
            // density 3, searchSize 45.5 and a 200 px text give (1080 - 45.5 - 200 - 60 + 0.5) / 2
            // = 387.5. A group wider than the view makes this negative.
            float IconposX = (getWidth() - searchSize - textWidth - 20.0f
                    * density + 0.5f) / 2;
            float IconposY = (getHeight() - searchSize) / 2;// 图标显示位置
            canvas.save();
            // Adding the scroll offsets keeps the drawing in the visible area when the field
            // scrolls its content. Every coordinate after this is relative to the icon's top-left
            // corner.
            canvas.translate(getScrollX() + IconposX, getScrollY() + IconposY);
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            // Subtracting IconposY undoes the translation, so the baseline sits in a line-height
            // box centred in the view, less the font's descent.
            canvas.drawText(getHint().toString(),
                    (searchSize + 20 * density + 0.5f),
                    getHeight() - (getHeight() - LineWidth) / 2
                            - paint.getFontMetrics().bottom - IconposY, paint);// 绘制提示
            canvas.restore();
        } else {
            float textWidth = paint.measureText(getText().toString());
            float LineWidth = getFontLeading(paint);
            float IconposX = (getWidth() - searchSize - textWidth - 20.0f
                    * density + 0.5f) / 2;
            float IconposY = (getHeight() - searchSize) / 2;// 图标显示位置
            canvas.save();
            canvas.translate(getScrollX() + IconposX, getScrollY() + IconposY);
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            canvas.drawText(getText().toString(),
                    (searchSize + 20 * density + 0.5f),
                    getHeight() - (getHeight() - LineWidth) / 2
                            - paint.getFontMetrics().bottom - IconposY, paint);
            canvas.restore();
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If loading fails, mDrawable stays null and onDraw skips the icon. The bounds are a
        // searchSize square at the origin, and the canvas translation moves it into place.
        if (mDrawable == null) {
            try {
                mDrawable = getContext().getResources().getDrawable(
                        R.drawable.ico_search);
                mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSize);
            } catch (Exception e) {
                return;
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        if (mDrawable != null) {
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }
    /**
     * Returns the full line height, bottom minus top, not the font's extra leading.
     */
    public float getFontLeading(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.bottom - fm.top;
    }
}
