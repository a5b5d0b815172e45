/*
 * Drives a four-level time-slot picker of year, month, day and one-hour slot, each level bounded
 * below by startDate and reaching at most into the month after it. Picking on one wheel rebuilds
 * the lists of the wheels below it, resets them to their first item and stores every chosen
 * position in the index fields. getCurTime reads those index fields. An optional preset text is
 * normalised first by cheakInitData. If it is still usable, intiView walks the same year, month,
 * day, hour chain to place the wheels on it.
 */
package com.dorvavia.worker.ui.components.pickerView;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.dorvavia.worker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 说明：时间选择器
 */
public class WheelTime {
    private View view;
    private MyWheelView wv_year;
    private MyWheelView wv_month;
    private MyWheelView wv_day;
    private MyWheelView wv_hour;

    /**
     * These are the positions picked in each wheel. Only the doXxxChange methods change them;
     * setCurrentItem does not. getCurTime reads them.
     */
    private int indexYear = 0;
    private int indexMonth = 0;
    private int indexDay = 0;
    private int indexHour = 0;

    /**
     * These lists back the wheels. Each change builds a new list and a new adapter, so an index
     * only makes sense against the list of that moment.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    /**
     * The year, month, day and hour of this value bound the first entries of each wheel.
     */
    private Calendar startDate;
    /**
     * Holds the preset as yyyy-MM-dd HH:mm:ss text, or an empty string when it cannot be used;
     * when empty, every wheel stays at index 0.
     */
    private String date;

    private TimeWheelAdapter yearWheelAdapter;
    private TimeWheelAdapter monthWheelAdapter;
    private TimeWheelAdapter dayWheelAdapter;
    private TimeWheelAdapter hourWheelAdapter;

    /**
     * With no preset, every wheel opens on its first entry: the start month, the start day and the
     * first slot at or after the start hour.
     */
    public WheelTime(View view, Calendar calendar) {
        super();
        this.view = view;
        this.startDate = calendar;
        intiView();
    }

    public WheelTime(View view, Calendar calendar, String date) {
        super();
        this.view = view;
        this.startDate = calendar;
        this.date = date;
        // This must run before intiView, which reads the normalised date to place the wheels.
        cheakInitData();
        intiView();
    }

    private void cheakInitData() {
        try {
            // The Chinese date words become dashes, so text shaped like Y年M月D日 H:00~H+1:00 turns
            // into Y-M-D H:00~H+1:00.
            date = date.replace("年", "-");
            date = date.replace("月", "-");
            date = date.replace("日", "");

            String[] split = date.split(" ");
            // A single space inside the time range splits it into a third piece, which is glued
            // back onto the second.
            if (split.length == 3) {
                split[1] = split[1] + split[2];
            }

            // Without a range separator the text is not a slot, so the preset is dropped.
            if (!split[1].contains("-") && !split[1].contains("~")) {
                date = "";
                return;
            }

            // Only the start of the range is kept. For "8:00~9:00", s[0] is "8:00", which has two
            // colon parts, so ":00" is added to fit the seconds pattern.
            split[1] = split[1].replace("-", "~");
            String[] s = split[1].split("~");
            if (s[0].split(":").length < 3) {
                date = split[0] + " " + s[0] + ":00";
            } else {
                date = split[0] + " " + s[0];
            }

            // Parsing uses the default lenient mode. A parse failure, a null date or a missing
            // time part all land in the catch and empty the preset.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = sdf.parse(date);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(parse);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(parse);
            // Moving back two months through Calendar carries the year as well, so the month
            // difference below also works across a year boundary.
            calendarEnd.add(Calendar.MONTH, -2);

            // The preset is kept only when it is strictly after startDate and falls in the start
            // month or the next one. Anything else clears it.
            int i = (calendarEnd.get(Calendar.YEAR) - getStartYear()) * 12
                    + calendarEnd.get(Calendar.MONTH) + 1 - getStartMonth();

            // 不在开始时间之后2个月之内则不使用
            if (i >= 0 || startDate.compareTo(calendarStart) >= 0) {
                // For example, with start month 5, a preset in month 6 gives calendarEnd month 4,
                // so i = 4 - 5 = -1 and the preset is kept. A preset in month 7 gives i = 0 and is
                // cleared.
                date = "";
            }
        } catch (Exception e) {
            date = "";
        }
    }


    /**
     * Builds yyyy-MM-dd HH:00~HH:00 text from the stored indices. For example, month item "5", day
     * item "06 …" and hour item "8:00~9:00" give Y-05-06 08:00~09:00. The 23:00 slot ends as
     * 24:00.
     */
    public String getCurTime() {
        String currentDateY = years.get(indexYear);
        String currentTimeM = months.get(indexMonth);
        if (Integer.valueOf(currentTimeM) < 10) {
            currentTimeM = "0" + currentTimeM;
        }

        // Day items carry a weekday name after a space. Only the number is kept, and getDayData
        // has already zero-padded it.
        String currentTimeD = days.get(indexDay).split(" ")[0];
        String currentTimeH = hours.get(indexHour);
        String hour = currentTimeH.split(":")[0];
        // The end hour is worked out from the start hour, not read from the item text.
        int i = Integer.valueOf(hour) + 1;
        String format = String.valueOf(i);
        if (Integer.valueOf(hour) < 10) {
            hour = "0" + hour;
        }
        if (Integer.valueOf(format) < 10) {
            format = "0" + format;
        }

        return currentDateY + "-" + currentTimeM + "-" + currentTimeD + " "
                + hour + ":00~" + format + ":00";
    }

    /**
     * 更新年改变后的集合
     */
    private void doYearChange(int index) {
        indexYear = index;
        // Index 1 exists only when the start month is December (see getYearData), so it stands for
        // the following January.
        if (index == 1) {
            months = getMonthData(1, 1);
            monthWheelAdapter = new TimeWheelAdapter(months);
            wv_month.setAdapter(monthWheelAdapter);
            // This only moves the wheel. indexMonth stays stale until the caller runs
            // doMonthChange.
            wv_month.setCurrentItem(0);
        } else {
            int startMonth = getStartMonth();
            // This lists the start month and the next one. getMonthData caps 13 at 12, so a
            // December start gives only [12] here.
            months = getMonthData(startMonth, startMonth + 1);
            monthWheelAdapter = new TimeWheelAdapter(months);
            wv_month.setAdapter(monthWheelAdapter);
            wv_month.setCurrentItem(0);
        }
    }

    /**
     * 更新月改变后的集合
     */
    private void doMonthChange(int index) {
        indexMonth = index;
        int year = Integer.valueOf(years.get(indexYear));
        int month = Integer.valueOf(months.get(indexMonth));
        // Only the start month is cut to begin at the start day. Every other month lists all of
        // its days.
        if (year == getStartYear() && month == getStartMonth()) {
            days = getDayData(year, month, getStartDay(), getMouthCount(year, month));
        } else {
            days = getDayData(year, month, 1, getMouthCount(year, month));
        }

        dayWheelAdapter = new TimeWheelAdapter(days);
        wv_day.setAdapter(dayWheelAdapter);
        wv_day.setCurrentItem(0);
    }

    /**
     * 更新日改变后的集合
     */
    private void doDayChange(int index) {
        indexDay = index;
        int year = Integer.valueOf(years.get(indexYear));
        int month = Integer.valueOf(months.get(indexMonth));
        int day = Integer.valueOf(days.get(indexDay).split(" ")[0]);
        // Hours are cut only on the exact start day. Even otherwise, getHourData raises any start
        // below 6 to 6.
        if (year == getStartYear() && month == getStartMonth() && day == getStartDay()) {
            hours = getHourData(getStartHour(), 23);
        } else {
            hours = getHourData(0, 23);
        }

        hourWheelAdapter = new TimeWheelAdapter(hours);
        wv_hour.setAdapter(hourWheelAdapter);
        wv_hour.setCurrentItem(0);
    }

    /**
     * 记录选中的时段
     */
    private void doHourChange(int index) {
        // Hours are the last level, so nothing below needs rebuilding.
        indexHour = index;
    }

    /**
     * Builds the four wheels from the top down out of startDate, then places them on a preset if
     * one survived.
     */
    private void intiView() {
        int initYear = getStartYear();      //默认当前年月日
        int initMonth = getStartMonth();
        // 初始化年集合
        years = getYearData();
        wv_year = view.findViewById(R.id.wv_year);
        //设置“年”的显示数据
        yearWheelAdapter = new TimeWheelAdapter(years);
        wv_year.setAdapter(yearWheelAdapter);
        wv_year.setDividerType(MyWheelView.DividerType.WRAP);
        wv_year.setLineSpacingMultiplier(2);
        wv_year.setCurrentItem(0);//初始化时显示的数据
        wv_year.setCyclic(false);
        wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The order matters. Each call builds the next list from the index just stored,
                // and the calls with 0 bring the stored indices in line with the wheels that were
                // reset to their first item.
                doYearChange(index);
                doMonthChange(0);
                doDayChange(0);
                doHourChange(0);
            }
        });

        // 初始化月集合
        int indexM = getStartMonth();
        // This matches doYearChange for index 0: the start month and the next one, capped at 12.
        months = getMonthData(indexM, indexM + 1);
        wv_month = view.findViewById(R.id.wv_month);
        monthWheelAdapter = new TimeWheelAdapter(months);
        wv_month.setAdapter(monthWheelAdapter);
        wv_month.setDividerType(MyWheelView.DividerType.WRAP);
        wv_month.setLineSpacingMultiplier(2);
        //设置月份
        wv_month.setCurrentItem(0);
        wv_month.setCyclic(false);
        wv_month.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                doMonthChange(index);
                doDayChange(0);
                doHourChange(0);
            }
        });

        // 初始化日集合
        days = getDayData(initYear, initMonth, getStartDay(), getMouthCount(initYear, initMonth));
        wv_day = view.findViewById(R.id.wv_day);
        dayWheelAdapter = new TimeWheelAdapter(days);
        wv_day.setAdapter(dayWheelAdapter);
        wv_day.setDividerType(MyWheelView.DividerType.WRAP);
        wv_day.setLineSpacingMultiplier(2);
        //设置日期
        wv_day.setCurrentItem(0);
        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                doDayChange(index);
                doHourChange(0);
            }
        });

        // 初始化时集合
        hours = getHourData(getStartHour(), 23);
        wv_hour = view.findViewById(R.id.wv_hour);
        hourWheelAdapter = new TimeWheelAdapter(hours);
        wv_hour.setAdapter(hourWheelAdapter);
        wv_hour.setDividerType(MyWheelView.DividerType.WRAP);
        wv_hour.setLineSpacingMultiplier(2);
        //设置时段
        wv_hour.setCurrentItem(0);
        wv_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                doHourChange(index);
            }
        });

        // 数据初始化
        if (!TextUtils.isEmpty(date)) {
            // Each lookup searches the list rebuilt by the previous step's doXxxChange, so these
            // steps cannot be reordered. A value not found falls back to index 0.
            int initY = getInitY(years);
            wv_year.setCurrentItem(initY);
            doYearChange(initY);

            int initM = getInitM(months);
            wv_month.setCurrentItem(initM);
            doMonthChange(initM);

            int initD = getInitD(days);
            wv_day.setCurrentItem(initD);
            doDayChange(initD);

            int initH = getInitH(hours);
            wv_hour.setCurrentItem(initH);
            doHourChange(initH);
        }
    }


    /**
     * Parses the preset again and returns 0 when there is no preset or the parse fails.
     */
    private int getInitY() {
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parse = sdf.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                return calendar.get(Calendar.YEAR);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Finds the preset year's position in lists by comparing numbers. It returns 0 both when there
     * is no preset and when nothing matches.
     */
    private int getInitY(List<String> lists) {
        try {
            int initY = getInitY();
            if (initY == 0) return 0;

            for (int i = 0; i < lists.size(); i++) {
                Integer value = Integer.valueOf(lists.get(i));
                if (value == initY) {
                    return i;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    /**
     * Calendar months start at 0, so adding 1 matches the 1-based month strings.
     */
    private int getInitM() {
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parse = sdf.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                return calendar.get(Calendar.MONTH) + 1;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    private int getInitM(List<String> lists) {
        try {
            int initM = getInitM();
            if (initM == 0) return 0;

            for (int i = 0; i < lists.size(); i++) {
                Integer value = Integer.valueOf(lists.get(i));
                if (value == initM) {
                    return i;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    private int getInitD() {
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parse = sdf.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                return calendar.get(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    private int getInitD(List<String> lists) {
        try {
            int initD = getInitD();
            if (initD == 0) return 0;

            for (int i = 0; i < lists.size(); i++) {
                // Only the day number in front of the weekday name is compared.
                Integer value = Integer.valueOf(lists.get(i).split(" ")[0]);
                if (value == initD) {
                    return i;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    /**
     * Reads the hour straight from the normalised text, so "8:00:00" gives 8. It returns -1 rather
     * than 0 for no hour, because 0 is a real hour.
     */
    private int getInitH() {
        try {
            if (!TextUtils.isEmpty(date)) {
                String[] split = date.split(" ");
                String[] split1 = split[1].split(":");
                return Integer.valueOf(split1[0]);
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    private int getInitH(List<String> lists) {
        try {
            int initH = getInitH();
            if (initH == -1) return 0;

            for (int i = 0; i < lists.size(); i++) {
                String value = lists.get(i);
                // Builds the slot label in getHourData's unpadded form, for example 8 gives
                // "8:00~9:00", and matches it as text.
                String str = initH + ":00~" + (initH + 1) + ":00";
                if (value.equals(str)) {
                    return i;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    private int getStartYear() {
        return startDate.get(Calendar.YEAR);
    }

    private int getStartMonth() {
        // Returns the month counting from 1, unlike Calendar.MONTH.
        return startDate.get(Calendar.MONTH) + 1;
    }

    private int getStartDay() {
        return startDate.get(Calendar.DAY_OF_MONTH);
    }

    private int getStartHour() {
        return startDate.get(Calendar.HOUR_OF_DAY);
    }

    private List<String> getYearData() {
        List<String> yearList = new ArrayList<>();
        yearList.add(startDate.get(Calendar.YEAR) + "");
        // A second year appears only for a December start, because the month wheel never covers
        // more than the start month and the next one.
        if (getStartMonth() == 12) {
            yearList.add((startDate.get(Calendar.YEAR) + 1) + "");
        }
        return yearList;
    }

    private List<String> getMonthData(int startMonth, int endMonth) {
        // A December start asks for month 13. The cap keeps the list to [12], and the following
        // January comes from the year wheel instead.
        if (endMonth == 13) endMonth = 12;
        List<String> list_month = new ArrayList<>();
        for (int i = startMonth; i <= endMonth; i++) {
            list_month.add(i + ""); //在末尾追加数据
        }
        return list_month;
    }

    private int getMouthCount(int year, int month) {
        /** 判断闰年 **/
        boolean isLeapYear = ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0));
        int dayCount = 0;
        /** 判断大小月及是否闰年,用来确定"日"的数据 **/
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            dayCount = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            dayCount = 30;
        } else {
            if (isLeapYear) { // 闰年
                dayCount = 29;
            } else { // 非闰年
                dayCount = 28;
            }
        }

        return dayCount;
    }

    private List<String> getDayData(int y, int m, int startDay, int endDay) {
        // The array is indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1 through
        // Saturday as 7.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        List<String> list_day = new ArrayList<>();
        for (int i = startDay; i <= endDay; i++) {
            // One Calendar is reused. All three fields are set on each pass, and the recompute at
            // get() gives that date's weekday.
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, m - 1);
            calendar.set(Calendar.DATE, i);
            // Days below 10 are zero-padded so getCurTime can use the number as it stands.
            if (i < 10) {
                list_day.add("0" + i + " " + weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            } else {
                //在末尾追加数据
                list_day.add(i + " " + weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }

        return list_day;
    }

    private List<String> getHourData(int startHour, int endDay) {
        List<String> hour = new ArrayList<>();
        // Slots never start before 6. For example, startHour 4 gives 6:00~7:00 through
        // 23:00~24:00, 18 items, and startHour 23 gives only 23:00~24:00.
        int i = Math.max(6, startHour);
        for (; i <= endDay; ) {
            // Java evaluates left to right: i++ supplies the old value and the second i reads the
            // new one, so each label spans one hour.
            String str = i++ + ":00~" + i + ":00";
            hour.add(str);
        }
        return hour;
    }

    /**
     * Keeps the given list without copying it, so each list replaced above is paired with a new
     * adapter.
     */
    private class TimeWheelAdapter implements WheelAdapter {
        List<String> list;

        public TimeWheelAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }
    }
}
