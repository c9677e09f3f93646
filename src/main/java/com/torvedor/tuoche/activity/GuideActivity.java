/*
 * Shows a full-screen intro pager of three image pages. The pages come from one item layout, each
 * loaded with a different image through Glide, and they fade in and out while swiping. Activity
 * results are handed on to the AuthorizeAPI singleton.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ccclubs.login.AuthorizeAPI;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.GuideViewPageerAdpter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private List<View> tabViews;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initView();
    }


    private void initView(){
        viewPager= findViewById(R.id.view_page);
        initData();
        GuideViewPageerAdpter guideViewPageerAdpter=new GuideViewPageerAdpter(this,tabViews);
        viewPager.setAdapter(guideViewPageerAdpter);
        // The transformer is set on the pager after the adapter.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer(){

            @Override
            public void transformPage(View page, float position) {
               // Alpha is the absolute value of |position| minus 1. The centered page (0) is
               // opaque, pages at ±1 are transparent, and halfway (±0.5) both show at 0.5.
               page.setAlpha(Math.abs(Math.abs(position)-1));
            }
        });
    }

    private void initData(){
        tabViews=new ArrayList<View>();
        LayoutInflater inflater=LayoutInflater.from(this);
        // Inflated with no parent, so the item's root layout params are not applied until the
        // pager adds the view.
        View itemView=inflater.inflate(R.layout.guide_item_layout,null);
        ImageView imageView=itemView.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_1).into(imageView);

        View itemView2=inflater.inflate(R.layout.guide_item_layout,null);
        ImageView imageView2=itemView2.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_2).into(imageView2);

        View itemView3=inflater.inflate(R.layout.guide_item_layout,null);
        ImageView imageView3=itemView3.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_3).into(imageView3);

        // Adding order sets page order: guide_1, then guide_2, then guide_3.
        tabViews.add(itemView);
        tabViews.add(itemView2);
        tabViews.add(itemView3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to AuthorizeAPI, which sorts out
        // which ones belong to it.
        AuthorizeAPI.getInstance().setAuthorizeResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
