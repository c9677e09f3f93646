/*
 * Base class for the app's screens. It registers each instance with AppManager in onCreate and
 * hands it back in onDestroy, reports resume and pause to MobclickAgent analytics, and loads the
 * stored user into userBean. It also holds the state that chat screens share. A subclass sets
 * orderNo and chatAdapter, then calls LoadData, which posts the order number to the chat list
 * endpoint. ChatRecordCallBack parses the reply, fills onChatUserList from the first record, turns
 * each record into a MessageInfo, prepends them to messageInfos and refreshes the adapter. gson is
 * created on the first reply and reused after that.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.util.Log;

import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.tuoche.entity.ChatUser;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderChatList;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.manager.AppManager;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseActivity extends AutoLayoutActivity {

    protected UserBean userBean = null;
    protected ArrayList<ChatUser> onChatUserList = null;
    protected ChatAdapter chatAdapter;
    protected List<MessageInfo> messageInfos;
    protected String orderNo;
    protected Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        userBean = Utils.getUserInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This covers the case where no user was stored when the screen was created; once userBean
        // is set, it is not refreshed here.
        if (userBean == null) {
            userBean = Utils.getUserInfo(this);
        }
    }

    /**
     * 初始化聊天双方信息
     */
    protected void initChatUsers(OrderReciveChat chat) {
        // The list is created lazily, on the first record that reaches this method.
        if (onChatUserList == null) {
            onChatUserList = new ArrayList<>();
        }
        // The list is filled only while it is empty, so the three users (recep, distrib and assign
        // names, in that order) come from the first record, and later records with other names
        // change nothing. All three get user id "1" and group "0".
        if (onChatUserList.size() == 0) {
            ChatUser user1 = new ChatUser();
            user1.setName(chat.getRecepName());
            user1.setUserId("1");
            user1.setUserGroup("0");
            onChatUserList.add(user1);

            ChatUser user2 = new ChatUser();
            user2.setName(chat.getDistribName());
            user2.setUserId("1");
            user2.setUserGroup("0");
            onChatUserList.add(user2);

            ChatUser user3 = new ChatUser();
            user3.setName(chat.getAssignName());
            user3.setUserId("1");
            user3.setUserGroup("0");
            onChatUserList.add(user3);
        }
    }

    /**
     * 根据聊天订单单号获取聊天记录
     */
    protected void LoadData(EasyRecyclerView chatList) {
        // messageInfos is reset before the request is sent, so messages added while it is in
        // flight are kept, and the history is placed in front of them when the reply arrives.
        messageInfos = new ArrayList<>();
        RequestParams params = new RequestParams(Const.getFeiMaURL() + "/api/sfc/chat-list.htm");
        params.addBodyParameter("orderNo", orderNo);
        x.http().post(params, new ChatRecordCallBack(chatList));
    }

    /**
     * This is an inner, non-static class, so it reads and writes the activity's gson,
     * messageInfos, chatAdapter and userBean directly; chatAdapter must already be set when the
     * reply comes in.
     */
    class ChatRecordCallBack implements Callback.CommonCallback<String> {
        private EasyRecyclerView chatList;

        public ChatRecordCallBack(EasyRecyclerView chatList) {
            this.chatList = chatList;
        }

        @Override
        public void onSuccess(String json) {
            Log.e("消息", "聊天记录成功:" + json);
            if (gson == null) {
                gson = new Gson();
            }
            OrderChatList myMessages = gson.fromJson(json, OrderChatList.class);
            // A status of 0 means the server succeeded; any other status shows the server's
            // message in a toast.
            if (myMessages.getStatus() == 0) {
                // An empty data list leaves the adapter and the scroll position untouched.
                if (myMessages.getData().size() > 0) {
                    List<MessageInfo> history = new ArrayList<>();
                    for (OrderReciveChat message : myMessages.getData()) {
                        initChatUsers(message);
                        MessageInfo messageInfo = Utils.myMessageToChatMessage(message, userBean);
                        history.add(messageInfo);
                    }
                    // History goes before the messages that arrived live while it was fetched.
                    messageInfos.addAll(0, history);
                    chatAdapter.update(messageInfos);
                    // Scrolls to the last adapter item, so the newest message is in view.
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                }
            } else {
                Utils.showToast(getApplicationContext(), "获取聊天记录失败:" + myMessages.getMessage());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("消息", ex.toString());
            ex.printStackTrace();
            // The toast uses the application context rather than this activity.
            Utils.showToast(getApplicationContext(), "获取聊天记录失败:" + ex.getMessage());
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this);
    }
}
