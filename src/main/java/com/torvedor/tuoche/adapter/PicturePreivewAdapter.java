/*
 * Gives a ViewPager one page per image URL, each loaded with Glide and paired with a download
 * button. Pages are built on demand and removed on destroy, and each inflated view also serves as
 * the page key.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.FileUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PicturePreivewAdapter extends PagerAdapter {
    private List<String> imgs;
    private Context context;

    public PicturePreivewAdapter(Context context,List<String> imgs){
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the inflated view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_preivew_picture,null);
        ImageView iv_privew = view.findViewById(R.id.iv_item_privew);
        Button btnDown = view.findViewById(R.id.btn_item_download);
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position this page was built for, so the button downloads the URL shown
                // on its own page.
                FileUtils.downloadFile(imgs.get(position));
            }
        });
        Glide.with(iv_privew).load(imgs.get(position)).into(iv_privew);
        AutoUtils.auto(view);
        // Each new page is added at index 0; ViewPager places pages by their position, not by
        // child order.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast is safe and removal
        // frees that page.
        container.removeView((View) object);
    }
}
