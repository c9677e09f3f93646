/* Stand-in for zhy's AutoUtils (rescales a view tree made for a design screen size): the layouts
   here use real sizes, so both calls leave the views as they are. */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    /**
     * Would rescale the view and its children; sizes are already right, so nothing changes.
     */
    public static void auto(View view) {
    }

    /**
     * Would rescale the view's width, height and text size; sizes are already right.
     */
    public static void autoSize(View view) {
    }
}
