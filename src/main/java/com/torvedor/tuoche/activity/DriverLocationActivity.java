/*
 * Shows an order's driver on an AMap map while a background loop polls the server for the driver's
 * position, and hosts a chat for the order inside a sliding drawer. onResume starts MyThread,
 * which calls getData every five seconds; each reply is converted to map coordinates and kept in
 * the two-slot points list, then either starts a driving-route search, whose callback draws the
 * route and calls movePoint, or places a static car marker. Incoming and outgoing chat messages
 * arrive through EventBus, are processed on Utils' single background thread, and reach the list
 * through mHandler on the main thread. onPause stops the poller that onResume recreates.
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
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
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
import com.torvedor.tuoche.entity.DriverLoctionBean;
import com.torvedor.tuoche.entity.FullImageInfo;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.MySlidingDrawer;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.entity.customview.NodeProgressBar;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Constants;
import com.torvedor.tuoche.util.DrivingRouteOverlay;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class DriverLocationActivity extends BaseActivity implements AMap.OnMapLoadedListener
        , LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener {


    @Bind(R.id.mv_view_location_map)
    MapView mvViewLocationMap;
    @Bind(R.id.tv_driver_name)
    TextView tvDriverName;
    @Bind(R.id.nmt_order_start)
    NewMarqueeTextView nmtOrderStart;
    @Bind(R.id.nmt_order_end)
    NewMarqueeTextView nmtOrderEnd;
    @Bind(R.id.chat_view)
    View chatView;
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
    private AMap aMap;
    private Marker myCarMarker;
    private BitmapDescriptor icon;
    private Gson gson;
    private EmotionInputDetector mDetector;
    private ArrayList<Fragment> fragments;
    private CommonFragmentPagerAdapter adapter;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    @Bind(R.id.sd_view)
    MySlidingDrawer sdView;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.tv_driver_car_plate)
    TextView tvDriverCarPlate;
    @Bind(R.id.tv_driver_car_type)
    TextView tvDriverCarType;
    @Bind(R.id.tv_accept_order_time)
    TextView tvAcceptOrderTime;
    @Bind(R.id.tv_driver_status)
    TextView tvDriverStatus;
    @Bind(R.id.chat_input_view)
    View chatInputView;
    @Bind(R.id.node_progress_bar) NodeProgressBar nodeProgressBar;
    @Bind(R.id.ll_end_local) LinearLayout llEndLocal;

    /**
     * Cleared after the first successful fix, so the camera centres on the device once; later
     * fixes are not forwarded at all.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards a fix only while this
     * is non-null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    //记录点的经纬度

    private double endLat;
    /**
     * endLat and endLng are overwritten on each poll with either the order's end or its start. A
     * value of 0 means unknown and switches getData to the static marker instead of a route
     * search.
     */
    private double endLng;
    private double startLat;
    private double startLng;
    /**
     * Holds at most two driver positions, oldest first. It is recreated empty in each onResume, so
     * no animation spans a pause.
     */
    private List<LatLng> points;
    private RouteSearch routeSearch;
    /**
     * Passed as the mode argument of every DriveRouteQuery built in getData.
     */
    private int drivingMode = 0;//驾车模式
    /**
     * A new thread is made in each onResume because a finished Thread cannot be restarted.
     */
    private MyThread getDataThread;
    private OrderBean orderBean;
    /**
     * Read from the intent and passed on unchanged to OrderInfoActivity.
     */
    private int type;
    private SmoothMoveMarker smoothMarker;
    /**
     * Built lazily on the first poll and reused afterwards, so the order id body parameter is
     * added once.
     */
    private RequestParams params;
    private String from;
    @Bind(R.id.btn_watch_car_video) TextView btnWatchCarVideo;
    @Bind(R.id.btn_watch_video) TextView btnWatchVideo;
    private LinearLayoutManager layoutManager;
    /**
     * Voice playback state: animView is the bubble icon being animated, res is the still image to
     * put back on it, and animationRes is the animated drawable for the current bubble.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    private ImageView animView;
    /**
     * Comma-terminated user ids picked in onActivityResult, for example "7,9,". They are attached
     * to the next outgoing message and then reset to empty.
     */
    private String atUserIds = "";
    private boolean showChat = false;

    /**
     * The order matters: bind fills the fields that the map view and initView use, and the map
     * view needs onCreate with the saved state before getMap is called. Registering on EventBus
     * last means chat events arrive only after the chat widgets have been set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_location);
        ButterKnife.bind(this);
        mvViewLocationMap.onCreate(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        gson = new Gson();
        // Guards setUpMap so the location source and the smooth marker are created once per map.
        if (aMap == null) {
            aMap = mvViewLocationMap.getMap();
            setUpMap();
        }
        Intent intent = getIntent();
        // The "orderInfo" extra is dereferenced immediately below, so callers must always supply
        // it.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            orderBean = (OrderBean) intent.getSerializableExtra("orderInfo");
            showChat = intent.getBooleanExtra("showMsg", false);
            // The route listener is registered before any poll can start, because getData relies
            // on routeSearch.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            startLat = orderBean.getStartLat();
            startLng = orderBean.getStartLng();
            endLat = orderBean.getEndLat();
            endLng = orderBean.getEndLng();
            // Each label is zone followed by address, with a missing part treated as empty; for
            // example, zone Z with a null address gives Z. If both end parts are empty, the end
            // row is hidden.
            String start = TextUtils.isEmpty(orderBean.getStartZone()) ? "" : orderBean.getStartZone();
            String startName = TextUtils.isEmpty(orderBean.getStartAddr()) ? "" : orderBean.getStartAddr();
            start += startName;
            String end = TextUtils.isEmpty(orderBean.getEndZone()) ? "" : orderBean.getEndZone();
            String endName = TextUtils.isEmpty(orderBean.getEndAddr()) ? "" : orderBean.getEndAddr();
            end += endName;
            nmtOrderStart.setText(start);
            nmtOrderEnd.setText(end);
            if(TextUtils.isEmpty(end)){
                llEndLocal.setVisibility(View.GONE);
            }
            tvDriverName.setText(TextUtils.isEmpty(orderBean.getAcceptName()) ? "无" : orderBean.getAcceptName());
            tvAcceptOrderTime.setText(orderBean.getAcceptDt());
            tvDriverCarPlate.setText(TextUtils.isEmpty(orderBean.getAcceptPlate()) ? "暂无" : orderBean.getAcceptPlate());
            UserBean userInfo = Utils.getUserInfo(this);
            initSlideUp();
            // Chat is set up only for a logged-in user and an order with a non-empty FmOrderNo.
            // Otherwise initWidget is skipped and orderNo and chatAdapter stay unset.
            if (userInfo != null && orderBean != null && !TextUtils.isEmpty(orderBean.getFmOrderNo())) {
                initWidget();
            }
            initStepView();
        }
    }

    /**
     * Builds the five-node progress bar with fixed defaults: the first two nodes in state 3,
     * driver-taking in state 4, and the last two in state 1. The order status string then
     * overrides some of those defaults.
     */
    private void initStepView() {
        List<NodeProgressBar.Node> nodeList = new ArrayList<>();
        NodeProgressBar.Node node_taking = new NodeProgressBar.Node();
        node_taking.nodeState = 3;
        node_taking.nodeAfterLineState = 0;
        node_taking.bottomTxt = "平台已接单";
        nodeList.add(node_taking);
        NodeProgressBar.Node node_plat_dispatch = new NodeProgressBar.Node();
        node_plat_dispatch.nodeState = 3;
        node_plat_dispatch.nodeAfterLineState = 0;
        node_plat_dispatch.bottomTxt = "平台调度";
        nodeList.add(node_plat_dispatch);
        NodeProgressBar.Node node_driver_taking = new NodeProgressBar.Node();
        node_driver_taking.nodeState = 4;
        node_driver_taking.nodeAfterLineState = 0;
        node_driver_taking.bottomTxt = "司机接单";
        nodeList.add(node_driver_taking);
        NodeProgressBar.Node node_driver_arrive = new NodeProgressBar.Node();
        node_driver_arrive.nodeState = 1;
        node_driver_arrive.nodeAfterLineState = 1;
        node_driver_arrive.bottomTxt = "司机到达";
        nodeList.add(node_driver_arrive);
        NodeProgressBar.Node node_finish = new NodeProgressBar.Node();
        node_finish.nodeState = 1;
        node_finish.nodeAfterLineState = 1;
        node_finish.bottomTxt = "完成订单";
        nodeList.add(node_finish);
        String status = orderBean.getOrderStatus();
        // "upper" puts the last three nodes into the same state as the first two. "arrive" and
        // "doing" each mark one node as state 2 with numbText 120 and post a -200 tick one second
        // later. mHandler decrements numbText once per second, so the node reaches state 4 after
        // about 120 seconds. Any other status keeps the defaults.
        switch (status) {
            case "upper":
                node_driver_taking.nodeState = 3;
                node_driver_taking.nodeAfterLineState = 0;
                node_driver_arrive.nodeState = 3;
                node_driver_arrive.nodeAfterLineState = 0;
                node_finish.nodeState = 3;
                node_finish.nodeAfterLineState = 0;
                break;
            case "arrive":
                node_driver_taking.nodeState = 3;
                node_driver_taking.nodeAfterLineState = 0;
                node_driver_arrive.nodeState = 2;
                node_driver_arrive.nodeAfterLineState = 0;
                node_driver_arrive.numbText = 120;
                Message driver_arrive = mHandler.obtainMessage();
                driver_arrive.obj = node_driver_arrive;
                driver_arrive.what = -200;
                mHandler.sendMessageDelayed(driver_arrive, 1000);
                break;
            case "doing":
                node_driver_taking.nodeState = 2;
                node_driver_taking.nodeAfterLineState = 0;
                node_driver_taking.numbText = 120;
                Message driver_taking = mHandler.obtainMessage();
                driver_taking.obj = node_driver_taking;
                driver_taking.what = -200;
                mHandler.sendMessageDelayed(driver_taking, 1000);
                break;
            default:
                break;
        }
        nodeProgressBar.setNodeList(nodeList);
        // A click on any node, whatever its position, dials the driver's number or shows a toast
        // when the order has none.
        nodeProgressBar.setOnClickListener(new NodeProgressBar.OnClickListener() {
            @Override
            public void onCircleClick(int position) {
                Log.e("节点", "点击位置:" + position);
                if(TextUtils.isEmpty(orderBean.getAcceptTel())){
                    ToastUtil.show("暂无司机号码");
                }else{
                    Utils.startCall(DriverLocationActivity.this,orderBean.getAcceptTel());
                }
            }
        });
    }

    /**
     * 初始化上划控件
     */
    private void initSlideUp() {
        // Reads the extra again because initSlideUp opens the drawer on its own, whether or not
        // initView's copy was used.
        showChat = getIntent().getBooleanExtra("showMsg", false);
        if (showChat) {
            sdView.open();
        }
        // The open and close listeners flip the handle arrow so it always points the way the
        // drawer will move next.
        sdView.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                ivBottomHandle.setImageResource(R.mipmap.driver_location_arr_down);
            }
        });
        sdView.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ivBottomHandle.setImageResource(R.mipmap.driver_location_arr_up);
            }
        });
        // These ids cover the clickable children inside the drawer content: both call buttons,
        // both video buttons and the progress bar.
        sdView.setTouchableIds(new int[]{R.id.btn_call_driver, R.id.btn_call_server,
                R.id.btn_watch_video,R.id.node_progress_bar,R.id.btn_watch_car_video});
    }

    /**
     * 聊天消息点击监听
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {
        }

        @Override
        public void onImageClick(View view, int position) {
            // The thumbnail's screen position and size travel in a sticky EventBus post, so
            // FullImageActivity can read them after it starts. overridePendingTransition(0, 0)
            // turns off the default activity transition.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(position).getImageUrl());
            Log.e("消息", "点击图片" + messageInfos.get(position).getImageUrl());
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(DriverLocationActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Puts the still icon back on any bubble that is still animating before a new one
            // starts, so only one bubble animates at a time.
            if (null != animView) {
                animView.setImageResource(res);
                animView = null;
            }
            // Type 1 plays the left-side animation and type 2 the right-side one; outgoing
            // messages get type 2 when they are sent. Any other type keeps the resources chosen
            // for the previous bubble.
            switch (messageInfos.get(position).getType()) {
                case 1:
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
            }
            animView = imageView;

            animView.setImageResource(animationRes);
            // The cast depends on animationRes being an animation-list drawable.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // When playback finishes, animView, which is whichever bubble is current at that
            // moment, gets its still image back.
            MediaManager.playSound(messageInfos.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animView.setImageResource(res);
                }
            });
        }


        @Override
        public void onNoReadClick(int position) {
            // Reads from chatAdapter, while the image and voice handlers read messageInfos;
            // mHandler adds every message to both lists.
            MessageInfo messageInfo = chatAdapter.getItem(position);
            Log.e("类型", "viewType=" + chatAdapter.getViewType(position));
            Intent intent = new Intent(DriverLocationActivity.this, MsgNoReadActivity.class);
            intent.putParcelableArrayListExtra("noRead", messageInfo.getNoReadUsers());
            intent.putParcelableArrayListExtra("read", messageInfo.getReadUsers());
            startActivity(intent);
        }

        @Override
        public void onLocationClick(int position) {
            AddressBean addressBean = chatAdapter.getItem(position).getAddressBean();
            if (addressBean != null) {
                // The label is the city name followed by the title, or by the text when the title
                // is empty.
                OpenLocalMapUtil.openGaoDeMap(DriverLocationActivity.this, addressBean.getLatitude(), addressBean.getLongitude(),
                        addressBean.getCityName() + (TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() : addressBean.getTitle()));
            } else {
                Log.e("消息", "点击了消息 addrbean=null");
            }
        }
    };

    private void initWidget() {
        chatList.setBackgroundColor(getResources().getColor(R.color.chat_list_bg1));
        chatInputView.setBackgroundColor(getResources().getColor(R.color.chat_list_bg1));
        // orderNo filters incoming chat in the OrderReciveChat handler and forms part of each
        // upload key.
        orderNo = orderBean.getFmOrderNo();
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The detector coordinates the emotion panel, the keyboard and the voice toggle around
        // chatList and editText.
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
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles, pending adapter callbacks are dropped and the list is
                // redrawn. When a drag starts, the emotion panel and the keyboard are hidden; the
                // fall-through into default does nothing more.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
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
        // 加载历史消息
        LoadData(chatList);
        // The two video buttons appear only when the order's accident type is 1.
        if (!TextUtils.isEmpty(orderNo)) {
            if (orderBean.getAccidentType() == 1) {
                btnWatchVideo.setVisibility(View.VISIBLE);
                btnWatchCarVideo.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 200, each chosen user's name is appended to the input and the user's id
        // to atUserIds; for example, users 7 and 9 give "7,9,".
        if (requestCode == 200 && RESULT_OK == resultCode) {
            ArrayList<ChatUser> selectUser = data.getParcelableArrayListExtra("chatUsers");
            for (ChatUser user : selectUser) {
                editText.append(user.getName() + " ");
                atUserIds += user.getUserId() + ",";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketConnectFail bus) {
        // Runs on the main thread and shows the failure type from the socket bus as a toast.
        Log.e("消息", "bus=" + bus.getFailType());
        if (bus != null) {
            Utils.showToast(this, bus.getFailType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderReciveChat messageInfo) {
        if (messageInfo.getOrderNo().equals(orderNo)) {
            // Conversion runs one at a time on a single background thread, in arrival order.
            // Adapter scans, additions and redraws are handed back through mHandler.
            Utils.getSingleThread().execute(new Runnable() {
                @Override
                public void run() {
                    final MessageInfo info = Utils.myMessageToChatMessage(messageInfo, userBean);
                    // msgType -1 carries read status rather than content. It is applied to the
                    // newest stored message with the same id or, failing that, with a content,
                    // image URL or file path equal to the incoming msg. That message's read and
                    // unread user lists are replaced, and a -100 message then redraws the list.
                    if (messageInfo.getMsgType() == -1) {
                        initChatUsers(messageInfo);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        List<MessageInfo> list = chatAdapter.getAllData();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            final MessageInfo chatMsg = list.get(i);
                            if (info.getMsgId().equals(chatMsg.getMsgId())) {
                                try {
                                    chatMsg.setNoRead(info.getNoRead());
                                    chatMsg.getNoReadUsers().clear();
                                    chatMsg.getNoReadUsers().addAll(info.getNoReadUsers());
                                    chatMsg.getReadUsers().clear();
                                    chatMsg.getReadUsers().addAll(info.getReadUsers());
                                    list.set(i, chatMsg);
                                    chatAdapter.update(list);
                                } catch (Exception e) {
                                    // ignored
                                }
                                break;
                            } else {
                                if (!messageInfo.getMsg().equals(chatMsg.getContent()) && !messageInfo.getMsg().equals(chatMsg.getImageUrl()) && !messageInfo.getMsg().equals(chatMsg.getFilepath())) {
                                    continue;
                                } else {
                                    try {
                                        chatMsg.setNoRead(info.getNoRead());
                                        chatMsg.getNoReadUsers().clear();
                                        chatMsg.getNoReadUsers().addAll(info.getNoReadUsers());
                                        chatMsg.getReadUsers().clear();
                                        chatMsg.getReadUsers().addAll(info.getReadUsers());
                                        list.set(i, chatMsg);
                                        chatAdapter.update(list);
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                    break;
                                }
                            }
                        }
                            }
                        });
                        mHandler.sendEmptyMessage(-100);
                    } else {
                        // Both sides are wrapped in commas before the match; for example, list
                        // "3,15" and own id 5 give ",3,15," against ",5,", so the 15 does not
                        // cause a false vibrate.
                        if(!TextUtils.isEmpty(messageInfo.getAtList()) && ("," + messageInfo.getAtList() + ",").contains("," + Utils.myUserId + ",")){
                            Utils.startVibrator(DriverLocationActivity.this);
                        }
                        // Message.obtain leaves what at 0, which sends the message to mHandler's
                        // add-bubble branch.
                        Message obtain = Message.obtain();
                        obtain.obj = info;
                        mHandler.sendMessage(obtain);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageInfo messageInfo) {
        // Sending runs on the same single background thread as the incoming conversion, so sends
        // and receives are processed one at a time in arrival order.
        Utils.getSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                final OrderReciveChat messageBean = new OrderReciveChat();
                // Any pending mentions ride on this message only, and are then cleared.
                if (!TextUtils.isEmpty(atUserIds)) {
                    messageBean.setAtList(atUserIds);
                    atUserIds = "";
                }
                if ("boss".equals(from)) {
                    messageBean.setUserGroup(33);
                    messageInfo.setHeader("2131558654");
                } else {
                    messageBean.setUserGroup(2);
                    messageInfo.setHeader("2131558656");
                }
                // The bubble is added through mHandler in the sending state before any network
                // work starts, and its state changes afterwards are shown by the -100 redraws.
                messageInfo.setTimeStamp(System.currentTimeMillis());
                messageInfo.setName(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());
                messageInfo.setType(2);
                messageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
                Message message = Message.obtain();
                message.obj = messageInfo;
                mHandler.sendMessage(message);
                messageInfo.setNoReadUsers(onChatUserList);

                messageBean.setOrderNo(orderNo);
                messageBean.setUserId(userBean.getId());
                // 发送内容
                if (messageInfo.getAddressBean() != null) {
                    // Location messages are type 5. The coordinates are converted with
                    // gaoDe2BaiDuLocal before the JSON is built, and the converted bean is written
                    // back to the displayed message as well.
                    messageBean.setMsgType(5);
                    AddressBean addressBean = messageInfo.getAddressBean();
                    LatLng latLng = OpenLocalMapUtil.gaoDe2BaiDuLocal(addressBean.getLatitude(), addressBean.getLongitude());
                    addressBean.setLatitude(latLng.latitude);
                    addressBean.setLongitude(latLng.longitude);
                    messageInfo.setAddressBean(addressBean);
                    String currentLocationJson = gson.toJson(messageInfo.getAddressBean());
                    messageBean.setMsg(currentLocationJson);
                    final String json = gson.toJson(messageBean);
                    // When a send fails, the message keeps its JSON in jsonMessage along with the
                    // error state.
                    if (Utils.sendMessage(getApplication(), json)) {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        messageInfo.setJsonMessage(json);
                    }
                    mHandler.sendEmptyMessage(-100);
                } else {
                    if (!TextUtils.isEmpty(messageInfo.getContent())) {
                        // Plain text is type 1, with the content sent as the msg field.
                        messageBean.setMsgType(1);
                        messageBean.setMsg(messageInfo.getContent());
                        String json = gson.toJson(messageBean);
                        if (Utils.sendMessage(DriverLocationActivity.this, json)) {
                            messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                        } else {
                            messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                            messageInfo.setJsonMessage(json);
                        }
                        mHandler.sendEmptyMessage(-100);
                    } else {
                        // 图片或语音
                        File file = null;
                        String key = null;
                        if (!TextUtils.isEmpty(messageInfo.getImageUrl())) {
                            Log.e("消息", messageInfo.getImageUrl());
                            messageBean.setMsgType(2);
                            file = new File(messageInfo.getImageUrl());
                            // Image key: current millis, the MD5 of orderNo, then orderNo with a
                            // .jpg suffix. Voice keys end in the local file name instead.
                            key = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + orderNo + ".jpg";
                        } else {
                            if (!TextUtils.isEmpty(messageInfo.getFilepath())) {
                                messageBean.setMsgType(3);
                                messageBean.setMsg(messageInfo.getFilepath());
                                file = new File(messageInfo.getFilepath());
                                key = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + file.getName();
                                messageBean.setMsgType(3);
                                // The duration is sent in whole seconds; for example, a voice time
                                // of 3500 ms gives 3.
                                messageBean.setDuration(messageInfo.getVoiceTime() / 1000L);
                            }
                        }
                        // msg is set to the final remote URL before the upload starts, so the JSON
                        // serialised in the callback already points to the uploaded file.
                        messageBean.setMsg(Const.getImageURL() + "/" + key);

                        UpLoadPicsUtils.upLoad(DriverLocationActivity.this, file, key, new UpCompleteListener() {
                            @Override
                            public void onComplete(boolean isSuccess, String result) {
                                String json = gson.toJson(messageBean);
                                // After a successful upload, the local path on the displayed
                                // message is replaced with the remote URL. Then the chat message
                                // itself is sent.
                                if (isSuccess) {
                                    if (!TextUtils.isEmpty(messageInfo.getImageUrl())) {
                                        messageInfo.setImageUrl(messageBean.getMsg());
                                    } else {
                                        messageInfo.setFilepath(messageBean.getMsg());
                                    }
                                    if (Utils.sendMessage(DriverLocationActivity.this, json)) {
                                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                                    } else {
                                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                        messageInfo.setJsonMessage(json);
                                    }
                                } else {
                                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                    messageInfo.setJsonMessage(json);
                                }
                                chatAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(2);
        // onMapLoaded sets zoom level 15 once the map has loaded.
        aMap.setOnMapLoadedListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        // One SmoothMoveMarker is created per map and reused by every call to movePoint.
        smoothMarker = new SmoothMoveMarker(aMap);
    }

    @Override
    public void onMapLoaded() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The location client is built only once. If its constructor throws, activate returns with
        // mListener set, and no fixes arrive.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Only stops forwarding fixes; the client started in activate is destroyed in onDestroy.
        mListener = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only the first successful fix is shown and centred; the camera is zoomed to 15
                // first, then moved to the fix.
                if (isFirstLoc) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    mListener.onLocationChanged(amapLocation);
                    isFirstLoc = false;
                }
            } else {
                // Failed fixes are only logged, with their error code and message.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvViewLocationMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvViewLocationMap.onPause();
        // flag ends the loop, and interrupt wakes the thread from its five-second sleep. The
        // InterruptedException is swallowed, so flag is what actually stops the loop.
        if (getDataThread != null) {
            getDataThread.flag = false;
            getDataThread.interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvViewLocationMap.onResume();
        // Each resume starts with an empty track and a new poller, then reconnects the chat socket
        // for the logged-in user.
        points = new ArrayList<>();
        getDataThread = new MyThread();
        getDataThread.start();
        if (userBean != null) {
            Utils.connectSocket(getApplicationContext(), userBean.getId());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the location client, then detaches the views and stops
        // receiving EventBus events.
        super.onDestroy();
        mvViewLocationMap.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // On success the first path is drawn after aMap.clear, which also removes any earlier
        // markers and route. Code 27 gets a network message, and every other code is shown with
        // its number.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                aMap.clear();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        DriverLocationActivity.this, aMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.addToMap();
            } else {
                Utils.showToast(this,"对不起，没有搜索到相关数据");
            }
        } else if (i == 27) {
            Utils.showToast(this,"搜索失败,请检查网络连接");
        } else {
            Utils.showToast(this,"未知错误，请稍后重试!错误码为" + i);
        }
        // movePoint runs whatever the search result, so the car is drawn even when no route was
        // found.
        movePoint();
    }

    /**
     * One stored point fades the static car marker in. Two points animate the smooth marker: the
     * first point is snapped onto the track at the index returned by calShortestDistancePoint, and
     * the move runs from there to the end over 10 seconds. For example, with [A, B] and index 0,
     * the marker moves from A to B.
     */
    public void movePoint() {
        if (points.size() == 1) {
            initCarInAnimation();
        } else {
            if (myCarMarker != null) {
                myCarMarker.remove();
                myCarMarker = null;
            }
            smoothMarker.setDescriptor(icon);
            LatLng drivePoint = points.get(0);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
            points.set(pair.first, drivePoint);
            List<LatLng> subList = points.subList(pair.first, points.size());
            smoothMarker.setPoints(subList);
            smoothMarker.setTotalDuration(10);
            smoothMarker.startSmoothMove();
            Log.e("司机", "开始平滑移动");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @OnClick({R.id.btn_call_driver, R.id.iv_title_bar_back, R.id.btn_call_server, R.id.btn_location_order, R.id.btn_watch_video,R.id.btn_watch_car_video})
    public void onClick(View view) {
        // Both video screens receive orderNo, which stays unset when chat was not initialised. The
        // order details button forwards the original type and the order.
        switch (view.getId()) {
            case R.id.btn_watch_car_video:
                Intent intent1 = new Intent(DriverLocationActivity.this,CarVideoActivity.class);
                intent1.putExtra("orderNo",orderNo);
                startActivity(intent1);
                break;
            case R.id.btn_watch_video:
                Intent intent = new Intent(DriverLocationActivity.this, WatchLiveActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_call_driver:
                Log.e("电话", "点击了联系司机按钮");
                if (TextUtils.isEmpty(orderBean.getAcceptTel())) {
                    ToastUtil.show("暂无司机号码");
                } else {
                    Utils.startCall(this, orderBean.getAcceptTel());
                }
                break;
            case R.id.btn_call_server:
                Log.e("电话", "点击了联系客服按钮");
                Utils.startCall(this, "4000123456");
                break;
            case R.id.btn_location_order:
                // 查看订单详情
                Intent i1 = new Intent(this, OrderInfoActivity.class);
                i1.putExtra("type", type);
                i1.putExtra("orderInfo", orderBean);
                startActivity(i1);
                break;
        }
    }

    /**
     * flag is volatile because onPause and getData clear it from the main thread while run reads
     * it on the poller thread.
     */
    public class MyThread extends Thread {
        private volatile boolean flag = true;

        @Override
        public void run() {
            super.run();
            // Each pass only queues an asynchronous request, so polls stay about five seconds
            // apart however slow the server is.
            while (flag && !Thread.interrupted()) {
                getData();
                try {
                    Thread.sleep(5000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private void getData() {
        if (params == null) {
            // The request is created on the first poll, and later polls post the same order id
            // again.
            params = new RequestParams(Const.getURL() + "/api/app/order/driver-position");
            params.addBodyParameter("id", orderBean.getId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("司机", result);
                DriverLoctionBean driverLoctionBean = gson.fromJson(result, DriverLoctionBean.class);
                if (driverLoctionBean.getSuccess()) {

                    try {
                        DPoint dPoint = Utils.baiDuToGaoDe(DriverLocationActivity.this,
                                new DPoint(driverLoctionBean.getData().getDriverLat(), driverLoctionBean.getData().getDriverLng()));
                        // Keeps at most two points: with two stored, the oldest is dropped before
                        // the append. With one stored, an identical new position ends the poll
                        // without changes. For example, [A] plus A stays [A], [A] plus B gives [A,
                        // B], and [A, B] plus C gives [B, C].
                        if (points.size() == 2) {
                            points.remove(0);
                        } else if (points.size() == 1) {
                            if (points.get(0).latitude == dPoint.getLatitude() && points.get(0).longitude == dPoint.getLongitude()) {
                                return;
                            }
                        } else if (points.size() == 2) {
                            if (points.get(1).latitude == dPoint.getLatitude() && points.get(1).longitude == dPoint.getLongitude()) {
                                return;
                            }
                        }
                        points.add(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
                        // The camera follows the older of the two points, which is the one the
                        // route search starts from.
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(points.get(0)));
                        // When getTrail is true the route target is the reply's end point,
                        // otherwise its start point. A value that cannot be parsed becomes 0.
                        if (driverLoctionBean.getData().getTrail()) {
                            try {
                                endLat = Double.parseDouble(driverLoctionBean.getData().getEndLat());
                                endLng = Double.parseDouble(driverLoctionBean.getData().getEndLng());
                            } catch (Exception e) {
                                endLat = 0;
                                endLng = 0;
                            }
                        } else {
                            try {
                                endLat = Double.parseDouble(driverLoctionBean.getData().getStartLat());
                                endLng = Double.parseDouble(driverLoctionBean.getData().getStartLng());
                            } catch (Exception e) {
                                endLat = 0;
                                endLng = 0;
                            }
                        }
                        if (endLat != 0 && endLng != 0) {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(points.get(0).latitude, points.get(0).longitude),
                                    new LatLonPoint(endLat, endLng));
                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                        } else {
                            // Without a target, a static car marker replaces any previous one at
                            // the older point, and no route search runs.
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.help_car);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(points.get(0)).icon(icon);
                            if (myCarMarker != null) {
                                myCarMarker.remove();
                            }
                            myCarMarker = aMap.addMarker(markerOptions);
                        }
                    } catch (Exception e) {
                        // Conversion, parsing and map errors are logged, and the next poll tries
                        // again.
                        Log.e("司机", e.toString());
                    }
                } else {
                    Utils.showToast(DriverLocationActivity.this, driverLoctionBean.getMessage());
                    // A failed reply with no data stops the poller until the next onResume creates
                    // a new one.
                    if (driverLoctionBean.getData() == null) {
                        if (getDataThread != null) {
                            getDataThread.flag = false;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(DriverLocationActivity.this, "服务器出错");
                Log.e("司机", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void initCarInAnimation() {
        icon = BitmapDescriptorFactory.fromResource(R.mipmap.help_car);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(points.get(0)).icon(icon);
        myCarMarker = aMap.addMarker(markerOptions);
        // The marker fades in from fully transparent to opaque over 600 ms.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(600);
        myCarMarker.setAnimation(animation);
        myCarMarker.startAnimation();
    }

    /**
     * Created on the main thread, so handleMessage runs there. what=-200 is a node countdown tick,
     * what=-100 redraws after read-status or send-state changes, and any other value adds msg.obj
     * as a chat bubble to messageInfos and the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == -200) {
                // 节点倒计时，每秒刷新一次
                NodeProgressBar.Node node = (NodeProgressBar.Node) msg.obj;
                // Each tick lowers the countdown by one and posts the next tick one second later.
                // When it reaches 0, the node is set to state 4 and no further tick is posted.
                node.numbText -= 1;
                if (node.numbText <= 0) {
                    node.nodeState = 4;
                    node.nodeAfterLineState = 0;
                } else {
                    android.os.Message m = mHandler.obtainMessage();
                    m.obj = node;
                    m.what = -200;
                    mHandler.sendMessageDelayed(m, 1000);
                }
                // The null check covers ticks that are still pending after unbind has cleared the
                // field in onDestroy.
                if (nodeProgressBar != null) {
                    nodeProgressBar.refreshView();
                }
            } else {
                final MessageInfo obj = (MessageInfo) msg.obj;
                if (msg.what == -100) {
                    chatAdapter.notifyDataSetChanged();
                    // Every redraw scrolls to the last item, so the newest bubble stays visible.
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    Log.e("消息", "更新未读人数通知");
                } else {
                    if (msg.what == 1) {
                        messageInfos.add(obj);
                        chatAdapter.add(obj);
                        chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    } else {
                        messageInfos.add(obj);
                        chatAdapter.add(obj);
                        chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    }
                }
            }
        }
    };
}
