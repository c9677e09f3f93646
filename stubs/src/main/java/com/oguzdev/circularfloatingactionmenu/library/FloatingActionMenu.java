/* Stand-in for CircularFloatingActionMenu's FloatingActionMenu (the app's copy with the six
   isLeft../isRight.. calls): sub-action views laid on an arc round a main action view. open()
   adds them to the activity's content view (android.R.id.content), each centred on the arc
   (radius px, from startAngle to endAngle in degrees, clockwise from 3 o'clock), at the main
   view's current place; close() removes them. The is... calls tell the menu at which edge or
   corner of the screen the main view sits, and turn the arc away from it. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FloatingActionMenu {

    private final Activity activity;
    private final View mainActionView;
    private final List<View> subActionViews;
    private final int radius;
    private int startAngle;
    private int endAngle;
    private boolean open;

    public FloatingActionMenu(Activity activity, View mainActionView, int startAngle, int endAngle,
                              int radius, List<View> subActionViews) {
        this.activity = activity;
        this.mainActionView = mainActionView;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.subActionViews = subActionViews;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Shows the sub-action views round the main view. The animate flag is not used: they appear
     * at once.
     */
    public void open(boolean animated) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || mainActionView == null) {
            return;
        }
        int[] mainLocation = new int[2];
        int[] contentLocation = new int[2];
        mainActionView.getLocationOnScreen(mainLocation);
        content.getLocationOnScreen(contentLocation);
        float centerX = mainLocation[0] - contentLocation[0] + mainActionView.getWidth() / 2f;
        float centerY = mainLocation[1] - contentLocation[1] + mainActionView.getHeight() / 2f;
        int count = subActionViews.size();
        int sweep = endAngle - startAngle;
        // A full circle spreads the views with a gap after the last one, an arc ends on the
        // last one.
        int divisions = Math.abs(sweep) >= 360 || count <= 1 ? count : count - 1;
        for (int i = 0; i < count; i++) {
            View view = subActionViews.get(i);
            double angle = Math.toRadians(startAngle + (divisions == 0 ? 0 : (double) sweep * i / divisions));
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            ViewGroup.LayoutParams given = view.getLayoutParams();
            int width = given != null && given.width > 0 ? given.width : mainActionView.getWidth();
            int height = given != null && given.height > 0 ? given.height : mainActionView.getHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = Math.round(x - width / 2f);
            params.topMargin = Math.round(y - height / 2f);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, params);
        }
        open = true;
    }

    /**
     * Takes the sub-action views off the screen.
     */
    public void close(boolean animated) {
        for (View view : subActionViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        open = false;
    }

    public void toggle(boolean animated) {
        if (open) {
            close(animated);
        } else {
            open(animated);
        }
    }

    /** Main view at the left edge: the arc opens to the right. */
    public void isLeft() {
        setArc(70, -70);
    }

    /** Main view in the top-left corner: the arc opens down and right. */
    public void isLeftTop() {
        setArc(0, 90);
    }

    /** Main view in the bottom-left corner: the arc opens up and right. */
    public void isLeftBottom() {
        setArc(-90, 0);
    }

    /** Main view at the right edge: the arc opens to the left. */
    public void isRight() {
        setArc(110, 250);
    }

    /** Main view in the top-right corner: the arc opens down and left. */
    public void isRightTop() {
        setArc(90, 180);
    }

    /** Main view in the bottom-right corner: the arc opens up and left. */
    public void isRightBottom() {
        setArc(180, 270);
    }

    /** New angles apply at the next open; an open menu is laid out again at once. */
    private void setArc(int start, int end) {
        startAngle = start;
        endAngle = end;
        if (open) {
            open(false);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final List<View> subActionViews = new ArrayList<>();
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private View actionView;

        public Builder(Activity activity) {
            this.activity = activity;
            radius = (int) (100 * activity.getResources().getDisplayMetrics().density);
        }

        public Builder addSubActionView(View subActionView) {
            subActionViews.add(subActionView);
            return this;
        }

        /** Radius of the arc in pixels. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        /** The main action view the menu opens round. */
        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(activity, actionView, startAngle, endAngle, radius,
                    new ArrayList<>(subActionViews));
        }
    }
}
