/* Stand-in for MuPDF's page view: a blank white page of the page's aspect ratio. In drawing mode
   it records and shows the user's ink strokes; a committed drawing marks the document changed. */
package com.artifex.mupdflib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MuPDFPageView extends View implements MuPDFView {
    private final MuPDFCore core;
    private final Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> committed = new ArrayList<>();
    private int page;
    private boolean drawing;

    public MuPDFPageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
        setBackgroundColor(Color.WHITE);
        ink.setColor(Color.RED);
        ink.setStyle(Paint.Style.STROKE);
        ink.setStrokeWidth(4f);
    }

    public void setPage(int page) {
        if (this.page != page) {
            strokes.clear();
            committed.clear();
        }
        this.page = page;
        requestLayout();
        invalidate();
    }

    public int getPage() {
        return page;
    }

    /** Height over width of this page. */
    float aspect() {
        PointF size = core.getPageSize(page);
        return size.x <= 0 ? 1.414f : size.y / size.x;
    }

    void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width * aspect()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : committed) {
            canvas.drawPath(path, ink);
        }
        for (Path path : strokes) {
            canvas.drawPath(path, ink);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                strokes.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void releaseBitmaps() {
        // No bitmaps are held.
    }

    @Override
    public boolean saveDraw() {
        if (strokes.isEmpty()) {
            return false;
        }
        committed.addAll(strokes);
        strokes.clear();
        core.markChanged();
        invalidate();
        return true;
    }

    @Override
    public void cancelDraw() {
        strokes.clear();
        invalidate();
    }

    @Override
    public void deselectText() {
        // No text selection without a renderer.
    }
}
