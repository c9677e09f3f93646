package com.torvedor.chatMessage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 聊天气泡里的图片: an ImageView drawn inside a rounded rectangle.
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public BubbleImageView(Context context) {
        super(context);
        initView();
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setScaleType(ScaleType.CENTER_CROP);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!clipPath.isEmpty()) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
