/* Stand-in for CircularFloatingActionMenu's SubActionButton: a FrameLayout holding one content view
   (which keeps its own click listener), sized by the builder's layout params. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SubActionButton extends FrameLayout {

    public SubActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, View contentView) {
        super(activity);
        setLayoutParams(layoutParams);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public static class Builder {

        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * A new button each call, with a copy of the builder's layout params.
         */
        public SubActionButton build() {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);
            return new SubActionButton(activity, params, contentView);
        }
    }
}
