package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.MealDO;

/**
 * 套餐 list (package name and its note).
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class RvMealDoAdapter extends RvDataAdapter<MealDO, RvMealDoAdapter.ViewHolder> {

    public RvMealDoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meal_do, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MealDO item = datas.get(position);
        holder.tvName.setText(item.getMealname());
        holder.tvNote.setText(item.getNote());
        holder.tvNote.setVisibility(TextUtils.isEmpty(item.getNote()) ? View.GONE : View.VISIBLE);
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<MealDO> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvNote;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_meal_name);
            tvNote = itemView.findViewById(R.id.tv_item_meal_note);
        }
    }
}
