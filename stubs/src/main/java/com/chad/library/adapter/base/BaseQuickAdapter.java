/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter<T>: a RecyclerView adapter over
   a list that inflates one item layout per row, hands each row to convert(holder, item) and
   reports row taps to an OnRecyclerViewItemClickListener. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * @param layoutResId the row layout
     * @param data        the rows; the adapter shows this same list, so changes to it show
     *                    after a notify call
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
