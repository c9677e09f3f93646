/* Stand-in for EasyRecyclerView's BaseViewHolder<M>: a RecyclerView holder that inflates its row
   layout into the list and is given its row's data through setData. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Fills the row from data; the adapter calls it when binding.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * The row's position in the adapter's data (the adapter here has no header rows).
     */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
