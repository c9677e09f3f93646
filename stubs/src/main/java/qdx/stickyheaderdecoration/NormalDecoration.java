/* Stand-in for qdx StickyHeaderDecoration's NormalDecoration: a RecyclerView item decoration for
   vertical lists that groups rows by getHeaderName(position). It leaves room above the first row
   of each group and draws that group's header there; the header of the top group sticks to the
   top of the list until the next group's header pushes it up. A header is plain text on a grey
   band, or the view that an OnDecorationHeadDraw supplies. */
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }

    private OnDecorationHeadDraw headDraw;
    /** Header views made by headDraw, one per group name, measured to the list's width. */
    private final Map<String, View> headerViews = new HashMap<>();
    private int headerViewsWidth = -1;
    private Paint bandPaint;
    private Paint textPaint;
    private int textHeight = -1;

    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw onDecorationHeadDraw) {
        this.headDraw = onDecorationHeadDraw;
        headerViews.clear();
    }

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        }
        String name = getHeaderName(pos);
        String previous = getHeaderName(pos - 1);
        return name == null ? previous != null : !name.equals(previous);
    }

    private int headerHeight(RecyclerView parent, int pos) {
        if (headDraw != null) {
            return headerView(parent, pos).getMeasuredHeight();
        }
        if (textHeight < 0) {
            initPaints(parent);
            textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    parent.getResources().getDisplayMetrics());
        }
        return textHeight;
    }

    private View headerView(RecyclerView parent, int pos) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width != headerViewsWidth) {
            headerViews.clear();
            headerViewsWidth = width;
        }
        String name = String.valueOf(getHeaderName(pos));
        View view = headerViews.get(name);
        if (view == null) {
            view = headDraw.getHeaderView(pos);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headerViews.put(name, view);
        }
        return view;
    }

    private void initPaints(RecyclerView parent) {
        if (bandPaint == null) {
            bandPaint = new Paint();
            bandPaint.setColor(0xFFEEEEEE);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    parent.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(pos)) {
            outRect.top = headerHeight(parent, pos);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        String stickyName = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getHeaderName(pos);
            int height = headerHeight(parent, pos);
            int childTop = child.getTop() + Math.round(child.getTranslationY());
            if (stickyName == null) {
                // The top row's group: its header sticks at the top, pushed up by the next
                // group's header when that one gets near.
                stickyName = String.valueOf(name);
                int headerBottom = Math.max(top + height, childTop);
                if (pos + 1 < parent.getAdapter().getItemCount() && isFirstInGroup(pos + 1)) {
                    headerBottom = Math.min(headerBottom, child.getBottom() + Math.round(child.getTranslationY()));
                }
                drawHeader(c, parent, pos, left, right, headerBottom - height, height);
            } else if (isFirstInGroup(pos)) {
                drawHeader(c, parent, pos, left, right, childTop - height, height);
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int pos, int left, int right, int top, int height) {
        if (headDraw != null) {
            View view = headerView(parent, pos);
            c.save();
            c.translate(left, top);
            view.draw(c);
            c.restore();
            return;
        }
        initPaints(parent);
        c.drawRect(left, top, right, top + height, bandPaint);
        String name = getHeaderName(pos);
        if (name != null) {
            float baseline = top + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            c.drawText(name, left + pad, baseline, textPaint);
        }
    }
}
