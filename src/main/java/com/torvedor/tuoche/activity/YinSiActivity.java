/*
 * Shows either the user agreement or the privacy policy from bundled HTML assets in a web view,
 * picks one by the "type" intent extra, sets the matching title, and closes on the back icon.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;

/**
 * 隐私权政策说明页
 */
public class YinSiActivity extends AppCompatActivity {
    //打开状态
    private int type = 1;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @Bind(R.id.webView_yinsi)
    WebView webViewYinsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        // Binding must run before initView, which writes to tvTitleBarTitle and webViewYinsi.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type=getIntent().getIntExtra("type",1);//默认进入的是用户协议
        String url="";
        // Only 1 picks the agreement; any other value, for example 2, falls through to the privacy
        // policy page.
        if (type==1)
        {
            url = "file:////android_asset/yonghuxieyi.html";//使用的是本地地址
            tvTitleBarTitle.setText("用户许可协议");
        }
        else
        {
            url = "file:////android_asset/yinsi.html";//使用的是本地地址
            tvTitleBarTitle.setText("隐私政策说明");
        }

        webViewYinsi.loadUrl(url);
    }


    @OnClick({R.id.iv_title_bar_back})
    public void onViewClicked() {
        finish();
    }
}
