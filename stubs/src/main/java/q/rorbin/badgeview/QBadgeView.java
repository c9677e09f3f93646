/* Stand-in for rorbin badgeview's QBadgeView: a small red count (or dot) drawn over a target view.
   bindTarget puts the target into a new FrameLayout of the same size and place in its parent (the
   target keeps its id) and adds this view over it, so the badge moves and hides with it. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private View target;
    private String text;
    private boolean exact;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * Shows this badge over target; see the class comment.
     */
    public Badge bindTarget(final View targetView) {
        if (targetView == null) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.target = targetView;
        if (targetView.getParent() instanceof ViewGroup) {
            wrap(targetView);
        } else {
            targetView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (target == v && v.getParent() instanceof ViewGroup) {
                        wrap(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return this;
    }

    private void wrap(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        FrameLayout container;
        if (parent instanceof BadgeContainer) {
            container = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeViewAt(index);
            container = new BadgeContainer(getContext());
            parent.addView(container, index, params);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The wrapper that bindTarget puts round a target. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        if (badgeNumber == 0) {
            text = null;
        } else if (badgeNumber < 0) {
            text = "";
        } else if (!exact && badgeNumber > 99) {
            text = "99+";
        } else {
            text = String.valueOf(badgeNumber);
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        text = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                getResources().getDisplayMetrics()) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        this.exact = isExact;
        return this;
    }

    @Override
    public Badge hide(boolean animate) {
        text = null;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the container's size when told it exactly, else no room, so a wrap_content
        // container keeps the target's size.
        setMeasuredDimension(exactOrZero(widthMeasureSpec), exactOrZero(heightMeasureSpec));
    }

    private static int exactOrZero(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(spec) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        float textHeight = textPaint.descent() - textPaint.ascent();
        float height;
        float width;
        if (text.isEmpty()) {
            height = textHeight / 2f;
            width = height;
        } else {
            height = textHeight + padding;
            width = Math.max(height, textPaint.measureText(text) + padding * 2);
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f;
                break;
            default:
                left = getWidth() - width;
                break;
        }
        float top;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = 0;
                break;
        }
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bgPaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
