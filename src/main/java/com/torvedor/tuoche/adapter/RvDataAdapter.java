package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list plumbing of the pickers' RecyclerView adapters: addDatas replaces the shown list (the
 * screens pass the filtered list on each search keystroke); a tap on a row hands its item to the
 * listener.
 */
public abstract class RvDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> datas = new ArrayList<>();
    private ItemClickListener<T> onItemClickListener;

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

    /** The item shown at this position, from the list last passed to addDatas. */
    public T getItem(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(ItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected void bindClick(View row, final T item) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickListener(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface ItemClickListener<T> {
        void onClickListener(T item);
    }
}
