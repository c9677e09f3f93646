/* Stand-in for XRefreshView's BaseRecyclerAdapter<VH>: a RecyclerView adapter whose subclass
   works through the isItem variants (all rows here are items: XRefreshView's header and footer
   rows are not added), plus list helpers that change a list and tell the RecyclerView. */
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Makes a holder for an existing row view. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /** Number of data rows. */
    public abstract int getAdapterItemCount();

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, true);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }

    protected <T> void insert(List<T> list, T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    protected void remove(List<?> list, int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    protected void clear(List<?> list) {
        list.clear();
        notifyDataSetChanged();
    }
}
