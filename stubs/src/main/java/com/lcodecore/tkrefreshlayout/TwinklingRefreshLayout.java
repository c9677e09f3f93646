/* Stand-in for tkrefreshlayout's TwinklingRefreshLayout: a FrameLayout around one list that
   offers pull-down-to-refresh and pull-up-to-load-more. It moves the list while pulling, draws a
   one-line status text in the gap and calls the RefreshListenerAdapter. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING_MORE = 4;

    private RefreshListenerAdapter listener;
    private int state = IDLE;
    /** Current offset of the list: positive when pulled down, negative when pulled up. */
    private float offset;
    private float downY;
    private float lastY;
    private int touchSlop;
    /** Height of the header or footer gap kept open while refreshing or loading. */
    private int headHeight;
    /** Largest distance the list can be pulled. */
    private int maxPull;
    private Paint textPaint;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headHeight = dp(60);
        maxPull = dp(150);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /**
     * Opens the header and calls onRefresh at once, as a pull-down would.
     */
    public void startRefresh() {
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        setOffset(headHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Ends a refresh: the list moves back to its place.
     */
    public void finishRefreshing() {
        if (state == REFRESHING || state == PULLING_DOWN) {
            state = IDLE;
        }
        if (offset > 0) {
            setOffset(0);
        }
    }

    /**
     * Ends a load-more: the list moves back to its place.
     */
    public void finishLoadmore() {
        if (state == LOADING_MORE || state == PULLING_UP) {
            state = IDLE;
        }
        if (offset < 0) {
            setOffset(0);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canContentScrollUp() {
        View content = getContent();
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View content = getContent();
        return content != null && content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING_MORE || getContent() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canContentScrollUp()) {
                    state = PULLING_DOWN;
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && !canContentScrollDown()) {
                    state = PULLING_UP;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != PULLING_DOWN && state != PULLING_UP) {
            // A touch that reaches this layout itself (not its list) may start a pull as well.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && state == IDLE) {
                downY = event.getY();
                lastY = downY;
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
                float dy = event.getY() - downY;
                if (dy > touchSlop && !canContentScrollUp()) {
                    state = PULLING_DOWN;
                } else if (dy < -touchSlop && !canContentScrollDown()) {
                    state = PULLING_UP;
                } else {
                    return true;
                }
                lastY = event.getY();
            } else {
                return super.onTouchEvent(event);
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels heavy.
                float newOffset = offset + (event.getY() - lastY) / 2f;
                lastY = event.getY();
                if (state == PULLING_DOWN) {
                    newOffset = Math.max(0, Math.min(maxPull, newOffset));
                } else {
                    newOffset = Math.min(0, Math.max(-maxPull, newOffset));
                }
                setOffset(newOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        if (up && state == PULLING_DOWN && offset >= headHeight) {
            state = REFRESHING;
            setOffset(headHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (up && state == PULLING_UP && -offset >= headHeight) {
            state = LOADING_MORE;
            setOffset(-headHeight);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            state = IDLE;
            setOffset(0);
        }
    }

    private void setOffset(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        float baseline;
        if (offset > 0) {
            if (state == REFRESHING) {
                text = "正在刷新...";
            } else {
                text = offset >= headHeight ? "释放立即刷新" : "下拉刷新";
            }
            baseline = offset / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        } else {
            if (state == LOADING_MORE) {
                text = "正在加载...";
            } else {
                text = -offset >= headHeight ? "释放加载更多" : "上拉加载更多";
            }
            baseline = getHeight() + offset / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        }
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
