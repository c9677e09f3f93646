package com.torvedor.chatMessage.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torvedor.chatMessage.adapter.holder.ChatAcceptViewHolder;
import com.torvedor.chatMessage.adapter.holder.ChatSendViewHolder;
import com.torvedor.tuoche.entity.MessageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 聊天消息列表的适配器. A message of type 2 is one the user sent (ChatSendViewHolder, right side);
 * any other type is a received one (ChatAcceptViewHolder, left side).
 */
public class ChatAdapter extends RecyclerView.Adapter<BaseViewHolder<MessageInfo>> {

    public static final int TYPE_ACCEPT = 1;
    public static final int TYPE_SEND = 2;

    /**
     * Main-thread handler handed to the rows for delayed drawing; the screens clear it while the
     * list scrolls.
     */
    public Handler handler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * The rows read the previous message from this same list, so it is shared with them and
     * returned as is by getAllData.
     */
    private final List<MessageInfo> mObjects = new ArrayList<>();
    private onItemClickListener onItemClickListener;

    public ChatAdapter(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder<MessageInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND) {
            return new ChatSendViewHolder(parent, clickListener, handler, mObjects);
        }
        return new ChatAcceptViewHolder(parent, clickListener, handler, mObjects);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageInfo> holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public int getViewType(int position) {
        return getItem(position).getType() == TYPE_SEND ? TYPE_SEND : TYPE_ACCEPT;
    }

    public void add(MessageInfo object) {
        mObjects.add(object);
        notifyChanged();
    }

    /**
     * Appends copies of the references; the caller's list stays its own.
     */
    public void addAll(Collection<? extends MessageInfo> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyChanged();
    }

    /**
     * Shows the given messages. Callers may pass the list from getAllData after changing its items;
     * it may be called off the main thread, the change and redraw then happen on it.
     */
    public void update(List<MessageInfo> list) {
        if (list != mObjects) {
            final List<MessageInfo> copy = new ArrayList<>(list);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        update(copy);
                    }
                });
                return;
            }
            mObjects.clear();
            mObjects.addAll(copy);
        }
        notifyChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyChanged();
    }

    public List<MessageInfo> getAllData() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    public MessageInfo getItem(int position) {
        return mObjects.get(position);
    }

    public Context getContext() {
        return context;
    }

    private void notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Rows call the screen's listener; clicks before one is set are ignored.
     */
    private final onItemClickListener clickListener = new onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onHeaderClick(position);
            }
        }

        @Override
        public void onImageClick(View view, int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onImageClick(view, position);
            }
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onVoiceClick(imageView, position);
            }
        }

        @Override
        public void onNoReadClick(int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onNoReadClick(position);
            }
        }

        @Override
        public void onLocationClick(int position) {
            if (onItemClickListener != null) {
                onItemClickListener.onLocationClick(position);
            }
        }
    };

    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

        void onNoReadClick(int position);

        void onLocationClick(int position);
    }
}
