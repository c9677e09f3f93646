package com.torvedor.tuoche.entity.customview;

import android.app.Dialog;
import android.content.Context;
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

        LinearLayout layout = UpdateAppDialog.card(context);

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

        TextView[] buttons = UpdateAppDialog.addButtons(context, layout, "确定");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(checkedType);
            }
        });

        UpdateAppDialog.setCard(this, layout);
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

    /**
     * 确定: called with the checked help type; callers override it and dismiss the dialog there.
     */
    public void confirm(String orderType) {
        dismiss();
    }
}
