/* Stand-in for othershe CalendarView's OnSingleChooseListener: told which day was tapped. */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {

    void onSingleChoose(View view, DateBean date);
}
