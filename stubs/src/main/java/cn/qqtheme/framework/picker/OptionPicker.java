/* Stand-in for the qqtheme WheelPicker's OptionPicker: show() opens a bottom dialog with an
   optional 取消/确定 bar and a list of the options, sized to show 2 * offset + 1 rows around the
   selected one. Tapping a row selects it and calls the OnWheelListener with its index and text;
   with no submit text the dialog then closes, else 确定 or 取消 closes it. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker {

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }

    private final Activity activity;
    private final List<String> items;
    private int offset = 2;
    private int selectedIndex;
    private int textSize = 16;
    private float lineSpaceMultiplier = 2f;
    private int backgroundColor = Color.WHITE;
    private int lineColor = 0xFFDDDDDD;
    private int topLineColor = 0xFFDDDDDD;
    private CharSequence cancelText = "取消";
    private int cancelTextColor = Color.BLACK;
    private CharSequence submitText = "确定";
    private int submitTextColor = Color.BLACK;
    private boolean cycleDisable = true;
    private OnWheelListener onWheelListener;
    private Dialog dialog;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Colour of the lines between rows. */
    public void setLineColor(int color) {
        this.lineColor = color;
    }

    /** Colour of the line under the 取消/确定 bar. */
    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    /** Empty text hides the cancel button. */
    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    /** Empty text hides the submit button; a tap on a row then closes the dialog. */
    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    /** A list does not wrap round, so this is only kept. */
    public void setCycleDisable(boolean disable) {
        this.cycleDisable = disable;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(makeContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private View makeContent() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        boolean hasCancel = !TextUtils.isEmpty(cancelText);
        boolean hasSubmit = !TextUtils.isEmpty(submitText);
        if (hasCancel || hasSubmit) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            int barHeight = (int) (44 * density);
            int pad = (int) (16 * density);
            TextView cancel = new TextView(activity);
            cancel.setText(cancelText);
            cancel.setTextColor(cancelTextColor);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(pad, 0, pad, 0);
            cancel.setVisibility(hasCancel ? View.VISIBLE : View.INVISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView submit = new TextView(activity);
            submit.setText(submitText);
            submit.setTextColor(submitTextColor);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            submit.setGravity(Gravity.CENTER);
            submit.setPadding(pad, 0, pad, 0);
            submit.setVisibility(hasSubmit ? View.VISIBLE : View.INVISIBLE);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
            bar.addView(new View(activity), new LinearLayout.LayoutParams(0, barHeight, 1));
            bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) density)));
        }

        final int rowHeight = (int) (textSize * density * Math.max(1f, lineSpaceMultiplier / 2f + 1f));
        final ListView list = new ListView(activity);
        list.setDivider(new ColorDrawable(lineColor));
        list.setDividerHeight(Math.max(1, (int) density));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setMinHeight(rowHeight);
                view.setMinimumHeight(rowHeight);
                view.setTextColor(position == selectedIndex ? Color.BLACK : Color.GRAY);
                return view;
            }
        });
        int index = Math.max(0, Math.min(items.size() - 1, selectedIndex));
        if (!items.isEmpty()) {
            list.setItemChecked(index, true);
            list.setSelectionFromTop(index, rowHeight * Math.max(0, Math.min(offset, index)));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
                if (onWheelListener != null) {
                    onWheelListener.onWheeled(position, items.get(position));
                }
                if (TextUtils.isEmpty(submitText)) {
                    dialog.dismiss();
                }
            }
        });
        int rows = Math.min(items.size(), 2 * Math.max(0, offset) + 1);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rows * (rowHeight + Math.max(1, (int) density))));
        return root;
    }
}
