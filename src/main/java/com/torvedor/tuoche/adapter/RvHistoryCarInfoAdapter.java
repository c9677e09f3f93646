package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.HistoryCarInfo;

/**
 * 历史车辆 list (plate and car type of cars sent before).
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class RvHistoryCarInfoAdapter extends RvDataAdapter<HistoryCarInfo.HistoryEntity, RvHistoryCarInfoAdapter.ViewHolder> {

    public RvHistoryCarInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_car_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HistoryCarInfo.HistoryEntity item = datas.get(position);
        holder.tvPlate.setText(item.getCarPlate());
        holder.tvType.setText(item.getCarType());
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<HistoryCarInfo.HistoryEntity> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlate;
        TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            tvPlate = itemView.findViewById(R.id.tv_item_history_car_plate);
            tvType = itemView.findViewById(R.id.tv_item_history_car_type);
        }
    }
}
