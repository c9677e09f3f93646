/* Stand-in for othershe CalendarView's OnPagerChangeListener: told the month now shown. */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {

    /**
     * @param date {year, month (1-12), 1}
     */
    void onPagerChanged(int[] date);
}
