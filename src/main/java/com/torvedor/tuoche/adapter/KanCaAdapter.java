/*
 * Shows one image per live record in a plain list. Records with liveType 2 load their replay URL
 * as a bitmap through Glide. Any other type hands the URL to VideoUtils.loadCover. Row views are
 * inflated only when no recycled row is given, and the single ImageView is cached in the tag.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.KanCaBean;
import com.torvedor.tuoche.util.VideoUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class KanCaAdapter extends BaseAdapter {
    private List<KanCaBean.DataBean.LiveBean> datas;
    private Context context;


    public KanCaAdapter(Context context, List<KanCaBean.DataBean.LiveBean> datas) {
        this.context=context;
        this.datas=datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public KanCaBean.DataBean.LiveBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // The item_kan_ca layout is inflated only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_kan_ca, null);
            hold = new ViewHold();
            hold.iv_item_kan_ca = convertView.findViewById(R.id.iv_item_kan_ca);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        KanCaBean.DataBean.LiveBean live = datas.get(position);
        // Only liveType 2 goes through Glide as a still image. Every other value, including
        // unknown ones, takes the video cover path.
        if(live.getLiveType() == 2){
            Log.e("勘察","截图加载开始  i=="+position);
            Glide.with(context).asBitmap().load(live.getReplayUrl()).into(hold.iv_item_kan_ca);
        }else{
            VideoUtils.loadCover(hold.iv_item_kan_ca, live.getReplayUrl(), context);
        }
        // Unlike the inflation step, AutoUtils.auto runs on every bind, including binds of
        // recycled rows.
        AutoUtils.auto(convertView);
        return convertView;
    }

    class ViewHold {
        ImageView iv_item_kan_ca;
    }
}
