package com.torvedor.tuoche.entity.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框: a round progress spinner with a line of text under it, on a dark rounded box.
 * It is not cancelable by default (back key and outside taps do nothing) until the caller calls
 * setCancelable(true).
 */
public class CustomProgressDialog extends Dialog {

    private TextView tvMessage;

    public CustomProgressDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(tvMessage, textParams);
        setDialogText(msg);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 修改提示文字; the dialog may be showing.
     */
    public void setDialogText(String msg) {
        tvMessage.setText(msg);
    }

    /**
     * Skipped when the owning activity is already finishing, which would otherwise throw.
     */
    @Override
    public void show() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            Context base = ((android.content.ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * A late dismiss (after the window is gone, e.g. a network callback after the screen closed)
     * is ignored instead of throwing.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
