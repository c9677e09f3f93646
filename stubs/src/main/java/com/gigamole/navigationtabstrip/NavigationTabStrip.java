/* Stand-in for gigamole's NavigationTabStrip: a row of equal-width text tabs with a strip (a line
   under the active tab). A tap selects a tab, tells the OnTabStripSelectedIndexListener
   and, when a ViewPager is set, turns the pager; turning the pager selects the tab. */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NavigationTabStrip extends View {

    /** Only the line strip is used here. */
    public enum StripType {
        LINE
    }

    /** Only a strip under the titles is used here. */
    public enum StripGravity {
        BOTTOM
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int index = -1;
    private float titleSize;
    private float stripWeight;
    private float stripFactor = 1f;
    private float cornersRadius;
    private int animationDuration;
    private StripType stripType = StripType.LINE;
    private StripGravity stripGravity = StripGravity.BOTTOM;
    private int stripColor = 0xFF3F51B5;
    private int activeColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private OnTabStripSelectedIndexListener listener;
    private ViewPager viewPager;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF stripRect = new RectF();

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        titleSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        stripWeight = 3 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitles(String... titles) {
        this.titles = titles != null ? titles : new String[0];
        if (index >= this.titles.length) {
            index = this.titles.length - 1;
        }
        if (index < 0 && this.titles.length > 0) {
            index = 0;
        }
        invalidate();
    }

    /**
     * Selects tab i. The listener hears of it unless tab i was already selected and force is false.
     */
    public void setTabIndex(int tabIndex, boolean force) {
        if (tabIndex < 0 || tabIndex >= titles.length) {
            return;
        }
        if (tabIndex == index && !force) {
            return;
        }
        index = tabIndex;
        invalidate();
        if (viewPager != null && viewPager.getCurrentItem() != tabIndex) {
            viewPager.setCurrentItem(tabIndex, true);
        }
        if (listener != null) {
            listener.onStartTabSelected(titles[tabIndex], tabIndex);
            listener.onEndTabSelected(titles[tabIndex], tabIndex);
        }
    }

    /** Title text size in pixels. */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        invalidate();
    }

    /** Strip thickness in pixels. */
    public void setStripWeight(float stripWeight) {
        this.stripWeight = stripWeight;
        invalidate();
    }

    /** Strip length as a share of the tab width (1 = full width). */
    public void setStripFactor(float stripFactor) {
        this.stripFactor = stripFactor;
        invalidate();
    }

    public void setStripType(StripType stripType) {
        this.stripType = stripType;
        invalidate();
    }

    public void setStripGravity(StripGravity stripGravity) {
        this.stripGravity = stripGravity;
        invalidate();
    }

    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
    }

    /** The strip jumps to the new tab, so the duration is only kept. */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setStripColor(int color) {
        this.stripColor = color;
        invalidate();
    }

    public void setActiveColor(int color) {
        this.activeColor = color;
        invalidate();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        invalidate();
    }

    /**
     * Title font from the app's assets, e.g. "fonts/typeface.ttf"; a missing file leaves the
     * default font.
     */
    public void setTypeface(String typeface) {
        try {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), typeface));
        } catch (RuntimeException e) {
            Log.w("NavigationTabStrip", "no typeface " + typeface);
        }
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Ties the tabs to pager: each follows the other. Tab index is selected first.
     */
    public void setViewPager(ViewPager pager, int tabIndex) {
        this.viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager != null && position != index) {
                    setTabIndex(position, false);
                }
            }
        });
        if (tabIndex >= 0 && tabIndex < titles.length) {
            index = tabIndex;
            pager.setCurrentItem(tabIndex, false);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (titleSize * 2.5f + stripWeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / titles.length;
        textPaint.setTextSize(titleSize);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == index ? activeColor : inactiveColor);
            canvas.drawText(titles[i], tabWidth * i + tabWidth / 2f, baseline, textPaint);
        }
        if (index < 0 || stripWeight <= 0) {
            return;
        }
        stripPaint.setColor(stripColor);
        float centerX = tabWidth * index + tabWidth / 2f;
        float half = tabWidth * stripFactor / 2f;
        float top = getHeight() - stripWeight;
        stripRect.set(centerX - half, top, centerX + half, top + stripWeight);
        canvas.drawRoundRect(stripRect, cornersRadius, cornersRadius, stripPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int tab = (int) (event.getX() / ((float) getWidth() / titles.length));
            setTabIndex(Math.max(0, Math.min(titles.length - 1, tab)), false);
        }
        return true;
    }
}
