package com.torvedor.tuoche.entity.customview;

import android.content.Context;

import com.torvedor.tuoche.entity.customview.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日滚轮: drives three WheelViews (year, month, day), starting on today. Years run from ten
 * years back to next year; the day wheel follows the length of the chosen month. Each change
 * the user makes is reported as "yyyy年MM月dd日" (the format Utils.getTimeStamp parses) to the
 * MyWheelSelectClickListener.
 */
public class MyWheelTime {

    private static final int YEARS_BACK = 10;
    private static final int YEARS_AHEAD = 1;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final int startYear;
    private MyWheelSelectClickListener selectListener;

    public MyWheelTime(Context context, WheelView wvYear, WheelView wvMonth, WheelView wvDay) {
        this.wvYear = wvYear;
        this.wvMonth = wvMonth;
        this.wvDay = wvDay;
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        startYear = year - YEARS_BACK;

        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= year + YEARS_AHEAD; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(String.format(Locale.CHINA, "%02d", m));
        }
        wvYear.setLabel("年");
        wvMonth.setLabel("月");
        wvDay.setLabel("日");
        wvYear.setItems(years);
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setItems(months);
        wvMonth.setCurrentItem(today.get(Calendar.MONTH));
        updateDays();
        wvDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        WheelView.OnItemSelectedListener listener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
                if (selectListener != null) {
                    selectListener.selectTime(getTime());
                }
            }
        };
        wvYear.setOnItemSelectedListener(listener);
        wvMonth.setOnItemSelectedListener(listener);
        wvDay.setOnItemSelectedListener(listener);
    }

    /**
     * Refills the day wheel for the chosen year and month, keeping the day when it still exists.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wvDay.getItemsCount() == maxDay) {
            return;
        }
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= maxDay; d++) {
            days.add(String.format(Locale.CHINA, "%02d", d));
        }
        wvDay.setItems(days);
    }

    /**
     * 当前选中的日期, e.g. "2018年03月05日"
     */
    public String getTime() {
        return String.format(Locale.CHINA, "%d年%02d月%02d日", startYear + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }

    public void setSelectListener(MyWheelSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface MyWheelSelectClickListener {
        void selectTime(String time);
    }
}
