package com.torvedor.tuoche.entity.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: a title, a message and two buttons, 取消 and 确定. 确定 calls confirm() and 取消 calls
 * cancel(); callers override either (an override of cancel() calls super.cancel() to close the
 * dialog). confirm() closes the dialog unless overridden. Outside taps do not close it.
 */
public class UpdateAppDialog extends Dialog {

    public UpdateAppDialog(Context context, String title, String msg) {
        this(context, title, msg, "确定");
    }

    protected UpdateAppDialog(Context context, String title, String msg, String confirmText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = card(context);

        int padding = (int) (16 * density);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, 0);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextColor(0xFF666666);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setPadding(padding, padding, padding, padding);
        layout.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView[] buttons = addButtons(context, layout, confirmText);
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setCard(this, layout);
    }

    /** The white rounded card the app's dialogs are drawn on. */
    static LinearLayout card(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        return layout;
    }

    /** Adds a rule and the 取消 / confirm button row to the card; answers {cancel, confirm}. */
    static TextView[] addButtons(Context context, LinearLayout layout, String confirmText) {
        float density = context.getResources().getDisplayMetrics().density;
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = makeButton(context, "取消", 0xFF666666);
        TextView btnConfirm = makeButton(context, confirmText, 0xFF1E88E5);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TextView[]{btnCancel, btnConfirm};
    }

    /** Puts the card in the dialog on a clear window; outside taps do not close it. */
    static void setCard(Dialog dialog, View card) {
        dialog.setContentView(card);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    private static TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        return button;
    }

    /**
     * 确定按钮
     */
    public void confirm() {
        dismiss();
    }
}
