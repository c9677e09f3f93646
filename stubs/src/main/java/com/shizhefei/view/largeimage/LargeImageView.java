/* Stand-in for shizhefei's LargeImageView (tiles huge images): a vertical ScrollView with one
   ImageView that shows the whole picture at the view's width and scrolls its height. */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

public class LargeImageView extends ScrollView {

    private final ImageView imageView;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the drawable resource drawableResId from the top.
     */
    public void setImage(int drawableResId) {
        imageView.setImageResource(drawableResId);
        scrollTo(0, 0);
    }
}
