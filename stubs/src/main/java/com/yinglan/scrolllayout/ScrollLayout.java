/* Stand-in for yinglan's ScrollLayout: a FrameLayout whose content is a bottom sheet with three
   rest positions. OPENED: the content's top sits minOffset px below this layout's top; CLOSED:
   maxOffset px below it; EXIT: only the bottom exitOffset px of the layout show the content.
   Dragging the sheet moves it (a ContentListView inside scrolls first while it can); on release
   it slides to the nearest rest position, or on in the fling's direction, and tells the
   OnScrollChangedListener. It starts CLOSED. Touches above the sheet pass to the views behind. */
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yinglan.scrolllayout.content.ContentListView;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * @param progress 1 when OPENED, 0 when CLOSED, negative below CLOSED (-1 at EXIT)
         */
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status status);

        /** Not reported by this stand-in. */
        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;
    /** Distance of the content's top below this layout's top. */
    private int sheetTop = -1;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        settle();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        settle();
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        settle();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private int topOf(Status s) {
        int exitTop = Math.max(0, getHeight() - exitOffset);
        switch (s) {
            case OPENED:
                return Math.min(minOffset, exitTop);
            case CLOSED:
                return Math.max(Math.min(minOffset, exitTop), Math.min(maxOffset, exitTop));
            default:
                return exitTop;
        }
    }

    /** Puts the sheet at the rest position of the current status, without telling the listener. */
    private void settle() {
        if (getHeight() > 0 && (animator == null || !animator.isRunning()) && !dragging) {
            setSheetTop(topOf(status), false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || sheetTop < 0) {
            settle();
        }
    }

    private void setSheetTop(int top, boolean report) {
        sheetTop = top;
        scrollTo(0, -top);
        if (report && listener != null) {
            listener.onScrollProgressChanged(progressOf(top));
        }
    }

    private float progressOf(int top) {
        int open = topOf(Status.OPENED);
        int closed = topOf(Status.CLOSED);
        int exit = topOf(Status.EXIT);
        if (top <= closed) {
            return closed == open ? 1f : (float) (closed - top) / (closed - open);
        }
        return exit == closed ? 0f : -(float) (top - closed) / (exit - closed);
    }

    private boolean listCanScrollUp() {
        View list = findList(this);
        return list != null && list.canScrollVertically(-1);
    }

    private static View findList(View view) {
        if (view instanceof ContentListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && (status != Status.OPENED || (dy > 0 && !listCanScrollUp()))) {
                    startDrag(ev);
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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < sheetTop) {
                    // Above the sheet: let the views behind have it.
                    return false;
                }
                downY = event.getY();
                lastY = downY;
                trackVelocity(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(event.getY() - downY) <= touchSlop) {
                        return true;
                    }
                    startDrag(event);
                }
                trackVelocity(event);
                int top = Math.round(sheetTop + event.getY() - lastY);
                lastY = event.getY();
                setSheetTop(Math.max(topOf(Status.OPENED), Math.min(topOf(Status.EXIT), top)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    trackVelocity(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    release(velocityTracker.getYVelocity());
                }
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void release(float velocityY) {
        Status[] order = {Status.OPENED, Status.CLOSED, Status.EXIT};
        Status target;
        if (Math.abs(velocityY) > minFling) {
            // A fling goes on to the next rest position in its direction.
            target = velocityY > 0 ? Status.EXIT : Status.OPENED;
            for (Status s : order) {
                int t = topOf(s);
                if (velocityY > 0 && t > sheetTop) {
                    target = s;
                    break;
                }
            }
            if (velocityY < 0) {
                for (int i = order.length - 1; i >= 0; i--) {
                    if (topOf(order[i]) < sheetTop) {
                        target = order[i];
                        break;
                    }
                }
            }
        } else {
            target = status;
            int best = Integer.MAX_VALUE;
            for (Status s : order) {
                int distance = Math.abs(topOf(s) - sheetTop);
                if (distance < best) {
                    best = distance;
                    target = s;
                }
            }
        }
        slideTo(target);
    }

    private void slideTo(final Status target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(sheetTop, topOf(target));
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSheetTop((Integer) animation.getAnimatedValue(), true);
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
                if (cancelled) {
                    return;
                }
                status = target;
                if (listener != null) {
                    listener.onScrollFinished(target);
                }
            }
        });
        animator.start();
    }
}
