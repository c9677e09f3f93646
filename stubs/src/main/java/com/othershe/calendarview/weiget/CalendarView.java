/* Stand-in for othershe CalendarView's month view: draws one month as a week-row header and a
   6 x 7 day grid (Sunday first, days of the neighbouring months in grey), within a start/end month
   range, with a disabled-day range greyed out. A tap selects a day and tells the
   OnSingleChooseListener; lastMonth/nextMonth/today or a horizontal swipe change the month and
   tell the OnPagerChangeListener. */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    /** Month range as year * 12 + (month - 1). */
    private int startMonth = 1900 * 12;
    private int endMonth = 2100 * 12 + 11;
    /** Disabled outside this day range, as yyyymmdd; 0 = no limit. */
    private int disableBefore;
    private int disableAfter;
    private int shownYear;
    private int shownMonth;
    private int[] selected;

    private OnSingleChooseListener singleChooseListener;
    private OnPagerChangeListener pagerChangeListener;

    private final DateBean[] cells = new DateBean[ROWS * 7];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private final int touchSlop;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        circlePaint.setColor(0xFF3F51B5);
        int[] today = CalendarUtil.getCurrentDate();
        shownYear = today[0];
        shownMonth = today[1];
        fillCells();
    }

    /**
     * @param startDate first month, "yyyy.M"
     * @param endDate   last month, "yyyy.M"
     */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        int[] start = parse(startDate);
        int[] end = parse(endDate);
        startMonth = start[0] * 12 + start[1] - 1;
        endMonth = end[0] * 12 + end[1] - 1;
        return this;
    }

    /**
     * Days before startDate and after endDate ("yyyy.M.d") can't be chosen.
     */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        int[] start = parse(startDate);
        int[] end = parse(endDate);
        disableBefore = key(start[0], start[1], start[2]);
        disableAfter = key(end[0], end[1], end[2]);
        return this;
    }

    /**
     * The month shown first, "yyyy.M".
     */
    public CalendarView setInitDate(String initDate) {
        int[] date = parse(initDate);
        shownYear = date[0];
        shownMonth = date[1];
        return this;
    }

    /**
     * The day selected at first, "yyyy.M.d".
     */
    public CalendarView setSingleDate(String singleDate) {
        selected = parse(singleDate);
        return this;
    }

    /**
     * Shows the month set by setInitDate, kept within the start/end range.
     */
    public void init() {
        int month = Math.max(startMonth, Math.min(endMonth, shownYear * 12 + shownMonth - 1));
        shownYear = month / 12;
        shownMonth = month % 12 + 1;
        fillCells();
        requestLayout();
        invalidate();
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void lastMonth() {
        showMonth(shownYear * 12 + shownMonth - 2);
    }

    public void nextMonth() {
        showMonth(shownYear * 12 + shownMonth);
    }

    /**
     * Back to the current month with today selected.
     */
    public void today() {
        selected = CalendarUtil.getCurrentDate();
        showMonth(selected[0] * 12 + selected[1] - 1);
        invalidate();
    }

    private void showMonth(int month) {
        if (month < startMonth || month > endMonth) {
            return;
        }
        int year = month / 12;
        int m = month % 12 + 1;
        if (year == shownYear && m == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = m;
        fillCells();
        invalidate();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{shownYear, shownMonth, 1});
        }
    }

    private void fillCells() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < cells.length; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int type;
            if (y == shownYear && m == shownMonth) {
                type = DateBean.TYPE_THIS_MONTH;
            } else if (y * 12 + m < shownYear * 12 + shownMonth) {
                type = DateBean.TYPE_LAST_MONTH;
            } else {
                type = DateBean.TYPE_NEXT_MONTH;
            }
            cells[i] = new DateBean(y, m, c.get(Calendar.DAY_OF_MONTH), type);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private boolean isDisabled(DateBean bean) {
        int[] d = bean.getSolar();
        int k = key(d[0], d[1], d[2]);
        return (disableBefore != 0 && k < disableBefore) || (disableAfter != 0 && k > disableAfter)
                || d[0] * 12 + d[1] - 1 < startMonth || d[0] * 12 + d[1] - 1 > endMonth;
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private static int[] parse(String date) {
        String[] parts = date.trim().split("\\.");
        int[] out = new int[]{0, 1, 1};
        for (int i = 0; i < parts.length && i < 3; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private float headerHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (headerHeight() + ROWS * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float header = headerHeight();
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - header) / ROWS;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cellWidth * i + cellWidth / 2f, top + header / 2f + textOffset, textPaint);
        }
        int[] today = CalendarUtil.getCurrentDate();
        for (int i = 0; i < cells.length; i++) {
            DateBean bean = cells[i];
            int[] d = bean.getSolar();
            float cx = left + cellWidth * (i % 7) + cellWidth / 2f;
            float cy = top + header + cellHeight * (i / 7) + cellHeight / 2f;
            boolean isSelected = bean.getType() == DateBean.TYPE_THIS_MONTH && selected != null
                    && d[0] == selected[0] && d[1] == selected[1] && d[2] == selected[2];
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (isDisabled(bean)) {
                textPaint.setColor(0xFFDDDDDD);
            } else if (bean.getType() != DateBean.TYPE_THIS_MONTH) {
                textPaint.setColor(0xFFAAAAAA);
            } else if (d[0] == today[0] && d[1] == today[1] && d[2] == today[2]) {
                textPaint.setColor(0xFF3F51B5);
            } else {
                textPaint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(d[2]), cx, cy + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    // Swipe left shows the next month, swipe right the previous one.
                    if (dx < 0) {
                        nextMonth();
                    } else {
                        lastMonth();
                    }
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float header = headerHeight();
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - header) / ROWS;
        float gridY = y - getPaddingTop() - header;
        float gridX = x - getPaddingLeft();
        if (gridY < 0 || gridX < 0 || cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int col = (int) (gridX / cellWidth);
        int row = (int) (gridY / cellHeight);
        if (col > 6 || row >= ROWS) {
            return;
        }
        DateBean bean = cells[row * 7 + col];
        if (isDisabled(bean)) {
            return;
        }
        int[] d = bean.getSolar();
        selected = d;
        invalidate();
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(this, bean);
        }
        if (bean.getType() != DateBean.TYPE_THIS_MONTH) {
            // A neighbouring month's day turns to that month, with the day selected there.
            showMonth(d[0] * 12 + d[1] - 1);
        }
    }
}
