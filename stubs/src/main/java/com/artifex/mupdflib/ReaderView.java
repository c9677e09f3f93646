/* Stand-in for MuPDF's ReaderView: shows one page view of its adapter at a time, fitted to the
   width and centred; a horizontal swipe goes to the next or previous page. */
package com.artifex.mupdflib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public class ReaderView extends ViewGroup {
    public interface ViewMapper {
        void applyToView(View view);
    }

    private Adapter adapter;
    private int current;
    private View displayed;
    private float downX;
    private boolean swiping;

    public ReaderView(Context context) {
        super(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setDisplayedViewIndex(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = Math.max(0, Math.min(index, adapter.getCount() - 1));
        showPage();
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public View getDisplayedView() {
        return displayed;
    }

    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    /** Called for each page view the reader puts on screen. */
    protected void onChildSetup(View view) {
    }

    private void showPage() {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            displayed = null;
            return;
        }
        View view = adapter.getView(current, displayed, this);
        if (view != displayed) {
            removeAllViews();
            addView(view);
            displayed = view;
        }
        onChildSetup(view);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = Math.max(0, (height - child.getMeasuredHeight()) / 2);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Whether touches go to the page (drawing) instead of turning pages. */
    protected boolean pageTakesTouches() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !pageTakesTouches();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageTakesTouches()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                swiping = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (swiping && adapter != null) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > getWidth() / 4f) {
                        setDisplayedViewIndex(current + (dx < 0 ? 1 : -1));
                    }
                }
                swiping = false;
                return true;
            default:
                return true;
        }
    }
}
