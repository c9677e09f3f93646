/* Stand-in for yinglan ScrollLayout's ContentListView: a plain ListView that a ScrollLayout looks
   for, so the sheet moves only when the list is scrolled to its top. */
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
