package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CarModelInfo;

/**
 * 车系 list of one brand (series names; the screen heads them by factory).
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class RvCarModelSelectAdapter extends RvDataAdapter<CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity, RvCarModelSelectAdapter.ViewHolder> {

    public RvCarModelSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_model_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity item = datas.get(position);
        holder.tvName.setText(item.getName());
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_car_model_name);
        }
    }
}
