package com.torvedor.tuoche.entity.customview.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows five rows of a text list with the selected row in the middle between two
 * lines. Dragging or flinging scrolls the list; it always stops on a row, and the
 * OnItemSelectedListener hears about each new selection made by the user. setItems and
 * setCurrentItem change the list and the selection without calling the listener.
 */
public class WheelView extends android.view.View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final List<String> items = new ArrayList<>();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private ValueAnimator animator;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Scroll distance in pixels; the row at offset / itemHeight sits in the middle.
     */
    private int offset;
    private int currentItem;
    private float lastY;
    private boolean dragging;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(17 * scaledDensity);
        centerPaint.setColor(COLOR_CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(15 * scaledDensity);
        outerPaint.setColor(COLOR_OUTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Twice the text height, and never less than 36dp.
        itemHeight = Math.max((int) ((fm.descent - fm.ascent) * 2), (int) (36 * getResources().getDisplayMetrics().density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 设置数据; the selection is kept when still in range, else moved to the last row.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * 单位 drawn after each row's text, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        currentItem = Math.max(0, Math.min(items.size() - 1, index));
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String item : items) {
            maxText = Math.max(maxText, centerPaint.measureText(text(item)));
        }
        int wantedWidth = (int) (maxText + getPaddingLeft() + getPaddingRight() + itemHeight);
        int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private String text(String item) {
        return label == null ? item : item + label;
    }

    private int maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int middle = offset / itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            boolean center = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text(items.get(i)), centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), offset - (int) dy));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (!dragging) {
                    // A tap on a row above or below the middle scrolls that row into the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    snapTo(offset + rows * itemHeight);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling travels on for about a third of a second's worth of its speed.
                    snapTo(offset - (int) (velocity * 0.3f));
                } else {
                    snapTo(offset);
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapTo(offset);
                recycleTracker();
                return true;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Scrolls to the row nearest to the given scroll distance and selects it there.
     */
    private void snapTo(int pixels) {
        stopAnimation();
        final int index = Math.max(0, Math.min(items.size() - 1, Math.round(pixels / (float) itemHeight)));
        int target = index * itemHeight;
        if (target == offset) {
            select(index);
            return;
        }
        int rows = Math.max(1, Math.abs(target - offset) / itemHeight);
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(Math.min(600, 150 + rows * 50));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    select(index);
                }
            }
        });
        animator.start();
    }

    private void select(int index) {
        offset = index * itemHeight;
        invalidate();
        if (index != currentItem) {
            currentItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
