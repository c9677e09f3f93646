package com.torvedor.tuoche.entity.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单节点进度条: a row of step circles joined by lines, each with its text under it.
 * Node states: 1 not reached (grey ring), 2 counting down (blue ring with numbText seconds in it),
 * 3 done (green circle with a tick), 4 current step (orange circle). The line after a node is
 * coloured when nodeAfterLineState is 0 and grey otherwise (the last node has none). Nodes are
 * changed in place by the caller and shown again by refreshView(). A tap on a circle calls
 * OnClickListener.onCircleClick with its position.
 */
public class NodeProgressBar extends View {

    private static final int COLOR_GREY = 0xFFBDBDBD;
    private static final int COLOR_DONE = 0xFF4CAF50;
    private static final int COLOR_COUNTING = 0xFF1E88E5;
    private static final int COLOR_CURRENT = 0xFFFF9800;
    private static final int COLOR_TEXT = 0xFF333333;

    private final List<Node> nodeList = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final float radius;
    private final float textGap;
    private OnClickListener onClickListener;
    private float downX;
    private float downY;

    public NodeProgressBar(Context context) {
        this(context, null);
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        radius = 12 * density;
        textGap = 6 * density;
        linePaint.setStrokeWidth(2 * density);
        circlePaint.setStrokeWidth(2 * density);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(12 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        innerTextPaint.setTextSize(10 * scaledDensity);
        innerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置节点
     */
    public void setNodeList(List<Node> nodes) {
        nodeList.clear();
        if (nodes != null) {
            nodeList.addAll(nodes);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 刷新节点状态
     */
    public void refreshView() {
        invalidate();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + textGap + (fm.descent - fm.ascent) + 1);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float centerX(int position) {
        int count = nodeList.size();
        float left = getPaddingLeft();
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        float step = usable / count;
        return left + step * position + step / 2;
    }

    private float centerY() {
        return getPaddingTop() + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = nodeList.size();
        if (count == 0) {
            return;
        }
        float cy = centerY();
        // Lines first, so the circles cover their ends.
        for (int i = 0; i < count - 1; i++) {
            Node node = nodeList.get(i);
            linePaint.setColor(node.nodeAfterLineState == 0 ? COLOR_DONE : COLOR_GREY);
            canvas.drawLine(centerX(i) + radius, cy, centerX(i + 1) - radius, cy, linePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textBaseline = cy + radius + textGap - fm.ascent;
        for (int i = 0; i < count; i++) {
            Node node = nodeList.get(i);
            float cx = centerX(i);
            switch (node.nodeState) {
                case 2:
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setColor(COLOR_COUNTING);
                    canvas.drawCircle(cx, cy, radius - circlePaint.getStrokeWidth() / 2, circlePaint);
                    innerTextPaint.setColor(COLOR_COUNTING);
                    Paint.FontMetrics inner = innerTextPaint.getFontMetrics();
                    canvas.drawText(String.valueOf(node.numbText), cx, cy - (inner.ascent + inner.descent) / 2, innerTextPaint);
                    break;
                case 3:
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(COLOR_DONE);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    tickPath.reset();
                    tickPath.moveTo(cx - radius * 0.45f, cy);
                    tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
                    tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawPath(tickPath, circlePaint);
                    break;
                case 4:
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(COLOR_CURRENT);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius * 0.35f, circlePaint);
                    break;
                default:
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setColor(COLOR_GREY);
                    canvas.drawCircle(cx, cy, radius - circlePaint.getStrokeWidth() / 2, circlePaint);
                    break;
            }
            if (node.bottomTxt != null) {
                textPaint.setColor(node.nodeState == 1 ? COLOR_GREY : COLOR_TEXT);
                canvas.drawText(node.bottomTxt, cx, textBaseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (nodeList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int position = hitNode(event.getX(), event.getY());
                if (position >= 0 && position == hitNode(downX, downY) && onClickListener != null) {
                    onClickListener.onCircleClick(position);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The node whose circle (with a margin of one radius) holds the point, or -1.
     */
    private int hitNode(float x, float y) {
        float cy = centerY();
        for (int i = 0; i < nodeList.size(); i++) {
            float dx = x - centerX(i);
            float dy = y - cy;
            if (dx * dx + dy * dy <= 4 * radius * radius) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 节点
     */
    public static class Node {
        /**
         * 1 未到达, 2 倒计时中, 3 已完成, 4 当前节点
         */
        public int nodeState;
        /**
         * 0 节点后的连线已走过, 1 未走过
         */
        public int nodeAfterLineState;
        public String bottomTxt;
        /**
         * 倒计时剩余秒数 (shown in state 2)
         */
        public int numbText;
    }

    public interface OnClickListener {
        void onCircleClick(int position);
    }
}
