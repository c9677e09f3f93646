/* Stand-in for jzxiang pickerview's TimePickerDialog: a bottom DialogFragment with number wheels
   (year, month, day, and for Type.ALL hour and minute), a title bar in the theme colour with
   取消 and 确定; 确定 reports the chosen time in milliseconds to the OnDateSetListener. */
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type type = Type.ALL;
    private String title = "";
    private int themeColor = 0xFF3F51B5;
    /** Time shown when the dialog opens; 0 means the last chosen time, or now. */
    private long currentMillseconds;
    private long lastChosen;
    private boolean cyclic = true;
    private OnDateSetListener callBack;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private Calendar shown;

    public TimePickerDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shown = Calendar.getInstance();
        if (currentMillseconds > 0) {
            shown.setTimeInMillis(currentMillseconds);
        } else if (lastChosen > 0) {
            shown.setTimeInMillis(lastChosen);
        }
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(themeColor);
        int barHeight = (int) (48 * density);
        TextView cancel = barText("取消", Gravity.CENTER, density);
        TextView titleView = barText(title, Gravity.CENTER, density);
        TextView sure = barText("确定", Gravity.CENTER, density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int year = shown.get(Calendar.YEAR);
        yearPicker = wheel(wheels, Math.min(year, Calendar.getInstance().get(Calendar.YEAR)) - 10,
                Math.max(year, Calendar.getInstance().get(Calendar.YEAR)) + 30, year, "年");
        monthPicker = wheel(wheels, 1, 12, shown.get(Calendar.MONTH) + 1, "月");
        dayPicker = wheel(wheels, 1, shown.getActualMaximum(Calendar.DAY_OF_MONTH),
                shown.get(Calendar.DAY_OF_MONTH), "日");
        if (type == Type.ALL) {
            hourPicker = wheel(wheels, 0, 23, shown.get(Calendar.HOUR_OF_DAY), "时");
            minutePicker = wheel(wheels, 0, 59, shown.get(Calendar.MINUTE), "分");
        } else {
            hourPicker = null;
            minutePicker = null;
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millseconds = getChosenMillseconds();
                lastChosen = millseconds;
                dismiss();
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, millseconds);
                }
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private TextView barText(String text, int gravity, float density) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(gravity);
        int pad = (int) (16 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unitView = new TextView(getActivity());
        unitView.setText(unit);
        unitView.setTextColor(Color.DKGRAY);
        parent.addView(unitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPicker.getValue() > max) {
            dayPicker.setValue(max);
        }
        dayPicker.setMaxValue(max);
        dayPicker.setWrapSelectorWheel(cyclic);
    }

    /**
     * The wheels' time; for YEAR_MONTH_DAY the hour and minute stay those of the opening time.
     * Seconds are 0.
     */
    private long getChosenMillseconds() {
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.YEAR, yearPicker.getValue());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, monthPicker.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        if (hourPicker != null) {
            c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            c.set(Calendar.MINUTE, minutePicker.getValue());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
