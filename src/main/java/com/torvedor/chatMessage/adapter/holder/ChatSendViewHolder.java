/*
 * Fills one outgoing chat row from a MessageInfo: a date header, the sender's name and avatar, one
 * message body, a read count and a send-status indicator. setData picks the body by checking text,
 * then image, then voice file, then address, and shows only that body's views. Clicks on the
 * avatar, body, read count and location go to the ChatAdapter listener with the row's data
 * position, while a failed send can be retried in place from the fail icon. The shared message
 * list is consulted to compare each timestamp with the one before it.
 */
package com.torvedor.chatMessage.adapter.holder;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.widget.BubbleImageView;
import com.torvedor.chatMessage.widget.GifTextView;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.util.Constants;
import com.torvedor.tuoche.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description:发送消息的适配器
 * *
 */
public class ChatSendViewHolder extends BaseViewHolder<MessageInfo> {
    @Bind(R.id.chat_item_date)
    TextView chatItemDate;
    @Bind(R.id.chat_item_header)
    ImageView chatItemHeader;
    @Bind(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @Bind(R.id.chat_item_content_image)
    BubbleImageView chatItemContentImage;
    @Bind(R.id.chat_item_fail)
    ImageView chatItemFail;
    @Bind(R.id.chat_item_progress)
    ProgressBar chatItemProgress;
    @Bind(R.id.chat_item_voice)
    ImageView chatItemVoice;
    @Bind(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @Bind(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    @Bind(R.id.chat_item_name)
    TextView chatItemName;
    @Bind(R.id.chat_item_read)
    TextView chatItemRead;
    @Bind(R.id.chat_item_location)
    LinearLayout chatItemLocation;
    @Bind(R.id.chat_item_content_addr)
    TextView chatItemContentLocation;
    @Bind(R.id.chat_item_content_addr_img)
    ImageView chatItemContentAddrImg;

    /**
     * Receives the row's clicks; it is dereferenced on each click, so it must be non-null.
     */
    private ChatAdapter.onItemClickListener onItemClickListener;
    /**
     * Passed to the text view's setSpanText when a text body is shown.
     */
    private Handler handler;
    /**
     * The list the rows are drawn from; setData reads the entry just before this row to decide on
     * the date, so its indexes must line up with getDataPosition.
     */
    private List<MessageInfo> allDatas;

    public ChatSendViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener listener, Handler handler
            , List<MessageInfo> allDatas) {
        super(parent, R.layout.item_chat_send);
        // super inflates item_chat_send into itemView, and binding right after it makes the view
        // fields usable for the rest of the holder.
        ButterKnife.bind(this, itemView);
        this.onItemClickListener = listener;
        this.handler = handler;
        this.allDatas = allDatas;
    }

    @Override
    public void setData(final MessageInfo data) {
        String time = null;
        // The first row has no predecessor, so it always shows a date built from its own timestamp
        // alone.
        if (getDataPosition() == 0) {
            time = Utils.getTime(data.getTimeStamp(), null);
            chatItemDate.setText(time);
            chatItemDate.setVisibility(View.VISIBLE);
            Log.e("消息", "内容:" + data.getContent() + "    position==" + getDataPosition());
        } else {
            // Utils.getTime also gets the previous row's timestamp; when its result is null or
            // empty the date is hidden, and any other result is shown.
            time = Utils.getTime(data.getTimeStamp(), allDatas.get(getDataPosition() - 1).getTimeStamp());
            if (TextUtils.isEmpty(time)) {
                chatItemDate.setVisibility(View.GONE);
            } else {
                chatItemDate.setText(time);
                chatItemDate.setVisibility(View.VISIBLE);
            }
        }

        chatItemName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        // The header value is parsed as an int before loading, so it must hold a decimal integer
        // or Integer.parseInt throws NumberFormatException and the bind fails.
        Glide.with(getContext()).load(Integer.parseInt(data.getHeader())).into(chatItemHeader);
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not captured during bind, so a recycled holder
                // reports the row it currently shows; the same holds for the other listeners.
                onItemClickListener.onHeaderClick(getDataPosition());
            }
        });
        //发送文本
        if (data.getContent() != null) {
            // Text wins whenever content is non-null, even if other fields are also set, because
            // the branches are checked in order; the content layout's click listener is cleared
            // since the voice branch uses that layout as its tap target.
            chatItemContentText.setSpanText(handler, data.getContent(), true);
            chatItemContentText.setTextIsSelectable(true);
            chatItemLayoutContent.setOnClickListener(null);
            chatItemVoice.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.GONE);
            chatItemLocation.setVisibility(View.GONE);
        }
        //发送图片
        else if (data.getImageUrl() != null) {
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemLocation.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getImageUrl()).into(chatItemContentImage);
            chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
                }
            });
        }
        //发送语音
        else if (data.getFilepath() != null) {
            chatItemVoice.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.VISIBLE);
            chatItemContentImage.setVisibility(View.GONE);
            // The voice length is converted to a Long and formatted for the duration label.
            chatItemVoiceTime.setText(Utils.formatTime(Long.valueOf(data.getVoiceTime())));
            chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition());
                }
            });
            chatItemLocation.setVisibility(View.GONE);
        }
        //发送位置
        else if (data.getAddressBean() != null) {
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.GONE);
            chatItemLocation.setVisibility(View.VISIBLE);
            AddressBean addressBean = data.getAddressBean();
            // Coordinates are joined longitude first, e.g. longitude 116.4 and latitude 39.9 give
            // 116.4,39.9; the same string serves as the map centre and the marker position in the
            // static map image request.
            String location = data.getAddressBean().getLongitude() + "," + data.getAddressBean().getLatitude();
            String url = "https://restapi.amap.com/v3/staticmap?key=YOUR_AMAP_KEY"
                    + "&zoom=17&size=300*300&location=" + location + "&markers=mid,,A:" + location;
            // A title is preferred; when it is null or empty the address text is shown instead.
            chatItemContentLocation.setText(TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() : addressBean.getTitle());
            Glide.with(getContext()).load(url).into(chatItemContentAddrImg);
            chatItemLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onLocationClick(getDataPosition());
                }
            });
        }

        // A zero unread count shows 已读 (read); any other value, say 3, shows 3人未读 (3 people
        // unread).
        if (data.getNoRead() == 0) {
            chatItemRead.setText("已读");
        } else {
            chatItemRead.setText(data.getNoRead() + "人未读");
        }
        chatItemRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onNoReadClick(getDataPosition());
            }
        });
        //===========判断发送状态=================
        switch (data.getSendState()) {
            case Constants.CHAT_ITEM_SENDING:
                chatItemProgress.setVisibility(View.VISIBLE);
                chatItemFail.setVisibility(View.GONE);
                break;
            case Constants.CHAT_ITEM_SEND_ERROR://发送失败
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.VISIBLE);
                chatItemFail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries by resending the stored JSON message; the call's boolean result
                        // decides whether the fail icon is cleared.
                        chatItemProgress.setVisibility(View.VISIBLE);
                        if (Utils.connectAndSendMessage(getContext(), data.getJsonMessage())) {
                            chatItemProgress.setVisibility(View.GONE);
                            chatItemFail.setVisibility(View.GONE);
                            // Updating the shared MessageInfo means a later rebind of this row
                            // shows the success state instead of the fail icon again.
                            data.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                        } else {
                            chatItemProgress.setVisibility(View.GONE);
                            // On failure the fail icon stays visible, so the user can tap it
                            // again.
                            Utils.showToast(getContext(), "连接异常,请稍后重试...");
                        }
                    }
                });
                break;
            case Constants.CHAT_ITEM_SEND_SUCCESS:
                chatItemProgress.setVisibility(View.GONE);
                chatItemFail.setVisibility(View.GONE);
                break;
        }
    }


}
