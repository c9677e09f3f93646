package com.torvedor.chatMessage.fragment.messagecenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvedor.tuoche.util.EmotionUtils;
import com.torvedor.tuoche.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天的表情界面 (pager page 0): a grid of the EmotionUtils emotions and a delete key. Taps go to
 * GlobalOnItemClickManagerUtils, which writes into the input the screen attached to it.
 */
public class ChatEmotionFragment extends Fragment {

    private static final int COLUMNS = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 8);
        root.setPadding(pad, pad, pad, pad);

        List<String> names = new ArrayList<>();
        Map<String, Integer> emotions = EmotionUtils.EMOTION_STATIC_MAP;
        if (emotions != null) {
            names.addAll(emotions.keySet());
        }
        if (names.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("暂无表情");
            empty.setTextColor(Color.parseColor("#999999"));
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setVerticalSpacing(dp(context, 8));
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new EmotionGridAdapter(context, names));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(context).getOnItemClickListener());
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Emotion names, then one delete key. getItem gives the name for an emotion and null for the
     * delete key, which is how GlobalOnItemClickManagerUtils tells them apart.
     */
    private static class EmotionGridAdapter extends BaseAdapter {

        private final Context context;
        private final List<String> names;

        EmotionGridAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < names.size() ? names.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                int size = dp(context, 32);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (position < names.size()) {
                Integer res = EmotionUtils.EMOTION_STATIC_MAP.get(names.get(position));
                if (res != null) {
                    imageView.setImageResource(res);
                } else {
                    imageView.setImageDrawable(null);
                }
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_delete);
            }
            return imageView;
        }
    }
}
