package com.torvedor.tuoche.entity.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torvedor.tuoche.R;

import java.util.Arrays;

/**
 * 多方向抽屉: like android.widget.SlidingDrawer, but the drawer may slide in from any side.
 * Layout attributes: android:handle and android:content name the two children (without them
 * the first child is the handle and the second the content), app:direction is where the content
 * slides towards (topToBottom, bottomToTop, leftToRight, rightToLeft; default rightToLeft, i.e.
 * the drawer sits on the right edge), and android:topOffset, android:bottomOffset,
 * android:allowSingleTap, android:animateOnClick work as in SlidingDrawer.
 * Closed, only the handle shows at the edge; open, the content sits next to the handle. Dragging
 * the handle moves the drawer; a tap on the handle toggles it. Touches elsewhere pass through to
 * the views below. While closed the content is GONE.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

    public static final int DIRECTION_TOP_TO_BOTTOM = 0;
    public static final int DIRECTION_BOTTOM_TO_TOP = 1;
    public static final int DIRECTION_LEFT_TO_RIGHT = 2;
    public static final int DIRECTION_RIGHT_TO_LEFT = 3;

    private static final int ANIMATION_DURATION = 250;
    private static final int[] FRAMEWORK_ATTRS = sortedAttrs(new int[]{android.R.attr.handle,
            android.R.attr.content, android.R.attr.topOffset, android.R.attr.bottomOffset,
            android.R.attr.allowSingleTap, android.R.attr.animateOnClick});

    private final int handleId;
    private final int contentId;
    private final int direction;
    private final boolean vertical;
    /**
     * True when the content lies after the handle on the axis (bottomToTop, rightToLeft).
     */
    private final boolean contentAfterHandle;
    private final int topOffset;
    private final int bottomOffset;
    private final boolean allowSingleTap;
    private final boolean animateOnClick;
    private final int touchSlop;
    private final int minFlingVelocity;

    private View handle;
    private View content;
    private boolean expanded;
    private boolean tracking;
    private boolean moved;
    /**
     * Handle's leading edge (left or top) on the axis while dragging or animating.
     */
    private int trackPos;
    private float downAxis;
    private int downTrackPos;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    private OnDrawerOpenListener onDrawerOpenListener;
    private OnDrawerCloseListener onDrawerCloseListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, FRAMEWORK_ATTRS, defStyleAttr, 0);
        handleId = a.getResourceId(index(android.R.attr.handle), 0);
        contentId = a.getResourceId(index(android.R.attr.content), 0);
        topOffset = a.getDimensionPixelSize(index(android.R.attr.topOffset), 0);
        bottomOffset = a.getDimensionPixelSize(index(android.R.attr.bottomOffset), 0);
        allowSingleTap = a.getBoolean(index(android.R.attr.allowSingleTap), true);
        animateOnClick = a.getBoolean(index(android.R.attr.animateOnClick), true);
        a.recycle();
        TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyleAttr, 0);
        direction = b.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, DIRECTION_RIGHT_TO_LEFT);
        b.recycle();
        vertical = direction == DIRECTION_TOP_TO_BOTTOM || direction == DIRECTION_BOTTOM_TO_TOP;
        contentAfterHandle = direction == DIRECTION_BOTTOM_TO_TOP || direction == DIRECTION_RIGHT_TO_LEFT;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    private static int[] sortedAttrs(int[] attrs) {
        int[] sorted = attrs.clone();
        Arrays.sort(sorted);
        return sorted;
    }

    private static int index(int attr) {
        return Arrays.binarySearch(FRAMEWORK_ATTRS, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = handleId != 0 ? findViewById(handleId) : getChildAt(0);
        content = contentId != 0 ? findViewById(contentId) : getChildAt(1);
        if (handle == null || content == null) {
            throw new IllegalArgumentException("MultiDirectionSlidingDrawer needs a handle and a content child");
        }
        content.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;
        if (vertical) {
            int available = Math.max(0, heightSize - handle.getMeasuredHeight() - topOffset);
            content.measure(childSpec(widthMode, widthSize),
                    MeasureSpec.makeMeasureSpec(available, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
            width = widthMode == MeasureSpec.EXACTLY ? widthSize
                    : Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
            height = heightMode == MeasureSpec.EXACTLY ? heightSize
                    : handle.getMeasuredHeight() + content.getMeasuredHeight() + topOffset;
        } else {
            int available = Math.max(0, widthSize - handle.getMeasuredWidth() - topOffset);
            content.measure(MeasureSpec.makeMeasureSpec(available, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                    childSpec(heightMode, heightSize));
            width = widthMode == MeasureSpec.EXACTLY ? widthSize
                    : handle.getMeasuredWidth() + content.getMeasuredWidth() + topOffset;
            height = heightMode == MeasureSpec.EXACTLY ? heightSize
                    : Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
        }
        setMeasuredDimension(width, height);
    }

    private static int childSpec(int mode, int size) {
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    private int axisSize() {
        return vertical ? getHeight() : getWidth();
    }

    private int handleSize() {
        return vertical ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
    }

    private int contentSize() {
        return vertical ? content.getMeasuredHeight() : content.getMeasuredWidth();
    }

    private int openPos() {
        return contentAfterHandle ? axisSize() - handleSize() - contentSize() : contentSize();
    }

    private int closedPos() {
        return contentAfterHandle ? axisSize() - handleSize() + bottomOffset : -bottomOffset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!tracking && (animator == null || !animator.isRunning())) {
            trackPos = expanded ? openPos() : closedPos();
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int handleWidth = handle.getMeasuredWidth();
        int handleHeight = handle.getMeasuredHeight();
        int contentWidth = content.getMeasuredWidth();
        int contentHeight = content.getMeasuredHeight();
        if (vertical) {
            int handleLeft = (getWidth() - handleWidth) / 2;
            handle.layout(handleLeft, trackPos, handleLeft + handleWidth, trackPos + handleHeight);
            int contentTop = contentAfterHandle ? trackPos + handleHeight : trackPos - contentHeight;
            content.layout(0, contentTop, contentWidth, contentTop + contentHeight);
        } else {
            int handleTop = (getHeight() - handleHeight) / 2;
            handle.layout(trackPos, handleTop, trackPos + handleWidth, handleTop + handleHeight);
            int contentLeft = contentAfterHandle ? trackPos + handleWidth : trackPos - contentWidth;
            content.layout(contentLeft, 0, contentLeft + contentWidth, contentHeight);
        }
    }

    private void moveTo(int pos) {
        int open = openPos();
        int closed = closedPos();
        trackPos = Math.max(Math.min(open, closed), Math.min(Math.max(open, closed), pos));
        layoutChildren();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x >= handle.getLeft() && x < handle.getRight() && y >= handle.getTop() && y < handle.getBottom()) {
                startTracking(event);
                return true;
            }
            return false;
        }
        return tracking;
    }

    private void startTracking(MotionEvent event) {
        if (animator != null) {
            animator.cancel();
        }
        tracking = true;
        moved = false;
        content.setVisibility(VISIBLE);
        downAxis = vertical ? event.getY() : event.getX();
        downTrackPos = trackPos;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        velocityTracker.addMovement(event);
        float axis = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(axis - downAxis) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    moveTo(downTrackPos + (int) (axis - downAxis));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!moved) {
                    if (allowSingleTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (animateOnClick) {
                            animateToggle();
                        } else {
                            toggle();
                        }
                    } else {
                        animateTo(expanded);
                    }
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    // Towards the open side the position moves by (openPos - closedPos).
                    float towardsOpen = Math.signum(openPos() - closedPos()) * velocity;
                    boolean open;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        open = towardsOpen > 0;
                    } else {
                        open = Math.abs(trackPos - openPos()) < Math.abs(trackPos - closedPos());
                    }
                    animateTo(open);
                }
                break;
        }
        return true;
    }

    private void animateTo(final boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        int target = open ? openPos() : closedPos();
        if (target == trackPos) {
            setExpanded(open);
            return;
        }
        content.setVisibility(VISIBLE);
        int distance = Math.abs(target - trackPos);
        int total = Math.max(1, Math.abs(openPos() - closedPos()));
        animator = ValueAnimator.ofInt(trackPos, target);
        animator.setDuration(Math.max(50, ANIMATION_DURATION * distance / total));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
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
                    setExpanded(open);
                }
            }
        });
        animator.start();
    }

    private void setExpanded(boolean open) {
        boolean changed = expanded != open;
        expanded = open;
        content.setVisibility(open ? VISIBLE : GONE);
        trackPos = open ? openPos() : closedPos();
        requestLayout();
        invalidate();
        if (changed) {
            if (open && onDrawerOpenListener != null) {
                onDrawerOpenListener.onDrawerOpened();
            } else if (!open && onDrawerCloseListener != null) {
                onDrawerCloseListener.onDrawerClosed();
            }
        }
    }

    /**
     * 立即打开
     */
    public void open() {
        if (animator != null) {
            animator.cancel();
        }
        setExpanded(true);
    }

    /**
     * 立即关闭
     */
    public void close() {
        if (animator != null) {
            animator.cancel();
        }
        setExpanded(false);
    }

    public void toggle() {
        if (expanded) {
            close();
        } else {
            open();
        }
    }

    public void animateOpen() {
        animateTo(true);
    }

    public void animateClose() {
        animateTo(false);
    }

    public void animateToggle() {
        animateTo(!expanded);
    }

    public boolean isOpened() {
        return expanded;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        this.onDrawerOpenListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        this.onDrawerCloseListener = onDrawerCloseListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }
}
