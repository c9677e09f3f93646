/*
 * Feeds photo thumbnails from a list of ImageInfo entries, loading server images or local files
 * with Glide and letting the user delete local ones. The image list and the optional saved-path
 * list belong to the caller and are kept index-aligned: a delete removes the same index from both
 * and refreshes the adapter. The four-argument constructor turns on the delete icon for local
 * photos.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.util.Utils;

import java.util.List;

public class AddPhotoAdapter  extends BaseAdapter {
    private List<ImageInfo> upLoadArray;
    private Context context;
    private List<String> savePathsList;
    /**
     * When false this adapter never makes the delete icon visible, though it still attaches the
     * icon's listener.
     */
    private boolean isDelIcon=false;

    public AddPhotoAdapter(Context context, List<ImageInfo> upLoadArray,List<String> savePathsList) {
        this.upLoadArray=upLoadArray;
        this.context=context;
        this.savePathsList=savePathsList;
    }
    public AddPhotoAdapter(Context context, List<ImageInfo> upLoadArray,List<String> savePathsList,boolean isDelIcon) {
        this.upLoadArray=upLoadArray;
        this.context=context;
        this.savePathsList=savePathsList;
        this.isDelIcon=isDelIcon;

    }
    @Override
    public int getCount() {
        return upLoadArray.size();
    }

    @Override
    public Object getItem(int position) {
        return upLoadArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call but is replaced by the tagged one when a view is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else{
            convertView = View.inflate(context, R.layout.item_uploadpic, null);
            holder.im_pic = convertView.findViewById(R.id.iv_picShow);
            holder.iv_deletePic=convertView.findViewById(R.id.iv_deletePic);
            convertView.setTag(holder);
        }
        // Images are bound only while the parent's child count equals position, meaning this row
        // is about to become the next child; on other calls the view is returned as it stands.
        if(parent.getChildCount()==position)
        {   Log.e("照片",">>>>>>>"+position);
            // A non-empty oldServerPath means the image is already on the server: it loads from
            // that path, its delete icon is hidden, and no delete listener is set.
            if (!TextUtils.isEmpty(upLoadArray.get(position).oldServerPath)) {
                holder.iv_deletePic.setVisibility(View.GONE);
                Glide.with(context).load(upLoadArray.get(position).oldServerPath).into(holder.im_pic);
            } else {
                // An attached ImageView tagged "1" supplies its current drawable directly and
                // hides the delete icon.
                if(upLoadArray.get(position).imageview!=null&&upLoadArray.get(position).imageview.getTag().equals("1"))
                {//显示归档
                   holder.iv_deletePic.setVisibility(View.GONE);
                    holder.im_pic.setImageDrawable(upLoadArray.get(position).imageview.getDrawable());
                }
                else {//显示照片
                    Glide.with(context).load(upLoadArray.get(position).uploadFile.getPath()).into(holder.im_pic);
                    if(isDelIcon)
                    holder.iv_deletePic.setVisibility(View.VISIBLE);
                }
                holder.iv_deletePic.setOnClickListener(new View.OnClickListener() {//删除照片
                    @Override
                    public void onClick(View v) {
                        try {
                            // Both removals use the position captured at bind time, so
                            // savePathsList must match upLoadArray index for index. An
                            // out-of-range removal lands in the catch and shows a toast, and the
                            // adapter refreshes either way.
                            upLoadArray.remove(position);
                           if(savePathsList!=null)
                            savePathsList.remove(position);
                        }catch (Exception e)
                        {
                            Utils.showToast(context,"删除图片异常");
                        }
                        AddPhotoAdapter.this.notifyDataSetChanged();
                    }
                });
            }

        }
        return convertView;
    }
    class ViewHolder {
        ImageView im_pic;
        ImageView iv_deletePic;
    }

}
