package com.torvedor.chatMessage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天记录列表: a FrameLayout holding one RecyclerView. The list calls are handed on to it.
 */
public class EasyRecyclerView extends FrameLayout {

    private RecyclerView mRecycler;

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mRecycler = new RecyclerView(getContext());
        mRecycler.setClipToPadding(false);
        addView(mRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    /**
     * Replaces the listener set before, as the old RecyclerView.setOnScrollListener did.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.clearOnScrollListeners();
        if (listener != null) {
            mRecycler.addOnScrollListener(listener);
        }
    }

    /**
     * A negative position (an empty list gives getCount() - 1 = -1) is ignored.
     */
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        mRecycler.scrollToPosition(position);
    }
}
