package com.torvedor.tuoche.util;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板点击处理：点表情把表情名（如 "[微笑]"）插入到输入框光标处并显示为图片，点删除格删掉光标前的一个字符（或一个表情）。
 * 聊天界面用 attachToEditText 绑定输入框，表情面板的网格用 getOnItemClickListener()。
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;

    private EditText mEditText;
    private Context mContext;

    private GlobalOnItemClickManagerUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils(context);
        }
        return instance;
    }

    /**
     * 绑定表情要输入到的输入框（后绑定的替换先绑定的）
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    /**
     * 表情网格的点击监听。格子的 item（adapter.getItem）是表情名字符串时插入该表情；
     * 其它格子（删除键，item 不是表情名）删除光标前的内容。
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                Object item = parent.getAdapter().getItem(position);
                if (isEmotion(item)) {
                    insertEmotion((String) item);
                } else {
                    deleteBeforeCursor();
                }
            }
        };
    }

    private boolean isEmotion(Object item) {
        if (!(item instanceof String)) {
            return false;
        }
        String name = (String) item;
        if (EmotionUtils.EMOTION_STATIC_MAP != null) {
            return EmotionUtils.EMOTION_STATIC_MAP.containsKey(name);
        }
        return name.length() > 2 && name.startsWith("[") && name.endsWith("]");
    }

    /**
     * 删除光标前的一个字符；光标前是完整的表情名时整个删除
     */
    private void deleteBeforeCursor() {
        Editable text = mEditText.getText();
        int end = mEditText.getSelectionStart();
        if (end < 0) {
            end = text.length();
        }
        if (end == 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(end - 1) == ']') {
            int open = text.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && isEmotion(text.subSequence(open, end).toString())) {
                start = open;
            }
        }
        text.delete(start, end);
    }

    private void insertEmotion(String name) {
        int curPosition = mEditText.getSelectionStart();
        if (curPosition < 0) {
            curPosition = mEditText.getText().length();
        }
        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
        sb.insert(curPosition, name);
        mEditText.setText(Utils.getEmotionContent(mContext, mEditText, sb.toString()));
        mEditText.setSelection(curPosition + name.length());
    }
}
