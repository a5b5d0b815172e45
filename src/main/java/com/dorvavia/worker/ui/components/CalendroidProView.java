/*
 * Draws a month as rows of seven square cells and reports taps on day cells. Each cell is step
 * wide, a seventh of the screen width less 40 density units. setData must run before the first
 * draw or touch: it stores the month, turns each marked-day list into cell numbers, sizes the view
 * to line rows and builds the day labels. onDraw paints coloured circles for the marked days and
 * the selected day, then the labels over them. A tap selects a day, redraws, and calls the
 * listener with year, 1-based month and day.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendroidProView extends View {
    private Context context;
    private List<Integer> tbdTask;  //可接单的任务
    private List<Integer> ybdTask;  //不可接的任务
    private List<Integer> qjTask;  //请假
    private List<Integer> signTask;  //考勤
    private Paint mPaint;  //画背景圈的画笔
    private Paint mPaintGrid;  //画日历表格的画笔
    private Paint mPaintText;  //画日历里面文字的画笔

    private int days = 31;  //总天数
    private int way = 31;  //当月第一天位于星期几
    private List<String> mDays;  //日历里显示的文本内容
    /**
     * Fixed when the view is built, from Constants rather than the measured width; both the cell
     * geometry and the touch mapping use it.
     */
    private float mViewWidth = Constants.screen_width - 40 * Constants.density;//控件宽度
    private float step = (float) (mViewWidth / 7.0);
    private Paint.FontMetricsInt fontMetrics;
    private int line = 0; //日历多少行
    private Calendar calendar; //日期
    /**
     * -1 means nothing is selected; select_month is 1-based, unlike Calendar.MONTH.
     */
    private int select_year = -1, select_month = -1, select_day = -1;
    private boolean isShowSelect = true;

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int year, int month, int day);
    }

    public CalendroidProView(Context context) {
        super(context);
        initViews(context);
    }

    public CalendroidProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CalendroidProView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void initViews(Context context) {
        this.context = context;
        mPaintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaintGrid.setColor(getResources().getColor(R.color.tab_line));
        mPaintGrid.setStrokeWidth(1 * Constants.density);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaintText.setColor(getResources().getColor(R.color.text_999999));
        mPaintText.setStrokeWidth(1 * Constants.density);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(17 * Constants.density);
        fontMetrics = mPaintText.getFontMetricsInt();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBackground(canvas); //绘制背景圈
        onDrawText(canvas); //绘制日历里的文本
    }

    //画表格
    private void onDrawGrid(Canvas canvas) {
        if (line > 0) {
            //画横线
            for (int i = 0; i <= line; i++) {
                canvas.drawLine(0, i * step, mViewWidth, i * step, mPaintGrid);
            }
            //画竖线
            for (int i = 0; i <= 8; i++) {
                canvas.drawLine(i * step, 0, i * step, line * step, mPaintGrid);
            }
        }
    }

    //画背景
    private void onDrawBackground(Canvas canvas) {
        //画可接单的任务圈
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(getResources().getColor(R.color.text_137ce5));
        mPaint.setStrokeWidth(1 * Constants.density);
        for (int i = 0; i < tbdTask.size(); i++) {
            // Each list holds 1-based cell numbers, so cell n sits in column (n-1)%7 and row
            // (n-1)/7. With way 3, day 10 is cell 12, which is column 4, row 1.
            float left = (tbdTask.get(i) - 1) % 7 * step + 2;
            // Integer division picks the row before the conversion to float.
            float top = (tbdTask.get(i) - 1) / 7;
            // Filled circles are nudged 2 px right and down, and the radius leaves 4 px to the
            // cell edge. Kinds drawn later paint over earlier ones on the same day.
            canvas.drawCircle(left + step / 2, top * step + 2 + step / 2, step / 2 - 4, mPaint);
        }
        //画不可接单的任务圈
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.text_f44336));
        mPaint.setStrokeWidth(1 * Constants.density);
        for (int i = 0; i < ybdTask.size(); i++) {
            float left = (ybdTask.get(i) - 1) % 7 * step;
            float top = (ybdTask.get(i) - 1) / 7;
            // Outline only, with no 2 px offset.
            canvas.drawCircle(left + step / 2, top * step + step / 2, step / 2 - 4, mPaint);
        }
        //画请假的任务圈
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(getResources().getColor(R.color.text_55f27a));
        mPaint.setStrokeWidth(1 * Constants.density);
        for (int i = 0; i < qjTask.size(); i++) {
            float left = (qjTask.get(i) - 1) % 7 * step + 2;
            float top = (qjTask.get(i) - 1) / 7;
            canvas.drawCircle(left + step / 2, top * step + 2 + step / 2, step / 2 - 4, mPaint);
        }
        //改变选中的圈的效果
        if (isShowSelect && select_year != -1) {
            if (calendar.get(Calendar.YEAR) == select_year && (calendar.get(Calendar.MONTH) + 1) == select_month) {
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(getResources().getColor(R.color.text_add6ff));
                mPaint.setStrokeWidth(1 * Constants.density);
                // Drawn last so it covers any marker, and only when the shown year and month equal
                // the selection. select_day + way - 2 is the 0-based cell: with way 3, day 1 gives
                // cell 2, which is column 2 of row 0.
                canvas.drawCircle((select_day + way - 2) % 7 * step + step / 2, (select_day + way - 2) / 7 * step + step / 2, step / 2 - 4, mPaint);
            }
        }
    }

    //画字体
    private void onDrawText(Canvas canvas) {
        for (int i = 0; i < mDays.size(); i++) {
            //计算每个文字的范围
            int left = (int) (i % 7 * step);
            // i / 7 is integer division, giving the row.
            int top = (int) (i / 7 * step);
            int right = (int) (left + step);
            int bottom = (int) (top + step);
            Rect rect = new Rect(left, top, right, bottom);
            // Places the baseline so the font's top and bottom extents sit evenly around the
            // cell's vertical middle.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            //绘制文本
            canvas.drawText(mDays.get(i), rect.centerX(), baseline, mPaintText);
        }
    }

    /**
     * 向外提供修改日历数据接口
     *
     * @param calendar  calendar
     * @param days      days
     * @param way       way
     * @param line      line
     * @param tbdTask   tbdTask
     * @param ybdTask   ybdTask
     * @param qjTask    qjTask
     * @param signTask  signTask
     */
    public void setData(Date calendar, int days, int way, int line, List<Integer> tbdTask, List<Integer> ybdTask, List<Integer> qjTask, List<Integer> signTask) {
        // The Calendar takes the Date's time value, so later changes to the caller's Date do not
        // move the view.
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(calendar);
        this.days = days;
        this.way = way;
        this.line = line;

        // way is the 1-based column of day 1, so day d maps to cell d + way - 1; with way 1, cell
        // numbers equal the days.
        this.tbdTask = new ArrayList<>();
        for (int i = 0; i < tbdTask.size(); i++) {
            this.tbdTask.add(tbdTask.get(i) + way - 1);
        }
        this.ybdTask = new ArrayList<>();
        for (int i = 0; i < ybdTask.size(); i++) {
            this.ybdTask.add(ybdTask.get(i) + way - 1);
        }
        this.qjTask = new ArrayList<>();
        for (int i = 0; i < qjTask.size(); i++) {
            this.qjTask.add(qjTask.get(i) + way - 1);
        }
        this.signTask = new ArrayList<>();
        for (int i = 0; i < signTask.size(); i++) {
            this.signTask.add(signTask.get(i) + way - 1);
        }
        // The cast requires a LinearLayout parent with layout params already set. The height
        // covers line rows of step pixels each.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.height = (int) (step * line);
        setLayoutParams(lp);

        mDays = new ArrayList<>();
        for (int i = 0; i < days + way - 1; i++) {
            // way - 1 empty labels pad the first row, then come "1" to days; with way 3 the list
            // starts "", "", "1".
            if (i < way - 1) {
                mDays.add("");
            } else {
                mDays.add(String.valueOf(i - way + 1 + 1));
            }
        }
        invalidate(); // 通知重据新绘制组件
    }

    /**
     * 设置是否显示当前天的样式
     *
     * @param isShowSelect isShowSelect
     */
    public void setCurSelect(boolean isShowSelect) {
        // A later tap on a day sets this back to true.
        this.isShowSelect = isShowSelect;
        invalidate(); // 通知重据新绘制组件
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Adding one step before dividing gives a 1-based column and row for non-negative
                // coordinates: x at 2.5 steps gives num_x 3.
                int num_x = (int) ((x + step) / step);
                int num_y = (int) ((y + step) / step);
                // Skips first-row cells that come before day 1.
                if (num_y != 1 || num_x >= way) {
                    // The inverse of the cell mapping: with way 3, a tap in column 5 of row 2
                    // gives 7 + 5 - 3 + 1, which is day 10.
                    int day = (num_y - 1) * 7 + num_x - way + 1;
                    // Rejects cells past the month's last day, using the Calendar's own month
                    // length rather than days.
                    if (day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        select_year = calendar.get(Calendar.YEAR);
                        select_month = calendar.get(Calendar.MONTH) + 1;
                        select_day = day;
                        isShowSelect = true;
                        invalidate();
                        if (listener != null) {
                            listener.onItemClickListener(select_year, select_month, select_day);
                        }
                    }
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP.
        return true;
    }
}
