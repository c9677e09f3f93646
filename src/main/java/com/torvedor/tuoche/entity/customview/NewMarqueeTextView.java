package com.torvedor.tuoche.entity.customview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯TextView: one line that scrolls without end when the text is wider than the view. It
 * always reports itself focused, so the marquee runs without taking focus from other views.
 */
public class NewMarqueeTextView extends TextView {

    public NewMarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    private void initMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing focus would stop the marquee, so only a gain is passed on.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
