/* Stand-in for jzxiang pickerview's Type: which fields the TimePickerDialog shows. */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY
}
