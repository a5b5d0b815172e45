/*
 * Exercises the work calendar screen: moving between months, the workload shown in the title, and
 * asking for and cancelling leave on a chosen day. Days are chosen with real touch events on the
 * calendar view, at coordinates worked out from two private fields read by reflection. Leave state
 * is checked directly on the backend through isLeave. Each open waits 1.5 s so the month's data
 * has loaded before anything is read.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.CalendroidView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work calendar and ask for / cancel leave, from the Mine tab's rl_tasks (no extras). */
@RunWith(RobolectricTestRunner.class)
public class CalendroidActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    private Activity open() throws Exception {
        Activity calendar = AppDriver.launch(CalendroidActivity.class, new Intent());
        // Gives the first month's data time to load before any test reads the title or the counts.
        AppDriver.run(1500);
        return calendar;
    }

    /** Taps a day of the shown month on the calendar grid, as a finger would. */
    private static void tapDay(Activity a, int day) throws Exception {
        CalendroidView view = a.findViewById(R.id.calendroid_view);
        // step is used as the side of one square cell in both axes. Since cell = day + way - 2,
        // day 1 lands in cell way - 1, so way works as the 1-based column of the month's first
        // day.
        float step = number(view, "step");
        int way = (int) number(view, "way");
        int cell = day + way - 2;
        // Cells run seven to a row, and the touch lands at the centre of the cell. Example: with
        // step 100, way 3 and day 15, cell is 16, column 16 % 7 = 2 and row 16 / 7 = 2, so x = 250
        // and y = 250.
        float x = step * (cell % 7) + step / 2;
        float y = step * (cell / 7) + step / 2;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point and the same time makes one tap on the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.run(1000);
    }

    /**
     * Reads a numeric field by name and widens it to float. getDeclaredField finds only fields
     * declared on the object's own class, not inherited ones.
     */
    private static float number(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Number) f.get(o)).floatValue();
    }

    /**
     * Asks the backend for the leave status of one yyyy-MM-dd day. The tests expect "1" after
     * leave is taken and "0" after it is cancelled.
     */
    private static String isLeave(UserBean u, String day) throws Exception {
        return AppDriver.post("isLeave", new JSONObject().put("user_id", u.getUser_id()).put("token", u.getToken())
                .put("date", day)).getString("status");
    }

    @Test
    public void showsMonthWorkloadAndTurnsMonths() throws Exception {
        AppDriver.worker("13640000301");
        Calendar now = Calendar.getInstance();
        Activity calendar = open();

        // A new worker has no orders, so both counts in the title are zero.
        assertEquals("TIP:我的日历(本月待完成订单0，已完成订单0)", AppDriver.text(calendar, R.id.tv_title));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.img_leave).getVisibility());
        assertEquals("0", AppDriver.text(calendar, R.id.tv_no_complete_count));
        // The month label uses the pattern yyyy年-MM月 and starts at the current month.
        assertEquals(new SimpleDateFormat("yyyy年-MM月").format(now.getTime()), AppDriver.text(calendar, R.id.tv_time));

        calendar.findViewById(R.id.img_right).performClick();
        AppDriver.run(500);
        now.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy年-MM月").format(now.getTime()), AppDriver.text(calendar, R.id.tv_time));

        // Two steps back from next month land on last month, which matches adding -2 to the
        // calendar that was already moved forward by one.
        calendar.findViewById(R.id.img_left).performClick();
        AppDriver.run(100);
        calendar.findViewById(R.id.img_left).performClick();
        AppDriver.run(500);
        now.add(Calendar.MONTH, -2);
        assertEquals(new SimpleDateFormat("yyyy年-MM月").format(now.getTime()), AppDriver.text(calendar, R.id.tv_time));
        tapDay(calendar, 15);
        // A day in a past month offers no leave, so the leave button is hidden.
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.img_leave).getVisibility());
    }

    @Test
    public void todayCannotBeTakenOff() throws Exception {
        AppDriver.worker("13640000302");
        Activity calendar = open();

        // Right after opening, the selected day is today, and leave for today is refused.
        calendar.findViewById(R.id.img_leave).performClick();
        AppDriver.run(100);

        assertEquals("当天不允许请假", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveOnFutureDayThenCancelIt() throws Exception {
        UserBean u = AppDriver.worker("13640000303");
        // The 15th of next month lies in the future whatever today's date is, so leave can be
        // asked for on it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Activity calendar = open();
        calendar.findViewById(R.id.img_right).performClick();
        AppDriver.run(500);
        tapDay(calendar, 15);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.img_leave).getVisibility());

        calendar.findViewById(R.id.img_leave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_ok).performClick();
        AppDriver.run(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The leave is confirmed through the dialog and then checked on the backend for that exact
        // date.
        assertEquals("1", isLeave(u, date));

        // Clearing the toasts makes sure the next success toast comes from the cancel and not from
        // the earlier request.
        ShadowToast.reset();
        // Tapping leave again on the same day cancels it without a confirm dialog, and the backend
        // status returns to 0.
        calendar.findViewById(R.id.img_leave).performClick();
        AppDriver.run(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", isLeave(u, date));
    }
}
