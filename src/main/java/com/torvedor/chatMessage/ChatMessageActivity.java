/*
 * Runs the chat screen for one order. It loads the order's chat history over HTTP, shows it
 * through ChatAdapter, sends text, image, voice and location messages, and merges incoming
 * messages and read-status updates that arrive as EventBus events. onCreate reads orderNo and from
 * from the launching Intent, registers for events and calls initWidget, which builds the input
 * panels and the list before LoadData requests history. Send and receive work runs on the executor
 * from Utils.getSingleThread and hands its results to mHandler, which appends each message to both
 * messageInfos and the adapter. atUserIds collects mentioned ids from onActivityResult until the
 * next send uses them.
 */
package com.torvedor.chatMessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.adapter.CommonFragmentPagerAdapter;
import com.torvedor.chatMessage.bus.SocketConnectFail;
import com.torvedor.chatMessage.fragment.messagecenter.ChatEmotionFragment;
import com.torvedor.chatMessage.fragment.messagecenter.ChatFunctionFragment;
import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.chatMessage.widget.EmotionInputDetector;
import com.torvedor.chatMessage.widget.NoScrollViewPager;
import com.torvedor.chatMessage.widget.StateButton;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.BaseActivity;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.ChatUser;
import com.torvedor.tuoche.entity.FullImageInfo;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderChatList;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Constants;
import com.torvedor.tuoche.util.GlobalOnItemClickManagerUtils;
import com.torvedor.tuoche.util.MD5Utils;
import com.torvedor.tuoche.util.MediaManager;
import com.torvedor.tuoche.util.OpenLocalMapUtil;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * View fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate, so
 * they are null before that call.
 */
public class ChatMessageActivity extends BaseActivity {
    @Bind(R.id.top_title_tv)
    TextView topTitleTv;
    /**
     * Launch extra. "boss" makes outgoing chats carry user group 33 and its header, and any other
     * value, null included, gives group 2.
     */
    private String from;
    @Bind(R.id.chat_list)
    EasyRecyclerView chatList;
    @Bind(R.id.emotion_voice)
    ImageView emotionVoice;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.voice_text)
    TextView voiceText;
    @Bind(R.id.emotion_button)
    ImageView emotionButton;
    @Bind(R.id.emotion_add)
    ImageView emotionAdd;
    @Bind(R.id.emotion_send)
    StateButton emotionSend;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    private ArrayList<Fragment> fragments;
    private CommonFragmentPagerAdapter adapter;

    private ChatFunctionFragment chatFunctionFragment;//聊天的扩展界面
    private ChatEmotionFragment chatEmotionFragment;//聊天的表情界面
    /**
     * Replaced by LoadData. onImageClick and onVoiceClick index it with adapter positions, so it
     * is kept in step by adding to it wherever the adapter gets a new message.
     */
    private List<MessageInfo> messageInfos;
    private Gson gson;
    private UserBean userInfo;
    /**
     * Read from the "orderNo" extra. It is shown as the title, sent with the history and read
     * requests, compared against incoming chats, and used in upload paths.
     */
    public String orderNo;//订单号
    private ChatAdapter chatAdapter;
    private EmotionInputDetector mDetector;
    private LinearLayoutManager layoutManager;
    /**
     * This list object is attached as the unread-user list of every outgoing message.
     */
    private ArrayList<ChatUser> onChatUserList = new ArrayList<>();
    /**
     * Voice playback state: animView is the icon currently animating and res the still icon that
     * is put back on it when playback ends or another clip starts.
     */
    private ImageView animView;
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;

    /**
     * Mentioned user ids, each followed by a comma. It goes out with the next sent chat as its
     * at-list and is then emptied.
     */
    private String atUserIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        // Binding must follow setContentView so the views exist, and it must come before
        // initWidget, which uses them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            from = intent.getStringExtra("from");
        }
        gson = new Gson();
        userInfo =  Utils.getUserInfo(this);
        // Registering lets the onEventMainThread overloads receive outgoing MessageInfo, incoming
        // OrderReciveChat and SocketConnectFail events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and connects the socket with the stored user's
        // id; it is skipped when no user info was loaded.
        if(userInfo != null){
            Utils.connectSocket(getApplicationContext(),userInfo.getId());
        }
    }


    private void initWidget() {
        // Page 0 of the pager is the emotion panel and page 1 the function panel, and
        // setCurrentItem(0) starts on emotions.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The detector receives every input control so it can switch between them. This screen
        // later asks it to hide the panel and keyboard when the list is dragged, and to take the
        // back key first.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();
        GlobalOnItemClickManagerUtils manager = GlobalOnItemClickManagerUtils.getInstance(this);
        manager.attachToEditText(editText);
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the list becomes idle, pending work on the adapter's handler is dropped and
                // the list is redrawn. When the user starts dragging, pending work is dropped and
                // both the emotion panel and the soft keyboard are hidden. Settling changes
                // nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 停止滚动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动
                        break;

                }
            }
        });
        topTitleTv.setText(orderNo);
        // LoadData runs last because its callback updates chatAdapter and scrolls chatList, and
        // both are set up by this point.
        chatAdapter.addItemClickListener(itemClickListener);
        //加载数据
        LoadData();
    }


    /**
     * Taps inside chat bubbles arrive here with adapter positions.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onImageClick(View view, int position) {
            // Passes the tapped view's on-screen x and y, its width and height, and the image URL
            // to FullImageActivity.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(position).getImageUrl());
            Log.e("消息", "点击图片" + messageInfos.get(position).getImageUrl());
            //这里注意使用EventBus的postSticky黏性发送，保证启动FullImageActivity后能立即获取到传过来的值
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(ChatMessageActivity.this, FullImageActivity.class));
            // Passing 0 for both animations replaces the default activity transition.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(final ImageView imageView, int position) {
            // Before a new clip starts, the previously animating icon is set back to its still
            // image, so only one bubble animates at a time.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Type 1 (received) uses the left-facing animation and still icon, and type 2 (sent)
            // uses the right-facing ones.
            switch (messageInfos.get(position).getType()) {
                case 1:// 收到的消息
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case 2:// 自己发送的消息
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // When playback completes, the still icon in res is put on animView. Both are fields,
            // so the listener uses the values from the latest voice tap.
            MediaManager.playSound(messageInfos.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animView.setImageResource(res);
                }

            });
        }

        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onNoReadClick(int position) {
            // Opens MsgNoReadActivity with the message's unread and read user lists, which are
            // filled by myMessageToChatMessage or by a later read update.
            MessageInfo info =chatAdapter.getItem(position);
            Log.e("类型","viewType="+chatAdapter.getViewType(position));
            Intent intent = new Intent(ChatMessageActivity.this, MsgNoReadActivity.class);
            intent.putParcelableArrayListExtra("noRead", info.getNoReadUsers());
            intent.putParcelableArrayListExtra("read", info.getReadUsers());
            startActivity(intent);
        }

        @Override
        public void onLocationClick(int position) {
            // The map label is the city name followed by the title, or by the address text when
            // the title is empty. For example, city "A" with an empty title and text "B" gives
            // "AB". A message without an AddressBean is only logged.
            AddressBean addrbean = ((MessageInfo) chatAdapter.getItem(position)).getAddressBean();
            if(addrbean!=null)OpenLocalMapUtil.openGaoDeMap(ChatMessageActivity.this, addrbean.getLatitude(), addrbean.getLongitude(),addrbean.getCityName()+(TextUtils.isEmpty(addrbean.getTitle())?addrbean.getText():addrbean.getTitle()));
            else Log.e("消息","点击了消息 addrbean=null");
        }
    };

    /**
     * Sends the order number to the chat-list endpoint, and ChatRecordCallBack handles the
     * response later. Live messages that arrive before it are appended to messageInfos first, and
     * history is then put in front of them.
     */
    private void LoadData() {
        // Starts from a fresh list. History goes before the live messages when the request succeeds.
        messageInfos = new ArrayList<>();
        RequestParams params = new RequestParams(Const.getFeiMaURL() + "/api/sfc/chat-list.htm");
        params.addBodyParameter("orderNo", orderNo);
        x.http().post(params, new ChatRecordCallBack());
    }

    /**
     * Parses the response as OrderChatList. Status 0 is success, and any other status shows the
     * server's message in a toast.
     */
    class ChatRecordCallBack implements org.xutils.common.Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
            // 在这里实现将数据放到list里并设置adapter，刷新界面
            Log.e("消息", "聊天记录成功:" + result);
            OrderChatList orderChatList = gson.fromJson(result, OrderChatList.class);
            if (orderChatList.getStatus() == 0) {
                // A successful load also reports the chat as read for this user, even when the
                // history is empty.
                messageRead();
                if (orderChatList.getData().size() > 0) {
                    // Each record goes through initChatUsers and is converted to MessageInfo. The
                    // whole batch is inserted at index 0 so older messages come first, then the
                    // list scrolls to its last item.
                    List<MessageInfo> history = new ArrayList<>();
                    for (OrderReciveChat chat : orderChatList.getData()) {
                        initChatUsers(chat);
                        MessageInfo info = myMessageToChatMessage(chat);
                        history.add(info);
                    }
                    messageInfos.addAll(0, history);
                    chatAdapter.update(messageInfos);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                }
            } else {
                Utils.showToast(ChatMessageActivity.this, "获取聊天记录失败:" + orderChatList.getMessage());
            }
        }

        /**
         * A failed request is logged and shown as a toast, and the list is left as it was.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // 失败调用
            Log.e("消息", ex.toString());
            ex.printStackTrace();
            Utils.showToast(ChatMessageActivity.this, "获取聊天记录失败:" + ex.getMessage());
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            // 取消调用
        }

        @Override
        public void onFinished() {
            // 完成之后调用的方法
        }
    }


    /**
     * Reports to the server that this user, identified by getFeimaId, has read the order's chat.
     * The result is only logged.
     */
    private void messageRead() {
        RequestParams params = new RequestParams(Const.getFeiMaURL() + "/api/sfc/chat-read.htm");
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("userId", userInfo.getFeimaId());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("消息", "已读成功:" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("消息", "已读接口出错:" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * When interceptBackPress returns true the press is consumed and the screen stays open.
     * Otherwise the default back handling runs, followed by finish().
     */
    @Override
    public void onBackPressed() {
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Turns one server chat record into the adapter's MessageInfo. It sets the header by sender
     * role, the unread count and the read/unread user lists from the read flags, the direction by
     * comparing the sender with Utils.myUserId, and the content by message type.
     */
    public MessageInfo myMessageToChatMessage(OrderReciveChat chat) {
        MessageInfo info = new MessageInfo();
        // The header is a numeric string chosen by userGroup. A group outside 1, 2, 3 and 33 keeps
        // the default, which equals the group-2 value.
        String header = "2131558656";
        int role = chat.getUserGroup();
        switch (role) {
            case 1://接单员
                header = "2131558657";
                break;
            case 2://调度员
                header = "2131558656";
                break;
            case 3://拖车员
                header = "2131558655";
                break;
            case 33://企业老板
                header = "2131558654";
                break;
        }
        info.setHeader(header);
        info.setName(chat.getName());
        info.setMsgId(chat.getId());
        // noRead is the sum of four read flags. For example, flags 1, 0, 1, 0 give 2, so 0 means
        // read and other values count as unread.
        info.setNoRead(chat.getRecepRead()+chat.getDistribRead()+chat.getAssignRead()+chat.getDriverRead());
        info.getNoReadUsers().clear();
        info.getReadUsers().clear();
        // Only the Recep, Distrib and Assign users become list entries, so the DriverRead flag
        // counts toward noRead only. Any exception while building the lists is swallowed, which
        // keeps the entries already added.
        try {
            ChatUser user1 = new ChatUser();
            user1.setName(chat.getRecepName());
            user1.setUserId(chat.getReceptionistId());
            user1.setUserGroup("0");
            if(chat.getRecepRead()==0)info.getReadUsers().add(user1);
            else info.getNoReadUsers().add(user1);
            ChatUser user2 = new ChatUser();
            user2.setName(chat.getDistribName());
            user2.setUserId(chat.getDistributorId());
            user2.setUserGroup("0");
            if(chat.getDistribRead()==0)info.getReadUsers().add(user2);
            else info.getNoReadUsers().add(user2);
            ChatUser user3 = new ChatUser();
            user3.setName(chat.getAssignName());
            user3.setUserId(chat.getAssignUserId());
            user3.setUserGroup("0");
            if(chat.getAssignRead()==0)info.getReadUsers().add(user3);
            else info.getNoReadUsers().add(user3);

        }catch (Exception ex){}
        info.setTimeStamp(chat.getInsDt());
        // Utils.myUserId is filled lazily with the user id plus "@YDJY" when it is empty. A record
        // is type 2 (own) when its sender equals that id, and type 1 (received) otherwise.
        if(userInfo!=null&&TextUtils.isEmpty(Utils.myUserId))Utils.myUserId = userInfo.getId() + "@YDJY";
        info.setType(chat.getSender().equals(Utils.myUserId)?2:1);
        // msg holds text for type 1, an image URL for 2, a voice path for 3 and AddressBean JSON
        // for 5. Duration comes in seconds and is stored in milliseconds, so 4 becomes 4000. Other
        // types, such as the -1 read update, set no content.
        switch (chat.getMsgType()) {
            case 1://文字
                info.setContent(chat.getMsg());
                break;
            case 2://图片
                info.setImageUrl(chat.getMsg());
                break;
            case 3://语音
                info.setFilepath(chat.getMsg());
                info.setVoiceTime(chat.getDuration()*1000L);
                break;
            case 5:
                info.setAddressBean(gson.fromJson(chat.getMsg(), AddressBean.class));
                break;
        }
        return info;
    }

    /**
     * Created with the activity, so it handles messages on the main thread, and worker code
     * reaches the views through it. what -100 only redraws and scrolls to the end, leaving obj
     * unused. Any other what, including 0 from Message.obtain, appends obj to messageInfos and the
     * adapter, then scrolls to the end.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MessageInfo info = (MessageInfo) msg.obj;
            if (msg.what == -100) {
                chatAdapter.notifyDataSetChanged();
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                Log.e("消息","更新未读人数通知");
            } else if (msg.what == 1) {
                messageInfos.add(info);
                chatAdapter.add(info);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            } else {
                messageInfos.add(info);
                chatAdapter.add(info);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }
        }
    };


    // 发送事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageInfo messageInfo) {
        // Sending runs on the Utils.getSingleThread executor, and every view change goes back
        // through mHandler apart from the upload callback's redraw.
        Utils.getSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                OrderReciveChat orderChat = new OrderReciveChat();
                // Pending mentions go with this message only and are then cleared, so the next
                // message carries none unless new users are picked.
                if (!TextUtils.isEmpty(atUserIds)) {
                    orderChat.setAtList(atUserIds);
                    atUserIds = "";
                }
                // "boss" sends as group 33 with its header, and everything else sends as group 2
                // with the group-2 header.
                if ("boss".equals(from)) {
                    orderChat.setUserGroup(33);
                    messageInfo.setHeader("2131558654");
                } else {
                    orderChat.setUserGroup(2);
                    messageInfo.setHeader("2131558656");
                }
                // The message is stamped and shown right away in the sending state. Its state is
                // changed in place when the result is known, and a -100 redraw then shows the
                // change.
                messageInfo.setTimeStamp(System.currentTimeMillis());
                messageInfo.setName(TextUtils.isEmpty(userInfo.getNick()) ? userInfo.getName() : userInfo.getNick());
                messageInfo.setType(2);
                messageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
                Message msg = Message.obtain();
                msg.obj = messageInfo;
                mHandler.sendMessage(msg);
                // The onChatUserList object itself, not a copy made here, becomes this message's
                // unread list.
                messageInfo.setNoReadUsers(onChatUserList);
                orderChat.setOrderNo(orderNo);
                orderChat.setUserId(userInfo.getId());
                // Location message, type 5: the coordinates are converted with gaoDe2BaiDuLocal
                // and written back into the same AddressBean, which is then serialized as the
                // body.
                if (messageInfo.getAddressBean() != null) {
                    orderChat.setMsgType(5);
                    AddressBean addrbean =messageInfo.getAddressBean();
                    LatLng latLng = OpenLocalMapUtil.gaoDe2BaiDuLocal(addrbean.getLatitude(),addrbean.getLongitude());
                    addrbean.setLatitude(latLng.latitude);
                    addrbean.setLongitude(latLng.longitude);
                    messageInfo.setAddressBean(addrbean);
                    orderChat.setMsg(gson.toJson(messageInfo.getAddressBean()));
                    String jsonMessage = gson.toJson(orderChat);
                    // A failed socket send keeps the serialized JSON on the message together with
                    // the error state.
                    if (Utils.sendMessage(getApplication(), jsonMessage)) {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        messageInfo.setJsonMessage(jsonMessage);
                    }
                    mHandler.sendEmptyMessage(-100);
                } else if (!TextUtils.isEmpty(messageInfo.getContent())) {
                    orderChat.setMsgType(1);
                    orderChat.setMsg(messageInfo.getContent());
                    String jsonMessage = gson.toJson(orderChat);
                    if (Utils.sendMessage(ChatMessageActivity.this, jsonMessage)) {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        messageInfo.setJsonMessage(jsonMessage);
                    }
                    mHandler.sendEmptyMessage(-100);
                } else {
                    // Image and voice files are uploaded first, and the chat is only sent once the
                    // upload completes. The body is the image base URL, a slash, then the upload
                    // path.
                    File file = null;
                    String filePath = null;
                    if (!TextUtils.isEmpty(messageInfo.getImageUrl())) {//图片
                        Log.e("消息", messageInfo.getImageUrl());
                        orderChat.setMsgType(2);
                        file = new File(messageInfo.getImageUrl());
                        // The upload path is the current millis, Md5(orderNo), then orderNo plus
                        // ".jpg". For example, order A1 gives "<millis>/<Md5 of A1>/A1.jpg". Voice
                        // files keep their own file name instead.
                        filePath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + orderNo + ".jpg";
                    } else if (!TextUtils.isEmpty(messageInfo.getFilepath())) { //语音
                        orderChat.setMsgType(3);
                        orderChat.setMsg(messageInfo.getFilepath());
                        file = new File(messageInfo.getFilepath());
                        filePath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + file.getName();
                        orderChat.setMsgType(3);
                        orderChat.setDuration(messageInfo.getVoiceTime() / 1000);
                    }
                    orderChat.setMsg(Const.getImageURL() + "/" + filePath);
                    final File finalFile = file;
                    // On success, the local path is replaced by the uploaded URL before the JSON
                    // is sent, and the send result is recorded. On upload failure, the JSON is
                    // kept with the error state. Either way the list is redrawn.
                    UpLoadPicsUtils.upLoad(ChatMessageActivity.this, finalFile, filePath, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, String result) {
                            String jsonMessage = gson.toJson(orderChat);
                            if (isSuccess) {
                                if(!TextUtils.isEmpty(messageInfo.getImageUrl()))messageInfo.setImageUrl(orderChat.getMsg());
                                else messageInfo.setFilepath(orderChat.getMsg());
                                //上传成功后发送消息
                                if (Utils.sendMessage(ChatMessageActivity.this, jsonMessage)) {
                                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                                } else {//错误状态
                                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                    messageInfo.setJsonMessage(jsonMessage);
                                }
                            } else {//错误状态
                                messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                messageInfo.setJsonMessage(jsonMessage);
                            }
                            chatAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderReciveChat messageInfo) {
        // Only events for the open order are handled; chats for other orders are ignored.
        if (messageInfo.getOrderNo().equals(orderNo)) {
            Utils.getSingleThread().execute(new Runnable() {
                @Override
                public void run() {
                    final MessageInfo info = myMessageToChatMessage(messageInfo);
                    // msgType -1 is a read-status update. The adapter's list is scanned from
                    // newest to oldest, the first match gets this update's unread count and
                    // read/unread lists, and a -100 redraw follows. Nothing is appended for an
                    // update.
                    if (messageInfo.getMsgType() == -1) {
                        initChatUsers(messageInfo);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        List<MessageInfo> messageInfoList = chatAdapter.getAllData();
                        for (int i = messageInfoList.size()-1; i >=0; i--) {
                            MessageInfo info1 = messageInfoList.get(i);
                            if(info.getMsgId().equals(info1.getMsgId())){
                                try {
                                    info1.setNoRead(info.getNoRead());
                                    info1.getNoReadUsers().clear();
                                    info1.getNoReadUsers().addAll(info.getNoReadUsers());
                                    info1.getReadUsers().clear();
                                    info1.getReadUsers().addAll(info.getReadUsers());
                                    messageInfoList.set(i,info1);
                                    chatAdapter.update(messageInfoList);
                                } catch (Exception e) {
                                }
                                break;
                            }
                            // The id check and the body check (text, image URL or file path equal
                            // to msg) apply to each item in turn. So the newest item that matches
                            // either way wins, even when an older item has the exact id.
                            if (messageInfo.getMsg().equals(info1.getContent())||messageInfo.getMsg().equals(info1.getImageUrl())||messageInfo.getMsg().equals(info1.getFilepath())) {
                                try {
                                    info1.setNoRead(info.getNoRead());
                                    info1.getNoReadUsers().clear();
                                    info1.getNoReadUsers().addAll(info.getNoReadUsers());
                                    info1.getReadUsers().clear();
                                    info1.getReadUsers().addAll(info.getReadUsers());
                                    messageInfoList.set(i,info1);
                                    chatAdapter.update(messageInfoList);
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                            }
                        });
                        mHandler.sendEmptyMessage(-100);
                        return;
                    }
                    // This matches a whole id within the comma-separated mention list.
                    if (!TextUtils.isEmpty(messageInfo.getAtList()) && ("," + messageInfo.getAtList() + ",").contains("," + Utils.myUserId + ",")) {
                        Utils.startVibrator(ChatMessageActivity.this);
                    }
                    // Ordinary incoming chats, whether they mention this user or not, are appended
                    // through mHandler with what 0.
                    Message msg = Message.obtain();
                    msg.obj = info;
                    mHandler.sendMessage(msg);
                }
            });
        }

    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SocketConnectFail bus) {
        // The failure type is shown to the user as a toast.
        Log.e("消息","bus="+bus.getFailType());
        if (bus != null) {
            Utils.showToast(this, bus.getFailType());
        }
    }


    //附加@到编辑框
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with RESULT_OK returns picked users. Each name goes into the input with
        // a trailing space and each id into atUserIds with a trailing comma, so picks 12 and 34
        // give "12,34,".
        if (requestCode == 200 && Activity.RESULT_OK == resultCode) {
            ArrayList<ChatUser> chatUsers = data.getParcelableArrayListExtra("chatUsers");
            for (ChatUser user : chatUsers) {
                editText.append(user.getName() + " ");
                atUserIds = atUserIds + user.getUserId() + ",";
            }
        }

    }


    /**
     * The top-left control goes through onBackPressed, so the detector still gets the back press
     * first.
     */
    @OnClick(R.id.top_left_tv)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Clears Utils.readMessageList and ends the EventBus registration made in onCreate, so events
     * stop arriving here after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Utils.readMessageList!=null)Utils.readMessageList.clear();
        EventBus.getDefault().removeStickyEvent(this);// 移除黏性事件
        EventBus.getDefault().unregister(this);
    }

}
