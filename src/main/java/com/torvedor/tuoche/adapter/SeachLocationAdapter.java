/*
 * Lists address search results as rows with a title, a joined address line and an icon that marks
 * previously used locations. A null list acts as empty, and rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.AddressBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SeachLocationAdapter extends BaseAdapter {

    private List<AddressBean> addressBeanList;
    private Context context;

    public SeachLocationAdapter(List<AddressBean> addressInfos, Context context) {
        this.addressBeanList = addressInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView, which reads the list directly, is not
        // called for it.
        return addressBeanList == null ? 0 : addressBeanList.size();
    }

    @Override
    public AddressBean getItem(int position) {
        // Returns null when the list is null; otherwise an out-of-range position throws like
        // List.get.
        return addressBeanList == null ? null : addressBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates and autosizes only new rows; recycled rows reuse the holder kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_seach_location, null);
            holder.tvItemTitle = (TextView) view
                    .findViewById(R.id.tv_item_seach_location_bs_name);
            holder.tvItemAddr = (TextView) view
                    .findViewById(R.id.tv_item_seach_location_address);
            holder.iv_item_ceach_location = view.findViewById(R.id.iv_item_ceach_location);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        AddressBean addressInfo = addressBeanList.get(position);
        // The icon is set on every bind, so a recycled row never keeps the previous result's
        // old-location marker.
        if (addressInfo.isOldLocation()) {
            holder.iv_item_ceach_location.setImageResource(R.mipmap.old_location);
        } else {
            holder.iv_item_ceach_location.setImageResource(R.mipmap.sousuo_dingwei);
        }
        holder.tvItemTitle.setText(addressInfo.getTitle());
        // City name, area name and text are joined with no separator into one address line.
        holder.tvItemAddr.setText(addressInfo.getCityName() + addressInfo.getAdName() + addressInfo.getText());
        return view;
    }

    class ViewHolder {
        TextView tvItemTitle, tvItemAddr;
        ImageView iv_item_ceach_location;
    }
}
