/*
 * Shows the signed-in account screen: profile name, avatar, role label and, for role 2, a driver
 * panel with totals, and routes taps on its rows to other screens. onCreate binds views, registers
 * for EventBus, draws from the current userBean, then update() fetches fresh user info over HTTP
 * and redraws through initView. For role 2, each redraw also starts a driver-amount request that
 * fills the totals and the withdrawable amount. Push and payment events redraw too. onDestroy
 * unbinds, which sets view fields to null, and the async callbacks test those fields so they stop
 * working once the screen is gone. Logout posts to the server, then clears the stored session and
 * opens the order creation screen.
 */
package com.torvedor.tuoche.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.bus.BusPayResult;
import com.torvedor.tuoche.entity.DriverAmountBean;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class MyAccountActivity extends BaseActivity {

    /**
     * These fields are filled by the binder's bind in onCreate and set to null by unbind in
     * onDestroy, so code running after destruction must not assume they are non-null.
     */
    @Bind(R.id.iv_my_header)
    ImageView ivMyHeader;
    @Bind(R.id.iv_driver_head)
    ImageView ivDriverHead;
    @Bind(R.id.tv_my_account_name)
    TextView tvMyAccountName;
    @Bind(R.id.tv_my_account_version)
    TextView tvMyAccountVersion;
    @Bind(R.id.rl_my_account_change_up)
    RelativeLayout rlMyAccountChangeUp;
    @Bind(R.id.rl_my_account_add_back_card)
    RelativeLayout rlMyAccountAddBackCard;
    @Bind(R.id.rl_my_account_day_submit)
    RelativeLayout rlMyAccountDaySubmit;
    @Bind(R.id.tv_my_account_type)
    TextView tvMyAccountType;
    @Bind(R.id.tv_update_driver)
    TextView tvUpdateDriver;
    @Bind(R.id.ll_my_account)
    LinearLayout llMyAccount;
    @Bind(R.id.ll_my_account_driver)
    LinearLayout llMyAccountDriver;
    @Bind(R.id.tv_account_driver_name)
    TextView tvAccountDriverName;
    @Bind(R.id.tv_driver_status)
    TextView tvDriverStatus;
    @Bind(R.id.tv_account_driver_total_money)
    TextView tvDriverTotalMoney;
    @Bind(R.id.tv_driver_total_orders)
    TextView tvDriverTotalOrders;
    @Bind(R.id.rl_my_account_cash_pledge)
    RelativeLayout rlMyAccountCashPledge;
    @Bind(R.id.btn_my_all_order)       //全部订单
    TextView btnMyAllOrder;

    /**
     * Rebuilt by showBottomDialog on each initView call while it isn't showing, and shown by the
     * customer service row.
     */
    private Dialog dialog;  //拨号确认框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // bind must come before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; the bus delivers to the two
        // onEventMainThread methods below.
        EventBus.getDefault().register(this);
        initView();
        // update() is asynchronous, so the first draw uses whatever userBean held when the screen
        // opened, and a second draw follows when the response arrives.
        update();
    }

    /**
     * Called many times: from onCreate, after each successful update(), and from both event
     * handlers. Views are only ever switched on here, apart from llMyAccount and the driver's
     * bank card and daily submit rows, which follow the current auth state.
     */
    public void initView() {
        // Each call builds a new dialog and replaces the field, unless the current one is showing.
        if (dialog == null || !dialog.isShowing()) {
            showBottomDialog();
        }
        // The version label is set on every redraw, logged in or not.
        tvMyAccountVersion.setText("版本:" + MyApplication.cur_version);
        // With no user, only the name label changes; role-specific rows keep the layout's default
        // visibility.
        if (userBean == null) {
            tvMyAccountName.setText("未登录");
        } else {
            // The null check on getCustomer keeps users without a customer record from failing
            // here; only type 2 reveals the all-orders button.
            if (userBean.getCustomer() != null && userBean.getCustomer().getType() == 2) {  //合作用户有全部订单
                btnMyAllOrder.setVisibility(View.VISIBLE);
            }
            // TextUtils.isEmpty treats null and "" alike, so for a nick of "" and a name of "A"
            // the label shows "A".
            tvMyAccountName.setText(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());
            if (!TextUtils.isEmpty(userBean.getAvatar())) {
                // Both avatars get the same circular image, because which of the two is visible
                // depends on the role branch below.
                Glide.with(this).load(userBean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMyHeader);
                Glide.with(this).load(userBean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivDriverHead);
            }

            switch (userBean.getRole()) {
                //用户或者合作用户
                case 1:
                    // Calling equals on the constant means a null customer id does not throw and
                    // falls into the else branch.
                    if ("222222222222222222222222".equals(userBean.getCustomerId())) {      //个人用户
                        tvMyAccountType.setText("用户");
                        rlMyAccountChangeUp.setVisibility(View.VISIBLE);
                    } else {
                        tvMyAccountType.setText("合作用户");
                    }
                    break;
                case 2:
                    rlMyAccountChangeUp.setVisibility(View.VISIBLE);
                    llMyAccount.setVisibility(View.GONE);
                    llMyAccountDriver.setVisibility(View.VISIBLE);
                    tvAccountDriverName.setText(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());
                    // Both rows are hidden first so that only auth 1 shows them again; without
                    // this a redraw after losing auth would leave them visible.
                    rlMyAccountAddBackCard.setVisibility(View.GONE);
                    rlMyAccountDaySubmit.setVisibility(View.GONE);
                    // An auth value outside 0 to 3 changes none of the status labels, so they keep
                    // their text from the previous draw.
                    switch (userBean.getAuth()) {
                        case 0:
                            tvDriverStatus.setText("司机未认证");
                            tvUpdateDriver.setText("升级为司机");
                            break;
                        case 1:
                            tvDriverStatus.setText("认证司机");
                            rlMyAccountAddBackCard.setVisibility(View.VISIBLE);
                            rlMyAccountDaySubmit.setVisibility(View.VISIBLE);
                            tvUpdateDriver.setText("司机资料");
                            tvMyAccountType.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case 2:
                            tvDriverStatus.setText("司机认证失败");
                            rlMyAccountChangeUp.setVisibility(View.VISIBLE);
                            tvUpdateDriver.setText("认证资料");
                            break;
                        case 3:
                            tvDriverStatus.setText("司机认证中");
                            tvUpdateDriver.setText("认证资料");
                            break;
                    }
                    // The totals are reset to "0" before each request, so a failed or empty
                    // response leaves "0" rather than stale numbers.
                    tvDriverTotalMoney.setText("0");
                    tvDriverTotalOrders.setText("0");
                    rlMyAccountCashPledge.setVisibility(View.VISIBLE);
                    // Every role 2 redraw starts another request, including those triggered by
                    // events and by update().
                    getDriverAmountDate();
                    break;
                case 3:
                    tvMyAccountType.setText("业务员");
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 is used for the avatar taps and the login tap; only a RESULT_OK return
        // fetches user info again.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            update();
        }
    }


    @OnClick({R.id.rl_my_account_cash_pledge, R.id.iv_driver_head, R.id.iv_my_header, R.id.rl_my_account_change_up, R.id.rl_my_account_day_submit, R.id.rl_my_account_add_back_card, R.id.ll_my_account_push,
            R.id.ll_my_account_do, R.id.ll_my_account_complete, R.id.ll_my_account_over, R.id.rl_my_account_change_pwd, R.id.rl_my_account_change_phone,
            R.id.rl_my_account_service, R.id.rl_my_account_version, R.id.tv_my_account_exit, R.id.iv_title_bar_back, R.id.rl_my_account_feed_back, R.id.btn_my_account_order, R.id.btn_driver_cash_out, R.id.btn_driver_money_detail
            ,R.id.btn_my_all_order,R.id.tv_my_account_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_account_cash_pledge:
                // A deposit status of "1" opens DepositActivity; any other value, null included,
                // opens CashPledgeActivity.
                if (!"1".equals(userBean.getDepositStatus())) {
                    startActivity(new Intent(this, CashPledgeActivity.class));
                } else
                    startActivity(new Intent(this, DepositActivity.class));
                break;
            case R.id.btn_my_all_order:                                 //全部订单
                if (userBean != null) {
                    gotoOrderManage(0,true);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.iv_driver_head:
            case R.id.iv_my_header:
                // Both avatars open the profile editor for result 500, so saving there reloads
                // this screen's data through onActivityResult.
                startActivityForResult(new Intent(this, ModifyMyInfoActivity.class), 500);
                break;

            case R.id.tv_my_account_type:
                // When a user is loaded this tap does nothing; otherwise it opens login and closes
                // this screen.
                if (userBean == null) {
                    startActivityForResult(new Intent(this, HomeLoginActivity.class), 500);
                    finish();
                }
                break;
            case R.id.rl_my_account_change_up:      //升级为司机（认证司机：司机资料）
                if (userBean != null) {
                    // An authenticated driver (auth 1) goes to CarInfoActivity; every other auth
                    // value goes to UpDriverActivity.
                    startActivity(new Intent(this, userBean.getAuth() == 1 ? CarInfoActivity.class : UpDriverActivity.class));
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;

            case R.id.rl_my_account_day_submit:
                if (userBean != null) {
                    startActivity(new Intent(this, MyAccoutManagerActivity.class));
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.rl_my_account_add_back_card:  //添加银行卡
                if (userBean != null) {
                    startActivity(new Intent(this, AddBankCardActivity.class));
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;

            case R.id.iv_title_bar_back:    //返回
                finish();
                break;

            case R.id.ll_my_account_push:   //全部订单
            case R.id.btn_my_account_order:   //订单
                if (userBean != null) {
                    // The first argument picks the order tab: 0 here, 1 for in progress, 2 for
                    // complete, 3 for over. The all flag is true only for the all-orders button.
                    gotoOrderManage(0,false);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.ll_my_account_do:    //进行中的订单
                if (userBean != null) {
                    gotoOrderManage(1,false);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.ll_my_account_complete:
                if (userBean != null) {
                    gotoOrderManage(2,false);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.ll_my_account_over:
                if (userBean != null) {
                    gotoOrderManage(3,false);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;

            case R.id.rl_my_account_change_pwd:   //修改密码
                if (userBean != null) {
                    Intent intent = new Intent(this, ForgetPwdActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }

                break;
            case R.id.rl_my_account_change_phone:   //修改电话
                if (userBean != null) {
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.rl_my_account_service:    //客服
                // The dialog is the one built in initView; the isShowing check stops a second show
                // call while it is open.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.rl_my_account_version:    //版本
                // The update check is handed off to PgyerSDKManager with this activity as context.
                PgyerSDKManager.checkSoftwareUpdate(this);
                break;
            case R.id.tv_my_account_exit:       //退出
                if (userBean != null) {
                    exit();
                } else {
                    Utils.showToast(this, "您还没有登录，请先登录!");
                }
                break;
            case R.id.rl_my_account_feed_back:  //意见
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.btn_driver_cash_out:      //提现
                Intent intent = new Intent(this, CashOutActivity.class);
                // withdrawAmount is still "0" until a driver-amount response has set it, so a tap
                // before then passes "0".
                intent.putExtra("withdrawAmount", withdrawAmount);
                startActivity(intent);
                break;
            case R.id.btn_driver_money_detail:  //收入
                startActivity(new Intent(this, CashOutDetailActivity.class));
                break;
        }
    }

    private void exit() {
        // Logout is a POST with no parameters. Only a successful response clears anything; errors
        // and cancellations are ignored, so the user stays signed in locally.
        RequestParams params = new RequestParams(Const.getURL() + "/api/account/logout");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The tag removal uses the current user's id, so it has to run before anything
                // clears the user data.
                Utils.removeTag(userBean.getId());
                finish();
                Intent intent = new Intent(MyAccountActivity.this, UserCreateOrderActivity.class);
                intent.putExtra("ishome", true);
                // The FinshBean event is posted before the new screen starts, so subscribers
                // receive it before UserCreateOrderActivity is launched.
                EventBus.getDefault().post(new FinshBean());
                startActivity(intent);
                // Clearing the cookie and writing empty strings for user_info and cherry_token
                // removes the stored session.
                Utils.mCookie = null;
                SharedPreferencesUtils.getInstance().putString("user_info", "");
                SharedPreferencesUtils.getInstance().putString("cherry_token", "");
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Both extras are always set, so OrderManagementActivity can read from and all without a
     * fallback.
     */
    public void gotoOrderManage(int from ,boolean all) {
        Intent intent = new Intent(this, OrderManagementActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("all",all);
        startActivity(intent);
    }

    private void startCall(String phoneNumber) {
        Intent it = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer; Android requires the
        // CALL_PHONE permission for this.
        it.setAction("android.intent.action.CALL");
        it.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(it);
    }

    /**
     * EventBus delivers to this method on the main thread because of its name. Only status 1
     * triggers a redraw, and that redraw uses the current userBean without fetching again.
     */
    public void onEventMainThread(UmengPushBean umengPushBean) {
        if (umengPushBean != null && 1 == umengPushBean.getStatus()) {
            initView();
        }
    }

    /**
     * Every payment result redraws from the current userBean; for role 2 that also fetches the
     * driver amounts again.
     */
    public void onEventMainThread(BusPayResult busPayResult) {
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops bus events from calling initView on views that unbind is about
        // to clear.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            // Dismissing the dialog prevents a window from outliving the activity if the dialog
            // was open when the screen closed.
            dialog.dismiss();
        }
        // unbind sets the view fields to null, which is the signal update() and
        // getDriverAmountDate() check in their callbacks.
        ButterKnife.unbind(this);
        userBean = null;
    }

    //底部拨号
    private void showBottomDialog() {
        // Each call creates a fresh dialog with DialogTheme and the customer service layout,
        // replacing the field.
        dialog = new Dialog(this, R.style.DialogTheme);
        //引用布局
        View view = View.inflate(this, R.layout.call_kefu_bottom, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // The window is pinned to the bottom, full width and as tall as its content, with the menu
        // animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.tv_bottom_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the fixed customer service number, then closes the dialog.
                startCall("4000000000");
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_bottom_cacle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }


    /**
     * Refreshes user info. On success, unless the screen is closing (as after logout), it saves the
     * JSON and swaps in the new bean before redrawing. On failure the old bean and views stay.
     */
    private void update() {
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/info");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The cookie is saved before the body is parsed, so it is stored even when the
                // response reports failure.
                Utils.saveCooke();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(s, UserInfo.class);
                // The isFinishing check keeps a late response after logout from writing user data
                // back into preferences.
                if (userInfo.getSuccess() && !isFinishing()) {
                    SharedPreferences preferences = getSharedPreferences("tuoche", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("user_info", gson.toJson(userInfo.getData()));
                    // commit writes synchronously, so the stored JSON is on disk before the redraw
                    // below.
                    edit.commit();
                    userBean = userInfo.getData();
                    // A null version label means unbind has already run; the bean is stored but
                    // the redraw is skipped.
                    if (tvMyAccountVersion != null) {
                        initView();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Holds the withdrawable amount as a String, exactly as received, for the cash-out screen.
     */
    private String withdrawAmount = "0";

    private void getDriverAmountDate() {
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/orderpay/driver-amount");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // After onDestroy the totals view is null, so the whole response is ignored.
                if (tvDriverTotalMoney == null) {
                    return;
                }
                Gson gson = new Gson();
                DriverAmountBean driverAmountBean = gson.fromJson(s, DriverAmountBean.class);
                // A success with no data keeps the "0" totals set by initView; a failure shows the
                // server's message in a toast.
                if (driverAmountBean.isSuccess()) {
                    if (driverAmountBean.getData() != null) {
                        tvDriverTotalMoney.setText(driverAmountBean.getData().getTotalAmount());
                        tvDriverTotalOrders.setText(driverAmountBean.getData().getTotalNum());
                        withdrawAmount = driverAmountBean.getData().getWithdrawAmount();
                    }
                } else
                    ToastUtil.show("获取信息失败:" + driverAmountBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
