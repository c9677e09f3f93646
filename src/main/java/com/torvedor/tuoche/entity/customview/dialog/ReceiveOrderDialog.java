package com.torvedor.tuoche.entity.customview.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.torvedor.tuoche.entity.customview.UpdateAppDialog;

/**
 * 抢单确认对话框: a title, a message, 取消 and a confirm button. The confirm button's text is the
 * last constructor argument ("前往" for the deposit hint), or "确定" when it is null or empty.
 * Confirm closes the dialog and then calls onClickRecive(); 取消 only closes it.
 */
public class ReceiveOrderDialog extends UpdateAppDialog {

    public ReceiveOrderDialog(Context context, String title, String msg, String confirmText) {
        super(context, title, msg, TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
    }

    @Override
    public void confirm() {
        dismiss();
        onClickRecive();
    }

    /**
     * 确定抢单 (or go to the deposit screen); callers override it.
     */
    public void onClickRecive() {
    }
}
