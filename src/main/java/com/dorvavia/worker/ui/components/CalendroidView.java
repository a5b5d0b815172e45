/*
 * Draws one month as a grid of square cells, seven per row, with day numbers, circles for the
 * selected day and for today, and coloured markers under task days. setData must run before the
 * first draw, since it creates the calendar, the task lists and the day labels that onDraw reads;
 * it also sets the view height to line rows. onDraw paints the circles and markers first and the
 * numbers on top. A tap on a day cell of the shown month moves the selection, redraws and reports
 * year, 1-based month and day to the listener.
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
import java.util.TimeZone;

public class CalendroidView extends View{

    /**
     * Cell labels in grid order: leading previous-month days, this month's days, then trailing
     * next-month days; a leading "-" marks a day outside the shown month.
     */
    private List<String> mDays;
    /**
     * days is the length of the shown month and way is the 1-based column of its first day, so day
     * d sits at cell index d+way-2.
     */
    private int days=31,way=31;
    /**
     * Number of grid rows; setData sets the view height to line*step.
     */
    private int line;
    /**
     * step is the side of one square cell, one seventh of a width taken from screen constants, not
     * from the measured view width.
     */
    private float step,mViewWidth= Constants.screen_width-70*Constants.density;
    private Paint mPaint,mPaintGrid,mPaintText;
    /**
     * Selected and today's dates as year, 1-based month and day; -1 means not set.
     */
    private int select_year=-1,select_month=-1,select_day=-1,cur_year=-1,cur_month=-1,cur_day=-1;
    private boolean isShowSelect=true;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Task day numbers shifted by way-1 in setData, so subtracting one gives the cell index used
     * for drawing.
     */
    private List<Integer> task1,task2,task3,qjTask,signTask;
    private Calendar calendar;
    /**
     * -1, 0 or 1 when the shown month is before, equal to or after the current month; it picks the
     * colours of the day numbers.
     */
    private int curMonth=0;
    private Context context;

    public CalendroidView(Context context) {
        super(context);
        this.step= (float) ((double) mViewWidth/7);
        line=0;select_year=-1;select_month=-1;select_day=-1;cur_year=-1;cur_month=-1;cur_day=-1;
        isShowSelect=true; curMonth=0;
        initViews(context);
    }

    public CalendroidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.step= (float) ((double) mViewWidth/7);
        line=0;select_year=-1;select_month=-1;select_day=-1;cur_year=-1;cur_month=-1;cur_day=-1;
        isShowSelect=true; curMonth=0;
        initViews(context);
    }

    public CalendroidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.step= (float) ((double) mViewWidth/7);
        line=0;select_year=-1;select_month=-1;select_day=-1;cur_year=-1;cur_month=-1;cur_day=-1;
        isShowSelect=true; curMonth=0;
        initViews(context);
    }

    public interface OnItemClickListener{
        void onItemClickListener(int year,int month,int day);
    }
    public OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    private void initViews(Context context) {
        this.context=context;
        mPaintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintGrid.setColor(getResources().getColor(R.color.tab_line));
        mPaintGrid.setStrokeWidth(1*Constants.density);
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        // Selection and today both start at the device's current date, with the month made
        // 1-based.
        Calendar instance = Calendar.getInstance();
        select_year=instance.get(Calendar.YEAR);
        select_month=instance.get(Calendar.MONTH)+1;
        select_day=instance.get(Calendar.DAY_OF_MONTH);
        cur_year=select_year;
        cur_month=select_month;
        cur_day=select_day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background first, so circles and markers lie under the day numbers.
        onDrawBackground(canvas);
        onDrawText(canvas);
    }

    //画网格
    private void onDrawGrid(Canvas canvas) {
        if (line>0){
            for (int i=0;i<=line;i++){
                canvas.drawLine(0,i*step,mViewWidth,i*step,mPaintGrid);
            }
            for (int i=0;i<=8;i++){
                canvas.drawLine(i*step,0,i*step, line *step,mPaintGrid);
            }
        }
    }

    //画背景
    private void onDrawBackground(Canvas canvas) {
        // Gap that pushes markers a little below the middle of their cell.
        int dis=(int)(5*Constants.density);
        if (isShowSelect && select_year!=-1){
            if (calendar.get(Calendar.YEAR)==select_year && calendar.get(Calendar.MONTH)+1==select_month){
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(getResources().getColor(R.color.text_bbbbbb));
                mPaint.setStrokeWidth(1 * Constants.density);
                // Column is (day+way-2)%7 and row (day+way-2)/7; with way=3 and day 12 that gives
                // cell 13, column 6, row 1. The radius leaves 4px inside the cell.
                canvas.drawCircle(step*((select_day+way-2)%7)+step/2,step/2+step*((select_day+way-2)/7),step/2-4,mPaint);
            }
        }
        // Today's circle is drawn after the selection circle, so it covers it when both fall on
        // the same day.
        if (cur_year!=-1){
            if (calendar.get(Calendar.YEAR)==cur_year && calendar.get(Calendar.MONTH)+1==cur_month){
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(getResources().getColor(R.color.text_a9d4ff));
                mPaint.setStrokeWidth(1 * Constants.density);
                canvas.drawCircle(step*((cur_day+way-2)%7)+step/2,step/2+step*((cur_day+way-2)/7),step/2-4,mPaint);
            }
        }
        // Marker paint uses a small text size; onDrawText replaces mPaintText with its own larger
        // paint afterwards.
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStrokeWidth(1 * Constants.density);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(8*Constants.density);
        fontMetrics = mPaintText.getFontMetricsInt();

        mPaintText.setColor(getResources().getColor(R.color.text_55f27a));
        for (int i=0;i<qjTask.size();i++){
            // Marker box is the lower part of cell (value-1), from dis below the cell's middle
            // down to its bottom edge.
            Rect rect = new Rect((int)(step*((qjTask.get(i)-1)%7)),(int)(step*((qjTask.get(i)-1)/7)+step/2+dis),
                    (int)(step*((qjTask.get(i)-1)%7)+step),(int)(step*((qjTask.get(i)-1)/7)+step));
            // Centres the text vertically in rect: the box middle shifted by the average of the
            // font's top and bottom offsets.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText("请假",rect.centerX(),baseline,mPaintText);
        }
        //任务 1
        mPaintText.setColor(getResources().getColor(R.color.text_ff0033));
        // Each task list draws a dot in the same box in its own colour; a day in several lists
        // gets overlapping dots, the last drawn on top.
        for (int i=0;i<task1.size();i++){
            Rect rect = new Rect((int)(step*((task1.get(i)-1)%7)),(int)(step*((task1.get(i)-1)/7)+step/2+dis),
                    (int)(step*((task1.get(i)-1)%7)+step),(int)(step*((task1.get(i)-1)/7)+step));
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText("●",rect.centerX(),baseline,mPaintText);
        }
        //任务2
        mPaintText.setColor(getResources().getColor(R.color.text_388cff));
        for (int i=0;i<task2.size();i++){
            Rect rect = new Rect((int)(step*((task2.get(i)-1)%7)),(int)(step*((task2.get(i)-1)/7)+step/2+dis),
                    (int)(step*((task2.get(i)-1)%7)+step),(int)(step*((task2.get(i)-1)/7)+step));
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText("●",rect.centerX(),baseline,mPaintText);
        }
        //任务3
        mPaintText.setColor(getResources().getColor(R.color.text_bbbbbb));
        for (int i=0;i<task3.size();i++){
            Rect rect = new Rect((int)(step*((task3.get(i)-1)%7)),(int)(step*((task3.get(i)-1)/7)+step/2+dis),
                    (int)(step*((task3.get(i)-1)%7)+step),(int)(step*((task3.get(i)-1)/7)+step));
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText("●",rect.centerX(),baseline,mPaintText);
        }
    }

    private void onDrawText(Canvas canvas) {
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(getResources().getColor(R.color.text_999999));
        mPaintText.setStrokeWidth(1 * Constants.density);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(17*Constants.density);
        fontMetrics = mPaintText.getFontMetricsInt();

        // Day of the date given to setData; in the current month it splits earlier, equal and
        // later days.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i=0;i<mDays.size();i++){
            // Outside-month labels are greyed whatever month is shown.
            if (mDays.get(i).contains("-")){
                mPaintText.setColor(getResources().getColor(R.color.text_cdcdcd));
            }else{
                // A whole past month uses one colour and a whole future month another; only the
                // current month is split around the day.
                if (curMonth<0){
                    mPaintText.setColor(getResources().getColor(R.color.text_9bbbdb));
                }else if (curMonth>0){
                    mPaintText.setColor(getResources().getColor(R.color.text_032445));
                }else{
                    if (Integer.valueOf(mDays.get(i))>day){
                        mPaintText.setColor(getResources().getColor(R.color.text_032445));
                    }else if (Integer.valueOf(mDays.get(i))==day){
                        // White so the number shows on today's filled circle.
                        mPaintText.setColor(getResources().getColor(R.color.white));
                    }else{
                        mPaintText.setColor(getResources().getColor(R.color.text_9bbbdb));
                    }
                }
            }
            // Cell i spans column i%7 and row i/7, each step wide.
            Rect rect = new Rect((int)(step*(i%7)),(int)(step*(i/7)),(int)(step*(i%7)+step),(int)(step*(i/7)+step));
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(mDays.get(i).replace("-",""),rect.centerX(),baseline,mPaintText);
        }
    }

    /**
     * Rebuilds everything the view draws for curDate's month; days and way must describe that
     * month, and the task lists hold day numbers from 1, copied and shifted rather than kept.
     */
    public void setData(final Date curDate, int days, int way, int line, List<Integer> qjTask, List<Integer> signTask, List<Integer> task1, List<Integer> task2, List<Integer> task3){
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        Calendar curCal=Calendar.getInstance();
        // Compares year first, then month, against the device clock to set curMonth.
        if (calendar.get(Calendar.YEAR)==curCal.get(Calendar.YEAR)){
            if (calendar.get(Calendar.MONTH)>curCal.get(Calendar.MONTH)){
                curMonth=1;
            }else if (calendar.get(Calendar.MONTH)<curCal.get(Calendar.MONTH)){
                curMonth=-1;
            }else{curMonth=0;}
        }else if (calendar.get(Calendar.YEAR)>curCal.get(Calendar.YEAR)){
            curMonth=1;
        }else{curMonth=-1;}
        // Steps back one month from curDate to learn how many days the previous month has, e.g. 28
        // when curDate is in March of a non-leap year.
        curCal.setTime(curDate);
        curCal.add(Calendar.MONTH, -1);
        curCal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        curCal.set(Calendar.DAY_OF_MONTH, 1);
        int lastMonthMaxDays = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.days=days;
        this.way=way;
        this.line=line;

        // Shifts day d to d+way-1; with way=3, day 1 becomes 3, whose cell index 2 is the first
        // cell after two leading days.
        this.task1=new ArrayList<>();
        for (int i=0;i<task1.size();i++){
            this.task1.add(task1.get(i)+way-1);
        }
        this.task2=new ArrayList<>();
        for (int i=0;i<task2.size();i++){
            this.task2.add(task2.get(i)+way-1);
        }
        this.task3=new ArrayList<>();
        for (int i=0;i<task3.size();i++){
            this.task3.add(task3.get(i)+way-1);
        }
        this.qjTask=new ArrayList<>();
        for (int i=0;i<qjTask.size();i++){
            this.qjTask.add(qjTask.get(i)+way-1);
        }
        this.signTask=new ArrayList<>();
        for (int i=0;i<signTask.size();i++){
            this.signTask.add(signTask.get(i)+way-1);
        }

        // The cast needs the view to sit in a LinearLayout with layout params already set.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) getLayoutParams();
        lp.height= (int) (step*line);
        setLayoutParams(lp);

        mDays=new ArrayList<>();
        // Leading labels count up to the previous month's last day, then come 1..days; with way=3
        // and lastMonthMaxDays=30 the list starts -29, -30, 1, 2.
        for (int i=0;i<way-1+days;i++){
            if (i<way-1){
                mDays.add("-"+(lastMonthMaxDays-(way-i-2)));
            }else {
                mDays.add((i+1-way+1)+"");
            }
        }
        // fill the last week row with days of the next month
        int rest=(7-mDays.size()%7)%7;
        // With way=3 and days=31 there are 33 labels, so rest is 2 and -1, -2 are appended to
        // reach 35.
        for (int i=1;i<rest+1;i++){
            mDays.add("-"+i);
        }
        invalidate();
    }

    /**
     * Shows or hides the selection circle; a later tap on a day shows it again.
     */
    public void setCurSelect(boolean isShow){
        this.isShowSelect=isShow;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Column and row are 1-based: (x+step)/step equals x/step+1, truncated.
                int col= (int) ((x+step)/step);
                int row= (int) ((y+step)/step);
                // Taps on leading previous-month cells in the first row are consumed without
                // selecting.
                if (row==1 && col<way){
                    return true;
                }
                // Turns the cell into a day number; with way=3, row 2 column 1 gives 7+1-3+1=6.
                int dayRet= (row-1)*7+col-way+1;
                // Trailing next-month cells give a number past the month's length and are ignored.
                if (dayRet<=calendar.getActualMaximum(Calendar.DAY_OF_MONTH)){
                    select_year=calendar.get(Calendar.YEAR);
                    select_month=calendar.get(Calendar.MONTH)+1;
                    select_day=dayRet;
                    isShowSelect=true;
                    invalidate();
                    if (listener!=null){
                        listener.onItemClickListener(select_year,select_month,select_day);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true also for ACTION_DOWN is what lets the view receive the matching
        // ACTION_UP.
        return true;
    }
}
