package com.torvedor.tuoche.entity.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsoluteLayout;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

/**
 * 悬浮按钮拖动: lets the user drag the floating menu button (placed in an AbsoluteLayout) within
 * moveRange (screen coordinates of the area the button may use). On release the button slides to
 * the nearer side edge, edgePadding pixels from it, and the callback's onPositionChanged gets
 * its x and y in the layout, the side it sticks to (Gravity.LEFT or Gravity.RIGHT) and y as a
 * fraction of the height it can move in. A touch that does not move past the touch slop is left
 * to the button's click listener; a drag closes the open menu first.
 */
@SuppressWarnings("deprecation")
public class FloatTouchListener implements View.OnTouchListener {

    private final Rect moveRange;
    private final View floatView;
    private final AbsoluteLayout.LayoutParams layoutParams;
    /**
     * Screen y of the layout's top, so the range can be turned into layout coordinates.
     */
    private final int offsetY;
    private final int edgePadding;
    private final FloatingActionMenu menu;
    private final int touchSlop;
    private FloatButtonCallback floatButtonCallback;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;
    private ValueAnimator edgeAnimator;

    public FloatTouchListener(Context context, Rect moveRange, View floatView,
                              AbsoluteLayout.LayoutParams layoutParams, int offsetY, int edgePadding,
                              FloatingActionMenu menu) {
        this.moveRange = moveRange;
        this.floatView = floatView;
        this.layoutParams = layoutParams;
        this.offsetY = offsetY;
        this.edgePadding = edgePadding;
        this.menu = menu;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatButtonCallback(FloatButtonCallback floatButtonCallback) {
        this.floatButtonCallback = floatButtonCallback;
    }

    private int maxX() {
        return Math.max(0, moveRange.width() - floatView.getWidth());
    }

    private int maxY() {
        return Math.max(0, moveRange.bottom - offsetY - floatView.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (floatButtonCallback != null) {
            floatButtonCallback.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (edgeAnimator != null) {
                    edgeAnimator.cancel();
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    v.setPressed(false);
                    if (menu != null && menu.isOpen()) {
                        menu.close(false);
                    }
                }
                if (dragging) {
                    layoutParams.x = Math.max(0, Math.min(maxX(), downX + (int) dx));
                    layoutParams.y = Math.max(0, Math.min(maxY(), downY + (int) dy));
                    floatView.setLayoutParams(layoutParams);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    v.setPressed(false);
                    stickToEdge();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /**
     * 贴边: slides the button to the nearer side and then reports where it stopped.
     */
    private void stickToEdge() {
        int centerX = layoutParams.x + floatView.getWidth() / 2;
        final boolean left = centerX < moveRange.width() / 2;
        int targetX = left ? edgePadding : Math.max(0, maxX() - edgePadding);
        edgeAnimator = ValueAnimator.ofInt(layoutParams.x, targetX);
        edgeAnimator.setDuration(200);
        edgeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.x = (Integer) animation.getAnimatedValue();
                floatView.setLayoutParams(layoutParams);
            }
        });
        edgeAnimator.start();
        if (floatButtonCallback != null) {
            int maxY = maxY();
            float percentage = maxY == 0 ? 0 : layoutParams.y / (float) maxY;
            floatButtonCallback.onPositionChanged(targetX, layoutParams.y,
                    left ? Gravity.LEFT : Gravity.RIGHT, percentage);
        }
    }

    public interface FloatButtonCallback {
        void onTouch(MotionEvent motionEvent);

        /**
         * @param gravity          Gravity.LEFT or Gravity.RIGHT, the side the button sticks to
         * @param marginPercentage y as a fraction of the height the button can move in
         */
        void onPositionChanged(int x, int y, int gravity, float marginPercentage);
    }
}
