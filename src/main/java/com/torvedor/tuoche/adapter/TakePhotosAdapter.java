/*
 * Binds photo items to cells: each ImgInfo supplies the image source, a selected flag that draws a
 * frame behind the photo, and an optional caption.
 */
package com.torvedor.tuoche.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ImgInfo;

import java.util.List;

public class TakePhotosAdapter extends BaseQuickAdapter<ImgInfo> {


    public TakePhotosAdapter(List<ImgInfo> paths) {
        super(R.layout.item_take_photos, paths);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImgInfo path) {
        ImageView photoView = baseViewHolder.getView(R.id.iv_photo);

        // A file path is used when present; otherwise Glide loads the bitmapId instead.
        if (TextUtils.isEmpty(path.filePath)){
            Glide.with(mContext).load(path.bitmapId).into(photoView);
        }else {
            Glide.with(mContext)
                    .load(path.filePath)
                    .into(photoView);
        }
         if(path.isCheck){
            photoView.setBackgroundResource(R.mipmap.item_take_select);
        }else{
            // Resource 0 clears the frame, which a recycled cell may still carry from a selected
            // item.
            photoView.setBackgroundResource(0);
        }

        TextView textView = baseViewHolder.getView(R.id.tv_photo_des);
        if (TextUtils.isEmpty(path.photoDesc)){
            // INVISIBLE keeps the caption's space so cells with and without captions stay aligned.
            textView.setVisibility(View.INVISIBLE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(path.photoDesc);
        }
    }
}
