package com.torvedor.tuoche.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list plumbing of the pickers' RecyclerView adapters: addDatas replaces the shown list (the
 * screens pass the filtered list on each search keystroke).
 */
public abstract class RvDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> datas = new ArrayList<>();

    protected RvDataAdapter(Context context) {
        this.context = context;
    }

    public void addDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
