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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 保险下单: 选择订单(救援)类型. Lists the help types as radio buttons, the first one checked;
 * 确定 calls confirm(type) with the checked help type's text, 取消 closes the dialog.
 * showAllTypes false lists only 拖车牵引, 接电服务 and 更换轮胎; true adds 困境救援 and 拖车牵引(涉水),
 * the two extra types of the insurer order screen.
 */
public class InsuranceOrderTypeDialog extends Dialog {

    private static final String[] BASE_TYPES = {"拖车牵引", "接电服务", "更换轮胎"};
    private static final String[] EXTRA_TYPES = {"困境救援", "拖车牵引(涉水)"};

    private String checkedType = BASE_TYPES[0];

    public InsuranceOrderTypeDialog(Context context, boolean showAllTypes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("请选择订单类型");
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding / 2);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        group.setPadding(padding, 0, padding, padding / 2);
        addType(group, BASE_TYPES[0], true);
        for (int i = 1; i < BASE_TYPES.length; i++) {
            addType(group, BASE_TYPES[i], false);
        }
        if (showAllTypes) {
            for (String type : EXTRA_TYPES) {
                addType(group, type, false);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checked = group.findViewById(checkedId);
                if (checked instanceof RadioButton) {
                    checkedType = ((RadioButton) checked).getText().toString();
                }
            }
        });
        layout.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = makeButton(context, "取消", 0xFF666666);
        TextView btnConfirm = makeButton(context, "确定", 0xFF1E88E5);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(checkedType);
            }
        });

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    private void addType(RadioGroup group, String type, boolean checked) {
        RadioButton button = new RadioButton(getContext());
        button.setId(View.generateViewId());
        button.setText(type);
        button.setTextColor(0xFF333333);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        group.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (checked) {
            group.check(button.getId());
        }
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
     * 确定: called with the checked help type; callers override it and dismiss the dialog there.
     */
    public void confirm(String orderType) {
        dismiss();
    }
}
