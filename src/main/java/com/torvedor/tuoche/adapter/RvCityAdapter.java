package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CityBean;

/**
 * 城市 list (city names).
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class RvCityAdapter extends RvDataAdapter<CityBean.City, RvCityAdapter.ViewHolder> {

    public RvCityAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CityBean.City item = datas.get(position);
        holder.tvName.setText(item.getName());
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<CityBean.City> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_city_name);
        }
    }
}
