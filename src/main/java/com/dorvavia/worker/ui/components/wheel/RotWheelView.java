package com.dorvavia.worker.ui.components.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dorvavia.worker.model.resp.GradMsgBean;
import com.dorvavia.worker.ui.components.pickerView.MyWheelView;

/**
 * Wheel of grab-order messages. A GradMsgBean row is drawn in four columns like RotTextView: name
 * at the left, address ending left of the centre, type starting right of the centre and state at
 * the right. Other items are drawn as their text.
 */
public class RotWheelView extends MyWheelView {

    public RotWheelView(Context context) {
        this(context, null);
    }

    public RotWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getContentText(Object item) {
        if (item instanceof GradMsgBean) {
            GradMsgBean bean = (GradMsgBean) item;
            return text(bean.getName()) + "  " + text(bean.getAddress()) + "  "
                    + text(bean.getType()) + "  " + text(bean.getState());
        }
        return super.getContentText(item);
    }

    @Override
    protected void drawItem(Canvas canvas, Object item, float rowCenter, Paint paint) {
        if (!(item instanceof GradMsgBean)) {
            super.drawItem(canvas, item, rowCenter, paint);
            return;
        }
        GradMsgBean bean = (GradMsgBean) item;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = rowCenter - (fm.ascent + fm.descent) / 2;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float center = getWidth() / 2f;
        float gap = paint.getTextSize();
        String address = text(bean.getAddress());
        String state = text(bean.getState());
        canvas.drawText(text(bean.getName()), left, y, paint);
        canvas.drawText(address, center - gap - paint.measureText(address), y, paint);
        canvas.drawText(text(bean.getType()), center + gap, y, paint);
        canvas.drawText(state, right - paint.measureText(state), y, paint);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
