package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;

/**
 * 查看大图: shows the one photo passed as the "data" extra, a server URL or a local file path
 * (UpDriver, GoodsBroken, FeiMaOrderModifyPhoto). Without one it says there is no photo.
 * A tap on the photo closes the screen.
 */
public class ViewPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("查看图片");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_title_bar_back).setOnClickListener(close);
        ImageView photo = findViewById(R.id.iv_view_photo);
        photo.setOnClickListener(close);
        TextView empty = findViewById(R.id.tv_view_photo_empty);
        String data = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            photo.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            Glide.with(this).load(data).into(photo);
        }
    }
}
