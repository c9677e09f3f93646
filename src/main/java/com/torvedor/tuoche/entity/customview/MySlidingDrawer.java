package com.torvedor.tuoche.entity.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer whose handle may hold buttons. A touch that starts on a view whose id was given
 * to setTouchableIds (buttons, the step bar) goes to that view for the whole gesture instead of
 * dragging the drawer. Layouts use it like SlidingDrawer (android:handle, android:content).
 */
public class MySlidingDrawer extends SlidingDrawer {

    private int[] touchableIds;
    /**
     * True from a down event on a touchable view until that gesture ends.
     */
    private boolean passGesture;

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不触发拖动的控件id
     */
    public void setTouchableIds(int[] touchableIds) {
        this.touchableIds = touchableIds;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            passGesture = isOnTouchableView(event.getX(), event.getY());
        }
        boolean pass = passGesture;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            passGesture = false;
        }
        if (pass) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isOnTouchableView(float x, float y) {
        if (touchableIds == null) {
            return false;
        }
        int[] myLocation = new int[2];
        int[] location = new int[2];
        getLocationInWindow(myLocation);
        for (int id : touchableIds) {
            View view = findViewById(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            view.getLocationInWindow(location);
            float left = location[0] - myLocation[0];
            float top = location[1] - myLocation[1];
            if (x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
