/* Stand-in for qdx IndexBarLayout's IndexLayout: a FrameLayout that keeps an IndexBar along its
   right edge, vertically centred, its height a set share of the layout's height. Children from
   the layout file sit under the bar. */
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class IndexLayout extends FrameLayout {

    private final IndexBar indexBar;
    private float heightRatio = 1f;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        addView(indexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /**
     * Bar height as a share of this layout's height, e.g. 0.9f.
     */
    public void setIndexBarHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children added after the bar (from XML or code) go under it: the bar stays last, drawn
        // on top and first to get touches.
        if (indexBar != null && child != indexBar) {
            bringChildToFront(indexBar);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            // Set during measuring, so no new layout pass is asked for.
            indexBar.getLayoutParams().height = (int) (height * heightRatio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
