/*
 * Shows a month calendar for the signed-in worker, with month and selected-day workload counts and
 * a leave toggle for the selected day. curDate fixes the month shown and the calendar field the
 * day picked in the grid. The month arrows move curDate and re-request the month label, the month
 * entries and the title counts, while a grid tap re-requests the day counts and the leave state.
 * Month entries come from two requests whose callbacks share mData and two flags, and the grid is
 * redrawn only once both have answered. Leave requests and cancellations go through the same
 * signin call, whose success flips the leave state and reloads the month.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MonthTaskAndAttendanceBean;
import com.dorvavia.worker.model.resp.MonthTaskAndAttendanceResp;
import com.dorvavia.worker.model.resp.MonthWorkResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CalendroidView;
import com.dorvavia.worker.ui.components.LeaveDialog;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.TimeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Description:我的日历
 */

public class CalendroidActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.img_leave)
    ImageView img_leave;
    @BindView(R.id.tv_ver_count)
    TextView tv_ver_count;
    @BindView(R.id.tv_no_complete_count)
    TextView tv_no_complete_count;
    @BindView(R.id.tv_complete_count)
    TextView tv_complete_count;
    @BindView(R.id.calendroid_view)
    CalendroidView calendroid_view;
    /**
     * Month being shown; it starts at now and moves one month per arrow tap.
     */
    private Date curDate = new Date(System.currentTimeMillis());
    /**
     * Set when the month task response arrives, whether it succeeded or not, and reset by
     * getMonthTaskAndAttendance; with isMonthAttendance it lets only the second of the two
     * responses trigger updataCalendroid.
     */
    private boolean isMonthTask = false;
    private boolean isMonthAttendance = false;
    /**
     * Holds the entries from both month responses together. It is cleared each time a month is
     * requested, and addMonthEntries keeps late entries of an earlier month out of it.
     */
    private List<MonthTaskAndAttendanceBean> mData = new ArrayList<>();
    /**
     * Day last tapped in the grid, keeping the time of day at which it was created, since
     * calendar.set in the item listener changes only year, month and day; onLeave works from this
     * day, so before any tap it is today.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Leave state of the selected day: true after an isLeave reply with status "1", and flipped on
     * each successful signin; it decides whether a tap on the leave icon sends type "3" or "2".
     */
    private boolean isQingJia = false;

    /**
     * Order matters: views are bound before anything touches them, then month entries are
     * requested, the month label is set, the grid listener and workload requests are installed,
     * and the grid is drawn from whatever mData holds; the joined month callbacks redraw it once
     * both answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendroid);
        ButterKnife.bind(this);
        initCalendroid();
        initTime();
        initData();
        updataCalendroid();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_CALENDROID;
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getMonthWorkload(MonthWorkResp response) {
            // Status "0" is the success case; any other reply, or null, shows zero counts and
            // hides the leave icon.
            if (response != null && "0".equals(response.getStatus())) {
                tv_title.setText("TIP:我的日历(本月待完成订单" + response.getNocomplete() + "，已完成订单" + response.getComplete() + ")");
            } else {
                tv_title.setText("TIP:我的日历(本月待完成订单0，已完成订单0)");
                img_leave.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void getDayWorkload(MonthWorkResp response) {
            // The three counters fall back to "0" when the reply is null or its status is not "0".
            if (response != null && "0".equals(response.getStatus())) {
                tv_no_complete_count.setText(response.getNocomplete() + "");
                tv_complete_count.setText(response.getComplete() + "");
                tv_ver_count.setText(response.getOverdue() + "");
            } else {
                tv_no_complete_count.setText("0");
                tv_complete_count.setText("0");
                tv_ver_count.setText("0");
            }
        }

        @Override
        public void signin(BaseResp response) {
            if (response != null) {
                // On success the month entries are requested again so the grid reflects the
                // change, and the leave state and icon flip locally without asking the server.
                if ("0".equals(response.getStatus())) {
                    ShowMessage.showToast(context, "操作成功");
                    initCalendroid();
                    isQingJia = !isQingJia;
                    if (isQingJia) {
                        img_leave.setImageResource(R.drawable.ico_leave_1);
                    } else {
                        img_leave.setImageResource(R.drawable.ico_leave_2);
                    }
                } else {
                    ShowMessage.showToast(context, "操作失败");
                }
            } else {
                ShowMessage.showToast(context, "操作失败");
            }
        }

        @Override
        public void getMonthTask(MonthTaskAndAttendanceResp response) {
            // The flag is set even on a failed reply so the other callback can still redraw;
            // whichever of the two arrives second calls updataCalendroid.
            isMonthTask = true;
            if (response != null && "0".equals(response.getStatus())) {
                addMonthEntries(response.getMonthTaskAndAttendanceList());
            }
            if (isMonthAttendance) {
                updataCalendroid();
            }
        }

        @Override
        public void getMonthAttendance(MonthTaskAndAttendanceResp response) {
            isMonthAttendance = true;
            if (response != null && "0".equals(response.getStatus())) {
                addMonthEntries(response.getMonthTaskAndAttendanceList());
            }
            if (isMonthTask) {
                updataCalendroid();
            }
        }

        @Override
        public void isLeave(BaseResp bean, boolean loadAll, Object requestObj) {
            isQingJia = false;
            // Any reply other than status "1", including null, counts as not on leave; the icon is
            // made visible either way.
            if (bean != null && "1".equals(bean.getStatus())) {
                isQingJia = true;

            }
            img_leave.setVisibility(View.VISIBLE);
            if (isQingJia) {
                img_leave.setImageResource(R.drawable.ico_leave_1);
            } else {
                img_leave.setImageResource(R.drawable.ico_leave_2);
            }
        }
    };


    @OnClick({R.id.img_back, R.id.img_left, R.id.img_right, R.id.img_leave, R.id.ll_shall})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_left:
                // Calendar.add clamps the day, so stepping back from the 31st lands on the last
                // day of a shorter month; the label, month entries and title counts are then
                // requested for the new month, while the day counts and the selected day stay as
                // they were.
                Calendar calendar = Calendar.getInstance();
                //使用给定的 Date 设置此 Calendar 的时间
                calendar.setTime(curDate);
                calendar.add(Calendar.MONTH, -1);//月份减一
                curDate = calendar.getTime();
                initTime();
                initCalendroid();
                getMonthWorkData();
                break;
            case R.id.img_right:
                Calendar calendar2 = Calendar.getInstance();
                //使用给定的 Date 设置此 Calendar 的时间
                calendar2.setTime(curDate);
                calendar2.add(Calendar.MONTH, +1);//月份加一
                curDate = calendar2.getTime();
                initTime();
                initCalendroid();
                getMonthWorkData();
                break;
            // The leave icon sends "2" when not on leave and "3" when on leave; onLeave does the
            // date checks.
            case R.id.img_leave:
                if (!isQingJia) {
                    onLeave("2");
                } else {
                    onLeave("3");
                }
                break;
            case R.id.ll_shall:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "日程管理");
                bundle2.putString("type", "3");
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle2);

                break;
        }

    }

    private void onLeave(final String type) {
        Calendar cc = Calendar.getInstance();
        // Whole days from now to the selected day, truncated toward zero, so n is negative only
        // when the selection lies at least a full day in the past; a selection earlier today gives
        // 0 and is caught by the date-string check below.
        int n = (int) ((calendar.getTime().getTime() - cc.getTime().getTime()) / (1000 * 60 * 60 * 24));
        if ("2".equals(type)) {
            if (n < 0) {
                ShowMessage.showToast(context, "您选择的日期已经过完，不能在请假了!");
                return;
            }
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final String dateStr = dateFormat.format(calendar.getTime());
            if (dateStr.equals(dateFormat.format(Calendar.getInstance().getTime()))) {
                ShowMessage.showToast(context, "当天不允许请假");
                return;
            }
            // The type "2" request is sent only after the dialog is confirmed, and the dialog
            // cannot be dismissed by back or by touching outside it.
            LeaveDialog dialog = new LeaveDialog(context);
            dialog.setClicklistener(new LeaveDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    mApiService.signin(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                            type, dateStr, Constants.Longitude, Constants.Latitude, apiListener);
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Type "3" goes out at once, with no dialog and no same-day check.
            if (n < 0) {
                ShowMessage.showToast(context, "您选择的日期已经过完，不能在销假了!");
                return;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = dateFormat.format(calendar.getTime());
            mApiService.signin(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                    type, dateStr, Constants.Longitude, Constants.Latitude, apiListener);
        }

    }

    /**
     * 判断是不是请假状态
     */
    private void isLeave(Date date) {
        String dateStr = TimeTools.dateToString(date, "yyyy-MM-dd");
        mApiService.isLeave(Constants.userBean.getUser_id(), Constants.userBean.getToken(), dateStr, false, null, apiListener);
    }

    private void initData() {
        calendroid_view.setOnItemClickListener(new CalendroidView.OnItemClickListener() {
            @Override
            public void onItemClickListener(int iYear, int iMonthOfYear, int iDayOfMonth) {
                // The view's month is 1-based, hence the minus one for Calendar.
                calendar.set(iYear, iMonthOfYear - 1, iDayOfMonth);
                String dateStr = TimeTools.dateToString(calendar.getTime(), "yyyyMMdd");
                getDayWorkData(dateStr);
                Calendar cc = Calendar.getInstance();
                // Day difference rounded half up: a tap on tomorrow gives about 1.0 + 0.5, cast to
                // 1, so its leave state is fetched; today or any earlier day gives less than 1 and
                // hides the leave icon.
                int n = (int) ((double) (calendar.getTime().getTime() - cc.getTime().getTime()) / (1000 * 60 * 60 * 24) + 0.5);
                if (n < 1) {
                    img_leave.setVisibility(View.INVISIBLE);
                } else {
                    isLeave(calendar.getTime());
                }
            }
        });
        // On start the month title counts are requested, and the day counts for curDate, which is
        // now at this point.
        getMonthWorkData();
        getDayWorkData(TimeTools.dateToString(curDate, "yyyyMMdd"));
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        calendar.setTime(curDate);
        // The month from Calendar is 0-based and is passed to TimeTools.getMonthToString as is.
        tv_time.setText(calendar.get(Calendar.YEAR) + "年-" + TimeTools.getMonthToString(calendar.get(Calendar.MONTH)));
    }

    private void initCalendroid() {
        try {
            // Any exception is printed and swallowed, so no month entries are requested when it
            // fires.
            getMonthTaskAndAttendance(TimeTools.dateToString(curDate, "yyyyMM"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取工作统计
     */
    private void getDayWorkData(String date) {
        mApiService.getDayWorkload(Constants.userBean.getUser_id(), Constants.userBean.getToken(), date, apiListener);
    }

    /**
     * 获取工作统计
     */
    private void getMonthWorkData() {
        try {
            // time is captured when the request goes out, and the wrapping listener compares it
            // with curDate when the reply comes; after a quick month change, only the reply for
            // the shown month reaches apiListener.
            final String time = TimeTools.longToString(curDate.getTime(), "yyyyMM");
            mApiService.getMonthWorkload(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, new IHttpApiListener() {
                @Override
                public void getMonthWorkload(MonthWorkResp response) {
                    // A late reply for an earlier month leaves the title alone.
                    if (time.equals(TimeTools.dateToString(curDate, "yyyyMM"))) {
                        apiListener.getMonthWorkload(response);
                    }
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void getMonthTaskAndAttendance(String time) {
        // The flags are reset and the data cleared before both requests go out.
        isMonthTask = false;
        isMonthAttendance = false;
        mData.clear();
        mApiService.getMonthTask(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, apiListener);
        mApiService.getMonthAttendance(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, apiListener);
    }

    /**
     * Adds only the entries that belong to the month being shown.
     */
    private void addMonthEntries(List<MonthTaskAndAttendanceBean> list) {
        // The prefix test expects entry times as text starting with yyyy-MM; an entry with a null
        // time or from another month is dropped.
        String month = TimeTools.dateToString(curDate, "yyyy-MM");
        for (MonthTaskAndAttendanceBean b : list) {
            if (b.getTime() != null && b.getTime().startsWith(month)) {
                mData.add(b);
            }
        }
    }

    /**
     * 更新自定义日历控件
     */
    private void updataCalendroid() {
        Calendar c = Calendar.getInstance();
        c.setTime(curDate);
        // The time zone is set after setTime, so the instant stays curDate while the day, weekday
        // and month length below are read in GMT+8.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // 统计这个月有多少天
        c.set(Calendar.DAY_OF_MONTH, 1);
        int maxMonthDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Calendar counts Sunday as 1; subtracting one and mapping 0 to 7 gives a Monday-first
        // column from 1 to 7.
        int firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (firstDayOfWeek == 0) firstDayOfWeek = 7;
        // Rows needed is ceil((firstDayOfWeek - 1 + maxMonthDay) / 7): a 31-day month starting on
        // Sunday (7) needs (6 + 31 + 6) / 7 = 6 rows, and a 28-day month starting on Monday (1)
        // needs (0 + 28 + 6) / 7 = 4.
        int weekLine = (firstDayOfWeek - 1 + maxMonthDay + 6) / 7;

        List<Integer> commonGreenDays = new ArrayList<>();
        List<Integer> commonRedDays = new ArrayList<>();
        List<Integer> commonBlueDays = new ArrayList<>();
        List<Integer> specialGreenDays = new ArrayList<>();
        List<Integer> specialYelldays = new ArrayList<>();

        // This local shadows the field and holds today as yyyy-MM-dd, so compareTo against an
        // entry's yyyy-MM-dd time orders by date; the field is reached as this.curDate below.
        String curDate = TimeTools.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd");

        for (MonthTaskAndAttendanceBean b : mData) {
            // An entry with attendance text is marked green when that text equals the literal
            // below and red otherwise; its workload counts are not looked at.
            if (!TextUtils.isEmpty(b.getAttendance())) {
                try {
                    if ("签到".equals(b.getAttendance())) {
                        commonGreenDays.add(TimeTools.stringToDay(b.getTime(), "yyyy-MM-dd"));
                    } else {
                        commonRedDays.add(TimeTools.stringToDay(b.getTime(), "yyyy-MM-dd"));
                    }
                } catch (ParseException e) {
                    // entries with an unparsable date are skipped
                }
            } else {
                try {
                    // For entries without attendance, unfinished work before today goes blue,
                    // unfinished work today or later goes special green, a day with only finished
                    // work goes yellow, and anything else is left unmarked; a null or non-numeric
                    // count makes Integer.valueOf throw, and the entry is skipped.
                    if (curDate.compareTo(b.getTime()) > 0 && Integer.valueOf(b.getNocomplete()) > 0) {
                        commonBlueDays.add(TimeTools.stringToDay(b.getTime(), "yyyy-MM-dd"));
                    } else if (curDate.compareTo(b.getTime()) <= 0 && Integer.valueOf(b.getNocomplete()) > 0) {
                        specialGreenDays.add(TimeTools.stringToDay(b.getTime(), "yyyy-MM-dd"));
                    } else if (Integer.valueOf(b.getNocomplete()) == 0 && Integer.valueOf(b.getComplete()) > 0) {
                        specialYelldays.add(TimeTools.stringToDay(b.getTime(), "yyyy-MM-dd"));
                    }
                } catch (Exception e) {
                    // malformed entries are skipped
                }
            }

        }

        // The view gets the shown month, its length, the Monday-first start column, the row count
        // and the day-number lists.
        calendroid_view.setData(this.curDate, maxMonthDay, firstDayOfWeek, weekLine, commonRedDays, commonGreenDays, commonBlueDays, specialGreenDays, specialYelldays);
    }
}
