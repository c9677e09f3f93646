/* Stand-in for othershe CalendarView's DateBean: one day cell of the month grid. */
package com.othershe.calendarview.bean;

public class DateBean {

    /** The day belongs to the month before the one shown. */
    public static final int TYPE_LAST_MONTH = 0;
    /** The day belongs to the month shown. */
    public static final int TYPE_THIS_MONTH = 1;
    /** The day belongs to the month after the one shown. */
    public static final int TYPE_NEXT_MONTH = 2;

    private final int[] solar;
    private final int type;

    public DateBean(int year, int month, int day, int type) {
        this.solar = new int[]{year, month, day};
        this.type = type;
    }

    /**
     * {year, month (1-12), day}.
     */
    public int[] getSolar() {
        return solar.clone();
    }

    /**
     * 0 = previous month's day, 1 = this month's day, 2 = next month's day.
     */
    public int getType() {
        return type;
    }
}
