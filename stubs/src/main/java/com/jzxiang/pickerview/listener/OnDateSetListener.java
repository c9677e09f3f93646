/* Stand-in for jzxiang pickerview's OnDateSetListener: told the chosen time when the user confirms
   the TimePickerDialog. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
