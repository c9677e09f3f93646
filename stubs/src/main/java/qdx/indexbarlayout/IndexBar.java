/* Stand-in for qdx IndexBarLayout's IndexBar: a narrow vertical strip of index letters. Touching or
   sliding over it highlights a letter and tells the IndexChangeListener which one. */
package qdx.indexbarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    public interface IndexChangeListener {
        void indexChanged(String currentIndex);
    }

    private final List<String> indexs = new ArrayList<>();
    private IndexChangeListener listener;
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setIndexsList(List<String> list) {
        indexs.clear();
        if (list != null) {
            indexs.addAll(list);
        }
        selected = -1;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexs.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / indexs.size();
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < indexs.size(); i++) {
            paint.setColor(i == selected ? 0xFF3F51B5 : Color.DKGRAY);
            paint.setFakeBoldText(i == selected);
            canvas.drawText(indexs.get(i), getWidth() / 2f, cell * i + cell / 2f + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexs.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int i = (int) (event.getY() / getHeight() * indexs.size());
                i = Math.max(0, Math.min(indexs.size() - 1, i));
                if (i != selected) {
                    selected = i;
                    invalidate();
                    if (listener != null) {
                        listener.indexChanged(indexs.get(i));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
