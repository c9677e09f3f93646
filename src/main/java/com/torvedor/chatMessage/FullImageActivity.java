package com.torvedor.chatMessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.BaseActivity;
import com.torvedor.tuoche.entity.FullImageInfo;

import de.greenrobot.event.EventBus;

/**
 * 查看聊天大图. The chat screens postSticky a FullImageInfo (the thumbnail's url, screen position
 * and size) before starting this screen; the picture grows from the thumbnail to full screen.
 * A tap closes it.
 */
public class FullImageActivity extends BaseActivity {

    private ImageView fullImage;
    private FullImageInfo fullImageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        fullImage = findViewById(R.id.iv_full_image);
        findViewById(R.id.rl_full_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Delivers the FullImageInfo posted with postSticky right away.
        EventBus.getDefault().registerSticky(this);
    }

    public void onEventMainThread(FullImageInfo info) {
        // Only the first one is shown; the sticky event is consumed so it is not shown again.
        EventBus.getDefault().removeStickyEvent(info);
        if (fullImageInfo != null) {
            return;
        }
        fullImageInfo = info;
        if (!TextUtils.isEmpty(info.getImageUrl())) {
            Glide.with(this).load(info.getImageUrl()).into(fullImage);
        }
        fullImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                fullImage.getViewTreeObserver().removeOnPreDrawListener(this);
                zoomFromThumbnail();
                return true;
            }
        });
    }

    /**
     * Starts the picture at the thumbnail's place and size and animates it to the full view.
     */
    private void zoomFromThumbnail() {
        if (fullImageInfo == null || fullImage.getWidth() == 0 || fullImage.getHeight() == 0
                || fullImageInfo.getWidth() <= 0 || fullImageInfo.getHeight() <= 0) {
            return;
        }
        int[] location = new int[2];
        fullImage.getLocationOnScreen(location);
        fullImage.setPivotX(0);
        fullImage.setPivotY(0);
        fullImage.setScaleX((float) fullImageInfo.getWidth() / fullImage.getWidth());
        fullImage.setScaleY((float) fullImageInfo.getHeight() / fullImage.getHeight());
        fullImage.setTranslationX(fullImageInfo.getLocationX() - location[0]);
        fullImage.setTranslationY(fullImageInfo.getLocationY() - location[1]);
        fullImage.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250).start();
    }

    private void close() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
