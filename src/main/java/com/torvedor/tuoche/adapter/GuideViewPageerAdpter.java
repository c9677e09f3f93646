package com.torvedor.tuoche.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torvedor.tuoche.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页 pager: shows the given page views in order. The last page carries the start button
 * ("立即体验"): the page's own Button when its layout has one (it is hidden on the other pages),
 * else one added at the bottom. The button marks the intro as seen (is_fist_enter = false in the
 * "tuoche" preferences that SplashActivity reads), opens LoginActivity and closes the guide.
 */
public class GuideViewPageerAdpter extends PagerAdapter {

    private Context context;
    private List<View> views;

    public GuideViewPageerAdpter(Context context, List<View> views) {
        this.context = context;
        // A copy, since the last page may be replaced by a wrapper holding the start button.
        this.views = views == null ? new ArrayList<View>() : new ArrayList<View>(views);
        for (int i = 0; i < getCount(); i++) {
            setUpStartButton(i);
        }
    }

    private void setUpStartButton(int position) {
        View page = views.get(position);
        boolean last = position == getCount() - 1;
        Button button = findButton(page);
        if (button == null && last) {
            button = addStartButton(page, position);
        }
        if (button == null) {
            return;
        }
        if (!last) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startApp();
            }
        });
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = findButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the page in a FrameLayout with the start button at the bottom centre.
     */
    private Button addStartButton(View page, int position) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button button = new Button(context);
        button.setText("立即体验");
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF1E88E5);
        background.setCornerRadius(22 * density);
        button.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (160 * density), (int) (44 * density),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (60 * density);
        wrapper.addView(button, params);
        views.set(position, wrapper);
        return button;
    }

    private void startApp() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tuoche", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("is_fist_enter", false).commit();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
