package com.torvedor.chatMessage.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 发送按钮: a button with rounded corners, darker while pressed and grey while disabled.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
        initView();
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#CCCCCC"), radius));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(Color.parseColor("#2E7D32"), radius));
        states.addState(new int[]{}, shape(Color.parseColor("#43A047"), radius));
        setBackground(states);
        setTextColor(Color.WHITE);
    }

    private GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
