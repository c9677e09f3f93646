package com.torvedor.chatMessage.adapter.holder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.widget.BubbleImageView;
import com.torvedor.chatMessage.widget.GifTextView;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.util.Utils;

import java.util.List;

/**
 * Description:接收消息的适配器 (left side). Same row parts as ChatSendViewHolder, without the read
 * count and the send state, which only the sender's own messages have.
 */
public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {

    private TextView chatItemDate;
    private ImageView chatItemHeader;
    private TextView chatItemName;
    private GifTextView chatItemContentText;
    private BubbleImageView chatItemContentImage;
    private ImageView chatItemVoice;
    private LinearLayout chatItemLayoutContent;
    private TextView chatItemVoiceTime;
    private LinearLayout chatItemLocation;
    private TextView chatItemContentLocation;
    private ImageView chatItemContentAddrImg;

    private ChatAdapter.onItemClickListener onItemClickListener;
    private Handler handler;
    private List<MessageInfo> allDatas;

    public ChatAcceptViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener listener, Handler handler
            , List<MessageInfo> allDatas) {
        super(parent, R.layout.item_chat_accept);
        chatItemDate = itemView.findViewById(R.id.chat_item_date);
        chatItemHeader = itemView.findViewById(R.id.chat_item_header);
        chatItemName = itemView.findViewById(R.id.chat_item_name);
        chatItemContentText = itemView.findViewById(R.id.chat_item_content_text);
        chatItemContentImage = itemView.findViewById(R.id.chat_item_content_image);
        chatItemVoice = itemView.findViewById(R.id.chat_item_voice);
        chatItemLayoutContent = itemView.findViewById(R.id.chat_item_layout_content);
        chatItemVoiceTime = itemView.findViewById(R.id.chat_item_voice_time);
        chatItemLocation = itemView.findViewById(R.id.chat_item_location);
        chatItemContentLocation = itemView.findViewById(R.id.chat_item_content_addr);
        chatItemContentAddrImg = itemView.findViewById(R.id.chat_item_content_addr_img);
        this.onItemClickListener = listener;
        this.handler = handler;
        this.allDatas = allDatas;
    }

    @Override
    public void setData(final MessageInfo data) {
        // Same date rule as ChatSendViewHolder: always on the first row, later only when
        // Utils.getTime finds enough time since the previous row.
        String time;
        if (getDataPosition() == 0) {
            time = Utils.getTime(data.getTimeStamp(), null);
        } else {
            time = Utils.getTime(data.getTimeStamp(), allDatas.get(getDataPosition() - 1).getTimeStamp());
        }
        if (TextUtils.isEmpty(time)) {
            chatItemDate.setVisibility(View.GONE);
        } else {
            chatItemDate.setText(time);
            chatItemDate.setVisibility(View.VISIBLE);
        }

        chatItemName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        // The header is a resource id written as a decimal string.
        try {
            Glide.with(getContext()).load(Integer.parseInt(data.getHeader())).into(chatItemHeader);
        } catch (NumberFormatException e) {
            chatItemHeader.setImageDrawable(null);
        }
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeaderClick(getDataPosition());
            }
        });

        chatItemVoice.setVisibility(View.GONE);
        chatItemVoiceTime.setVisibility(View.GONE);
        chatItemContentText.setVisibility(View.GONE);
        chatItemContentImage.setVisibility(View.GONE);
        chatItemLayoutContent.setVisibility(View.GONE);
        chatItemLayoutContent.setOnClickListener(null);
        chatItemLocation.setVisibility(View.GONE);
        //文本
        if (data.getContent() != null) {
            chatItemContentText.setSpanText(handler, data.getContent(), true);
            chatItemContentText.setTextIsSelectable(true);
            chatItemContentText.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
        }
        //图片
        else if (data.getImageUrl() != null) {
            chatItemContentImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getImageUrl()).into(chatItemContentImage);
            chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
                }
            });
        }
        //语音
        else if (data.getFilepath() != null) {
            chatItemVoice.setImageResource(R.mipmap.icon_voice_left3);
            chatItemVoice.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setText(Utils.formatTime(Long.valueOf(data.getVoiceTime())));
            chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition());
                }
            });
        }
        //位置
        else if (data.getAddressBean() != null) {
            chatItemLocation.setVisibility(View.VISIBLE);
            AddressBean addressBean = data.getAddressBean();
            // Same static map picture as ChatSendViewHolder: longitude first, then latitude.
            String location = addressBean.getLongitude() + "," + addressBean.getLatitude();
            String url = "https://restapi.amap.com/v3/staticmap?key=YOUR_AMAP_KEY"
                    + "&zoom=17&size=300*300&location=" + location + "&markers=mid,,A:" + location;
            chatItemContentLocation.setText(TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() : addressBean.getTitle());
            Glide.with(getContext()).load(url).into(chatItemContentAddrImg);
            chatItemLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onLocationClick(getDataPosition());
                }
            });
        }
    }
}
