package com.torvedor.chatMessage.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvedor.tuoche.util.EmotionUtils;
import com.torvedor.tuoche.util.Utils;

/**
 * 聊天文字: a TextView that shows "[名字]" emotion codes as pictures from EmotionUtils.
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with its emotion codes replaced by images. The handler and isGif are for animated
     * emotions; EmotionUtils has only still pictures here (EMPTY_GIF_MAP holds none), so every
     * code is drawn still. Without an emotion map the text is shown as it is.
     */
    public void setSpanText(Handler handler, String text, boolean isGif) {
        if (text == null) {
            setText("");
            return;
        }
        if (EmotionUtils.EMOTION_STATIC_MAP == null || EmotionUtils.EMOTION_STATIC_MAP.isEmpty()) {
            setText(text);
            return;
        }
        setText(Utils.getEmotionContent(getContext(), this, text));
    }
}
