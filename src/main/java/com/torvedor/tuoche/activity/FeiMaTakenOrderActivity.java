/*
 * Shows one accepted order's details and hosts a chat panel tied to that order. initView reads the
 * order and a type code from the launching intent, fills the detail views, picks button labels
 * from type and order status, and builds the sliding chat panel. Chat input and history are wired
 * only with a user, an order and a non-empty getFmOrderNo(). Chat messages arrive as EventBus
 * events, are converted or sent on a background executor, and return through mHandler, which
 * appends them to messageInfos and chatAdapter. Cancel and confirm pass the order to a photo
 * screen and close this one.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.torvedor.chatMessage.FullImageActivity;
import com.torvedor.chatMessage.MsgNoReadActivity;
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
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.ChatUser;
import com.torvedor.tuoche.entity.FullImageInfo;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.util.Constants;
import com.torvedor.tuoche.util.GlobalOnItemClickManagerUtils;
import com.torvedor.tuoche.util.MD5Utils;
import com.torvedor.tuoche.util.MediaManager;
import com.torvedor.tuoche.util.OpenLocalMapUtil;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.mancj.slideup.SlideUp;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 已接订单的界面
 */
public class FeiMaTakenOrderActivity extends BaseActivity {
    /**
     * These fields are filled by the ViewBinder during ButterKnife.bind in onCreate and set back
     * to null by ButterKnife.unbind in onDestroy, so none of them may be used before binding or
     * after destruction.
     */
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_title_bar_msg)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_feima_accept_order_type)
    TextView tvFeimaAcceptOrderType;
    @Bind(R.id.tv_feima_accept_order_no)
    TextView tvFeimaAcceptOrderNo;
    @Bind(R.id.tv_feima_accept_order_time)
    TextView tvFeimaAcceptOrderTime;
    @Bind(R.id.tv_feima_accept_order_accept_time)
    TextView tvFeimaAcceptOrderAcceptTime;
    @Bind(R.id.tv_feima_accept_order_help_car)
    TextView tvFeimaAcceptOrderHelpCar;
    @Bind(R.id.tv_feima_accept_order_help_car_no)
    TextView tvFeimaAcceptOrderHelpCarNo;
    @Bind(R.id.tv_feima_accept_order_marks)
    TextView tvFeimaAcceptOrderMarks;
    @Bind(R.id.tv_feima_send_people_info)
    TextView tvFeimaSendPeopleInfo;
    @Bind(R.id.tv_feima_start_address)
    NewMarqueeTextView tvFeimaStartAddress;
    @Bind(R.id.tv_feima_reciver_people_info)
    TextView tvFeimaReciverPeopleInfo;
    @Bind(R.id.tv_feima_end_address)
    NewMarqueeTextView tvFeimaEndAddress;//终点地址
    @Bind(R.id.ll_fei_ma_reciver_info)
    RelativeLayout llFeiMaReciverInfo;
    @Bind(R.id.btn_feima_taken_confirm)
    TextView btnFeiMaTakenConfirm;//确认
    @Bind(R.id.btn_feima_taken_cancel)
    TextView btnFeimaTakenCancel;
    @Bind(R.id.tv_feima_accept_order_price)
    TextView tvFeimaAcceptOrderPrice;
    @Bind(R.id.tv_feima_accept_order_status)
    TextView tvFeimaAcceptOrderStatus;
    @Bind(R.id.chat_view)// 对话框整体
            View chatView;
    @Bind(R.id.chat_list)//聊天记录列表
            EasyRecyclerView chatList;
    @Bind(R.id.emotion_voice)// 声音
            ImageView emotionVoice;
    @Bind(R.id.edit_text)// 输入内容
            EditText editText;
    @Bind(R.id.voice_text)// 按住说话
            TextView voiceText;
    @Bind(R.id.emotion_button)// 表情
            ImageView emotionButton;
    @Bind(R.id.emotion_add)// 功能
            ImageView emotionAdd;
    @Bind(R.id.emotion_send)// 发送消息
            StateButton emotionSend;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @Bind(R.id.tv_driver_pay_status)
    TextView tvDriverPayStatus;
    @Bind(R.id.btn_feima_end_local)
    RelativeLayout btnFeimaEndLocal;
    @Bind(R.id.rl_feima_audit_note)
    RelativeLayout rlFeimaAuditNote;
    @Bind(R.id.tv_feima_audit_note)
    TextView tvFeimaAuditNote;
    /**
     * fragments, adapter, the two chat fragments, mDetector and layoutManager are created only in
     * initWidget, so they stay null whenever the chat is not set up.
     */
    private ArrayList<Fragment> fragments;
    /**
     * from is read only in the outgoing-message handler, where the value "boss" selects user group
     * 33 and any other value selects group 2.
     */
    private String from;
    private OrderBean orderBean;
    /**
     * type comes from the intent extra "type" and defaults to 0; the values 4 and 5 switch the
     * confirm button to the photo-modify flow.
     */
    private int type;
    private CommonFragmentPagerAdapter adapter;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private EmotionInputDetector mDetector;
    private LinearLayoutManager layoutManager;
    /**
     * animView holds the voice bubble image that is currently animating, and res holds the static
     * icon to restore on it. Both persist between clicks, so the next voice click can reset the
     * previous bubble.
     */
    private ImageView animView;
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;

    private SlideUp slideUp;
    /**
     * Holds the comma-terminated ids of users picked for a mention, such as "7,9,". It is filled
     * in onActivityResult and cleared when the next outgoing message takes it.
     */
    private String atUserIds = "";

    /**
     * The handler is created with the activity on the main thread. The background tasks below
     * therefore route every list and adapter change through it instead of touching views from the
     * executor.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MessageInfo info = (MessageInfo) msg.obj;
            // -100 only repaints the existing rows after read counts or send states change.
            // Messages from Message.obtain() have what == 0 and fall to the last branch, which
            // appends the message to messageInfos and the adapter.
            if (msg.what == -100) { // 更新未读人数的通知
                chatAdapter.notifyDataSetChanged();
                // Keeps the newest row in view after each repaint.
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                Log.e("消息", "更新未读人数通知");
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
    /**
     * Decides whether the chat panel starts open; it is read from the intent extra "showMsg".
     */
    private boolean showChat = false;

    /**
     * Callbacks from ChatAdapter rows, given adapter positions. onImageClick and onVoiceClick use
     * those positions to index messageInfos, which relies on both lists being appended in the same
     * order.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
        }

        @Override
        public void onImageClick(View view, int position) {  //图片点击
            // Gathers the tapped view's on-screen x and y, its width and height, and the image URL
            // into one FullImageInfo.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(position).getImageUrl());
            Log.e("消息", "点击图片" + messageInfos.get(position).getImageUrl());
            // The event is posted sticky before startActivity, so FullImageActivity can still
            // receive it when it registers after this post has already happened.
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(FeiMaTakenOrderActivity.this, FullImageActivity.class));
            // Passing 0 for both animations turns off the default activity transition.
            overridePendingTransition(0, 0);
        }

        @Override //语音点击
        public void onVoiceClick(ImageView imageView, final int position) { // 语音点击
            // Restores the previously animating bubble to the static icon chosen on the previous
            // click before a new animation starts.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }

            // Type 1 uses the left-side animation and icon, and type 2 uses the right-side pair.
            // Any other type keeps the pair left by the previous click.
            switch (messageInfos.get(position).getType()) {
                case 1: // 左侧消息
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case 2: // 右侧消息
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
                default:
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast requires the resource set just above to inflate to an AnimationDrawable, as
            // both voice_left and voice_right must.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            MediaManager.playSound(messageInfos.get(position).getFilepath(),
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // animView and res are read when playback ends, not when it starts, so
                            // they refer to whichever bubble was tapped last.
                            animView.setImageResource(res);
                        }
                    });
        }

        @Override // 判断多少人未读
        public void onNoReadClick(int position) {
            // Reads the row from chatAdapter.getItem rather than messageInfos, and hands its
            // unread and read user lists to MsgNoReadActivity as parcelable extras.
            MessageInfo messageInfo = chatAdapter.getItem(position);
            Log.e("类型", "viewType=" + chatAdapter.getViewType(position));
            Intent intent = new Intent(FeiMaTakenOrderActivity.this, MsgNoReadActivity.class);
            intent.putParcelableArrayListExtra("noRead", messageInfo.getNoReadUsers());
            intent.putParcelableArrayListExtra("read", messageInfo.getReadUsers());
            startActivity(intent);

        }

        @Override
        public void onLocationClick(int position) { // 位置点击
            MessageInfo messageInfo = chatAdapter.getItem(position);
            AddressBean addressBean = messageInfo.getAddressBean();
            // Location rows carry an AddressBean; for any other row the bean is null and the click
            // is only logged.
            if (addressBean != null) {
                // The map label is the city name followed by the title, or by the text when the
                // title is empty. For example, city C with an empty title and text T gives CT.
                OpenLocalMapUtil.openGaoDeMap(FeiMaTakenOrderActivity.this, addressBean.getLatitude(),
                        addressBean.getLongitude(), addressBean.getCityName() + (TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() :
                                addressBean.getTitle()));
            } else {
                Log.e("消息", "点击了消息 addrbean=null");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids resolve. The EventBus
        // registration pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_ma_taken_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects the chat socket on every resume, including the first, but only when userBean is
        // set; the current user's id is passed.
        if (userBean != null) {
            Utils.connectSocket(getApplicationContext(), userBean.getId());
        }
    }

    private void initView() {
        Intent intent = getIntent();
        // Both extras are read before any view is filled. The orderInfo extra must be a
        // Serializable OrderBean.
        type = intent.getIntExtra("type", 0);
        orderBean = (OrderBean) intent.getSerializableExtra("orderInfo");

        // Type 3 leaves the layout defaults. Types 4 and 5 are handled identically: they hide
        // cancel, relabel confirm for photo editing, and show the audit-note row only when the
        // note is non-empty.
        if (type == 3) {


        } else if (type == 4) {
            btnFeimaTakenCancel.setVisibility(View.GONE);
            btnFeiMaTakenConfirm.setText("修改图片");
            if (!TextUtils.isEmpty(orderBean.getAuditNote())) {
                rlFeimaAuditNote.setVisibility(View.VISIBLE);
                tvFeimaAuditNote.setText(orderBean.getAuditNote());
            }
        } else if (type == 5) {
            btnFeimaTakenCancel.setVisibility(View.GONE);
            btnFeiMaTakenConfirm.setText("修改图片");
            if (!TextUtils.isEmpty(orderBean.getAuditNote())) {
                rlFeimaAuditNote.setVisibility(View.VISIBLE);
                tvFeimaAuditNote.setText(orderBean.getAuditNote());
            }
        }
        tvTitleBarTitle.setText("订单详情");
        // All detail text below is filled only when an order was passed; without one, the views
        // keep their layout text.
        if (null != orderBean) {
            tvFeimaAcceptOrderType.setText(orderBean.getHelpType());
            tvFeimaAcceptOrderNo.setText(orderBean.getOrderNo());
            tvFeimaAcceptOrderTime.setText(orderBean.getInsDt());
            tvFeimaAcceptOrderAcceptTime.setText(orderBean.getAcceptDt());
            tvFeimaAcceptOrderStatus.setText("订单状态: " + orderBean.getOrderStatusText());
            // Remarks join the customer note, the audit note and the cancel note in that order.
            // Empty parts are skipped, and a newline goes only between parts that are present. For
            // example, note A with no audit note and cancel note C gives A, a newline, then C.
            StringBuffer marks = new StringBuffer();
            if (!TextUtils.isEmpty(orderBean.getNote())) { // 客户留言
                marks.append(orderBean.getNote());
            }
            if (!TextUtils.isEmpty(orderBean.getAuditNote())) { // 审核失败
                if (marks.length() == 0) {
                    marks.append(orderBean.getAuditNote());
                } else {
                    marks.append("\n");
                    marks.append(orderBean.getAuditNote());
                }
            }
            if (!TextUtils.isEmpty(orderBean.getCancelNote())) { // 订单取消
                if (marks.length() == 0) {
                    marks.append(orderBean.getCancelNote());
                } else {
                    marks.append("\n");
                    marks.append(orderBean.getCancelNote());
                }
            }

            // getPayMode returns a Boolean that may be null. Both null and false show the unpaid
            // text; only true shows paid.
            if (orderBean.getPayMode() == null) {
                tvDriverPayStatus.setText("未支付");
            } else {
                tvDriverPayStatus.setText(orderBean.getPayMode() ? "已支付" : "未支付");
            }
            tvFeimaAcceptOrderMarks.setText("备注: " + marks.toString());
            // The price is getCompletePrice() placed after a currency sign, with no number
            // formatting applied.
            tvFeimaAcceptOrderPrice.setText("￥" + orderBean.getCompletePrice());
            // Name and "(tel)" are each left out when empty. Name N with tel T shows N(T), a tel
            // alone shows (T), and neither gives empty text.
            tvFeimaSendPeopleInfo.setText((TextUtils.isEmpty(orderBean.getSenderName()) ? "" : orderBean.getSenderName()) +
                    (TextUtils.isEmpty(orderBean.getSenderTel()) ? "" : "(" + orderBean.getSenderTel() + ")"));
            tvFeimaStartAddress.setText(orderBean.getStartCity() + orderBean.getStartAddr());
            // When getTrail() is false, the receiver block and the end-location button are hidden,
            // and the end address text is never set.
            if (orderBean.getTrail()) {
                tvFeimaReciverPeopleInfo.setText((TextUtils.isEmpty(orderBean.getReceiverName()) ? "" : orderBean.getReceiverName()) +
                        (TextUtils.isEmpty(orderBean.getReceiverTel()) ? "" : "(" + orderBean.getReceiverTel() + ")"));
                tvFeimaEndAddress.setText(orderBean.getEndCity() + orderBean.getEndAddr());
            } else {
                llFeiMaReciverInfo.setVisibility(View.GONE);
                btnFeimaEndLocal.setVisibility(View.GONE);
            }
            tvFeimaAcceptOrderHelpCar.setText(orderBean.getCarType());
            tvFeimaAcceptOrderHelpCarNo.setText(TextUtils.isEmpty(orderBean.getCarPlate()) ? "" : orderBean.getCarPlate());
            // This runs after the type branch, so for these three statuses it replaces any label
            // set there; other statuses keep the earlier label. getOrderStatus must not return
            // null, because a switch on a null String throws.
            switch (orderBean.getOrderStatus()) {
                case "doing":
                    btnFeiMaTakenConfirm.setText("司机到达现场");
                    break;
                case "arrive":
                    // For arrive, the label depends on getFeimaType: "1" shows the completed text,
                    // "2" shows the trailer-loading step, and any other value leaves the label
                    // unchanged.
                    if ("1".equals(orderBean.getFeimaType())) {
                        btnFeiMaTakenConfirm.setText("订单已完成");
                    } else if ("2".equals(orderBean.getFeimaType())) {
                        btnFeiMaTakenConfirm.setText("拖车上板");
                    }
                    break;
                case "upper":
                    btnFeiMaTakenConfirm.setText("订单已完成");
                    break;
            }
        }
        // initSlideUp runs for every order, so slideUp is set after initView even when the chat
        // widgets are not.
        initSlideUp();

        // Chat needs all three conditions: a logged-in user, an order, and a non-empty
        // getFmOrderNo(). Only then is the message icon shown and initWidget run, which also sets
        // orderNo.
        if (userBean != null && orderBean != null && !TextUtils.isEmpty(orderBean.getFmOrderNo())) {
            ivTitleBarRight.setVisibility(View.VISIBLE);
            ivTitleBarRight.setBackgroundResource(R.mipmap.icon_msg2);
            initWidget();
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_msg, R.id.btn_feima_send_phone,
            R.id.btn_feima_reciver_phone, R.id.btn_feima_start_local, R.id.btn_feima_end_local,
            R.id.btn_feima_taken_cancel, R.id.btn_feima_taken_confirm, R.id.btn_feima_add_wheels, R.id.btn_feima_modify_cost})
    public void onClick(View view) {
        Intent intent;
        // A single handler serves every id listed in @OnClick; the ViewBinder attaches it to each
        // of those ids.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_msg:
                if (slideUp != null) {
                    slideUp.toggle();
                    Utils.aDDMsgNumb(orderNo,true);
                }
                break;
            case R.id.btn_feima_send_phone: // 拨打电话
                // The call and map actions read orderBean directly and require it to be non-null.
                Utils.startCall(this, orderBean.getSenderTel());
                break;
            case R.id.btn_feima_reciver_phone:
                Utils.startCall(this, orderBean.getReceiverTel());
                break;
            case R.id.btn_feima_start_local:
                OpenLocalMapUtil.openGaoDeMap(this, orderBean.getStartLat(), orderBean.getStartLng(), orderBean.getStartAddr());
                Log.e("订单", "点击起点");
                break;
            case R.id.btn_feima_end_local:
                OpenLocalMapUtil.openGaoDeMap(this, orderBean.getEndLat(), orderBean.getEndLng(), orderBean.getEndAddr());
                Log.e("订单", "点击终点");
                break;
            case R.id.btn_feima_add_wheels: // 加小轮
                // Add-wheels and modify-cost open their screens on top and keep this one open,
                // unlike cancel and confirm.
                startActivity(new Intent(this, AddWheelsActivity.class).putExtra("order", orderBean));
                break;
            case R.id.btn_feima_modify_cost: // 修改费用
                startActivity(new Intent(this, ModifyCostActivity.class).putExtra("order", orderBean));
                break;
            case R.id.btn_feima_taken_cancel: // 取消
                intent = new Intent(FeiMaTakenOrderActivity.this, TakePhotoActivity.class);
                // The status is changed on this bean before it is put into the intent, so
                // TakePhotoActivity receives "apply". finish then closes this screen.
                orderBean.setOrderStatus("apply");
                intent.putExtra("order", orderBean);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_feima_taken_confirm:
                // Types 4 and 5 go to the photo-modify screen. Every other type, including 0 when
                // no extra was passed, goes to TakePhotoActivity with the status unchanged.
                if (type == 5 || type == 4) { // 修改图片
                    intent = new Intent(FeiMaTakenOrderActivity.this, FeiMaOrderModifyPhotoActivity.class);
                    intent.putExtra("order", orderBean);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(FeiMaTakenOrderActivity.this, TakePhotoActivity.class);
                    intent.putExtra("order", orderBean);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    // 初始化对话界面
    private void initSlideUp() {
        showChat = getIntent().getBooleanExtra("showMsg", false);
        // The panel is the bound chatView, anchored to the bottom of the screen. showChat decides
        // whether it starts shown or hidden, and logging is off.
        slideUp = new SlideUp.Builder(chatView)
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(false)
                .withStartState(showChat ? SlideUp.State.SHOWED : SlideUp.State.HIDDEN)
                .build();
    }

    // 初始化 发送消息和表情的面板
    private void initWidget() {
        // orderNo is assigned here; both the incoming-message filter and every outgoing message
        // depend on it.
        orderNo = orderBean.getFmOrderNo();
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        // Page 0 holds the emotion fragment and page 1 the function fragment, and the pager opens
        // on page 0.
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The detector is given the panel, the pager, the list, the text box and the emotion, add,
        // send and voice controls. Its hide methods are called from the scroll listener below.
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
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.attachToEditText(editText);
        // chatAdapter is created here, so mHandler and the event methods that use it depend on
        // initWidget having run.
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        // When a scroll stops, the adapter's pending handler work is cleared and every row is
        // refreshed. When a drag starts, the same work is cleared and the emotion panel and soft
        // keyboard are closed.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 正在被外部拖拽,一般为用户正在用手指滚动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.addItemClickListener(itemClickListener);
        // The item click listener is attached before LoadData fills the list.
        LoadData(chatList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with result -1, which is RESULT_OK, comes back from the mention picker.
        // Each picked user adds "name " to the text box and "id," to atUserIds, so users 7 and 9
        // yield "7,9,".
        if (requestCode == 200 && -1 == resultCode) { //@某人 返回
            ArrayList<ChatUser> chatUsers = data.getParcelableArrayListExtra("chatUsers");
            for (ChatUser chatUser : chatUsers) {
                editText.append(chatUser.getName() + " ");
                atUserIds += chatUser.getUserId() + ",";
            }
        }
    }

    /**
     * EventBus 订阅 方法  --- Socket建立
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SocketConnectFail myMessageInfo) {
        // Logs the failure type carried by the event and shows it to the user as a toast.
        Log.e("消息", "bus=" + myMessageInfo.getFailType());
        if (myMessageInfo != null) {
            Utils.showToast(this, myMessageInfo.getFailType());
        }
    }

    /**
     * EventBus 订阅 方法  --- 接收的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderReciveChat messageInfo) {
        // Only events whose order number equals this screen's orderNo are handled; all others are
        // ignored.
        if (messageInfo.getOrderNo().equals(orderNo)) { // 当前订单的消息
            Utils.getSingleThread().execute(new Runnable() {
                @Override
                public void run() {
                    // The conversion runs on the executor from Utils.getSingleThread, so no view
                    // or adapter is touched directly in this runnable; results go back through
                    // mHandler.
                    final MessageInfo info = Utils.myMessageToChatMessage(messageInfo, userBean);
                    // Type -1 is a read-count update, not a new message. initChatUsers runs with
                    // it here, and the matching row is updated on the handler thread. The -100
                    // message queued next runs after that post, so the repaint sees the updated
                    // row.
                    if (messageInfo.getMsgType() == -1) { // 更新未读人数
                        initChatUsers(messageInfo);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        List<MessageInfo> list = chatAdapter.getAllData();
                        // Searches from the newest row backwards and stops at the first row that
                        // either has the same message id or has content, image URL or file path
                        // equal to the event's text. Only that row's unread count and its unread
                        // and read user lists are replaced.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            MessageInfo info1 = list.get(i);
                            if (info.getMsgId().equals(info1.getMsgId())) {
                                try {
                                    info1.setNoRead(info.getNoRead());
                                    info1.getNoReadUsers().clear();
                                    info1.getNoReadUsers().addAll(info.getNoReadUsers());
                                    info1.getReadUsers().clear();
                                    info1.getReadUsers().addAll(info.getReadUsers());
                                    // 更新
                                    list.set(i, info1);
                                    chatAdapter.update(list);
                                } catch (Exception e) {
                                }
                                break;
                            } else {
                                if (messageInfo.getMsg().equals(info1.getContent()) ||
                                        messageInfo.getMsg().equals(info1.getImageUrl()) ||
                                        messageInfo.getMsg().equals(info1.getFilepath())) {
                                    try {
                                        info1.setNoRead(info.getNoRead());
                                        info1.getNoReadUsers().clear();
                                        info1.getNoReadUsers().addAll(info.getNoReadUsers());
                                        info1.getReadUsers().clear();
                                        info1.getReadUsers().addAll(info.getReadUsers());
                                        list.set(i, info1);
                                        chatAdapter.update(list);
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                            }

                        }
                            }
                        });
                        mHandler.sendEmptyMessage(-100);
                    } else { // 新的消息
                        // The device vibrates only when the mention list is non-empty and contains
                        // the current user's id; the message is shown either way. For example, the
                        // list "3,12" becomes ",3,12,", which matches id 12 but not 1 or 2.
                        if (!TextUtils.isEmpty(messageInfo.getAtList())) {
                            // This matches a whole id within the comma-separated id list.
                            if (("," + messageInfo.getAtList() + ",").contains("," + Utils.myUserId + ",")) { // @你
                                Utils.startVibrator(FeiMaTakenOrderActivity.this);
                            }
                        }
                        // Added to messageInfos and the adapter together in the handler, which
                        // keeps both in the same order.
                        Message message = Message.obtain();
                        message.obj = info;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * EventBus 订阅 方法  --- 发送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageInfo myMessageInfo) {
        // Outgoing MessageInfo events are prepared and sent on the executor from
        // Utils.getSingleThread rather than on the delivering thread.
        Utils.getSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                final OrderReciveChat orderChat = new OrderReciveChat();
                // Pending mentions ride on this message only and are then cleared, so the next
                // message carries none.
                if (!TextUtils.isEmpty(atUserIds)) { // @其他人
                    orderChat.setAtList(atUserIds);
                    atUserIds = "";
                }
                // from selects the user group sent with the message (33 or 2) and the header value
                // stored on the item.
                if ("boss".equals(from)) {
                    orderChat.setUserGroup(33);
                    myMessageInfo.setHeader("2131558654");
                } else {
                    orderChat.setUserGroup(2);
                    myMessageInfo.setHeader("2131558656");
                }
                // The item is stamped as the current user's type-2 message in the sending state,
                // then queued to mHandler with what 0, so it appears before the send result is
                // known. Later setSendState calls change this same object and show at the next
                // -100 repaint.
                myMessageInfo.setTimeStamp(System.currentTimeMillis());
                myMessageInfo.setName(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() :
                        userBean.getNick());
                myMessageInfo.setType(2);
                myMessageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
                Message message = Message.obtain();
                message.obj = myMessageInfo;
                mHandler.sendMessage(message);
                // onChatUserList becomes the item's unread list only after the item has been
                // queued for display.
                myMessageInfo.setNoReadUsers(onChatUserList);
                orderChat.setOrderNo(orderNo);
                orderChat.setUserId(userBean.getId());
                // Message types sent are 5 for location, 1 for text, 2 for image and 3 for voice.
                // The branches are checked in that order, so an item with both an address and text
                // goes out as a location.
                if (myMessageInfo.getAddressBean() != null) {//发送位置
                    orderChat.setMsgType(5);
                    AddressBean addressBean = myMessageInfo.getAddressBean();
                    // The coordinates are converted with gaoDe2BaiDuLocal and written back into
                    // the same AddressBean, so the item on screen also holds the converted values.
                    // The message body is that bean serialised as JSON.
                    LatLng latLng = OpenLocalMapUtil.gaoDe2BaiDuLocal(addressBean.getLatitude(), addressBean.getLongitude());
                    addressBean.setLatitude(latLng.latitude);
                    addressBean.setLongitude(latLng.longitude);
                    myMessageInfo.setAddressBean(addressBean);
                    orderChat.setMsg(gson.toJson(myMessageInfo.getAddressBean()));
                    String json = gson.toJson(orderChat);
                    // On failure, the full JSON is kept on the item with setJsonMessage alongside
                    // the error state; on success only the state changes.
                    if (Utils.sendMessage(getApplication(), json)) { // 成功
                        myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else { // 失败
                        myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        myMessageInfo.setJsonMessage(json);
                    }
                    mHandler.sendEmptyMessage(-100);
                } else if (!TextUtils.isEmpty(myMessageInfo.getContent())) { // 文本消息
                    orderChat.setMsgType(1);
                    orderChat.setMsg(myMessageInfo.getContent());
                    String json = gson.toJson(orderChat);
                    if (Utils.sendMessage(FeiMaTakenOrderActivity.this, json)) { // 成功
                        myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else { // 失败
                        myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        myMessageInfo.setJsonMessage(json);
                    }
                    // The text branch handles its send result the same way as the location branch,
                    // then repaints through the -100 message.
                    mHandler.sendEmptyMessage(-100);
                } else { // 图片和语音消息
                    // Images and voice are uploaded first, and the chat message is sent only from
                    // the upload callback.
                    File file = null;
                    String filePath = null;
                    if (!TextUtils.isEmpty(myMessageInfo.getImageUrl())) { // 发送图片
                        Log.e("消息", myMessageInfo.getImageUrl());
                        orderChat.setMsgType(2);
                        file = new File(myMessageInfo.getImageUrl());
                        // The upload key is the current millis, then the MD5 of orderNo, then
                        // orderNo with .jpg; order X at time t gives t/md5(X)/X.jpg. Voice uses
                        // the recorded file's own name instead.
                        filePath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" +
                                "" + orderNo + ".jpg";
                    } else if (!TextUtils.isEmpty(myMessageInfo.getFilepath())) { // 发送语音
                        orderChat.setMsgType(3);
                        orderChat.setMsg(myMessageInfo.getFilepath());
                        file = new File(myMessageInfo.getFilepath());
                        filePath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + file.getName();
                        orderChat.setMsgType(3);
                        orderChat.setDuration(myMessageInfo.getVoiceTime() / 1000);
                    }
                    // The body is set to the public URL before uploading, which replaces the local
                    // path set for voice just above. If neither an image nor a file path is set,
                    // file and filePath stay null.
                    orderChat.setMsg(com.torvedor.tuoche.manager.Const.getImageURL() + "/" + filePath);
                    UpLoadPicsUtils.upLoad(FeiMaTakenOrderActivity.this, file, filePath, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, String result) { // 向又拍上传自己的图片
                            // The JSON is built once before the checks, so both failure cases keep
                            // the same body on the item.
                            String json = gson.toJson(orderChat);
                            // After a successful upload, the item's local path is swapped for the
                            // remote URL, so the row then refers to the uploaded copy.
                            if (isSuccess) { // 上传又拍成功
                                if (!TextUtils.isEmpty(myMessageInfo.getImageUrl())) {//发送图片
                                    myMessageInfo.setImageUrl(orderChat.getMsg());
                                } else { // 发送语音
                                    myMessageInfo.setFilepath(orderChat.getMsg());
                                }
                                if (Utils.sendMessage(FeiMaTakenOrderActivity.this, json)) { // 是否发送成功
                                    myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                                } else { // 失败
                                    myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                    myMessageInfo.setJsonMessage(json);
                                }
                            } else { // 上传失败
                                myMessageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                myMessageInfo.setJsonMessage(json);
                            }

                            // Rows are repainted directly from the upload callback rather than
                            // through mHandler.
                            chatAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued appends and repaints so that none of them reach the views that unbind is
        // about to clear.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        // Stops all three onEventMainThread methods from receiving further events.
        EventBus.getDefault().unregister(this);
    }
}
