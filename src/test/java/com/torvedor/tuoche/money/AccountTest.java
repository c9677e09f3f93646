package com.torvedor.tuoche.money;

import static com.torvedor.tuoche.TestSupport.click;
import static com.torvedor.tuoche.TestSupport.launch;
import static com.torvedor.tuoche.TestSupport.login;
import static com.torvedor.tuoche.TestSupport.next;
import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CarInfoActivity;
import com.torvedor.tuoche.activity.FeedBackActivity;
import com.torvedor.tuoche.activity.IdCardActivity;
import com.torvedor.tuoche.activity.ModifyMyInfoActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.UpDriverActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.server.MoneyState;
import com.torvedor.tuoche.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** My account, profile, driver upgrade, feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.clicksEnabled();
    }

    /** Collects what the screens post on the bus. */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        public void onEvent(UmengPushBean e) {
            got.add(e);
        }

        public void onEvent(FinshBean e) {
            got.add(e);
        }
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Activity account(String phone) {
        TestSupport.loginScreen(phone, "123456");
        Activity account = launch(MyAccountActivity.class, new Intent());
        TestSupport.idle();
        return account;
    }

    /** Answers the gallery the screen just opened with a small JPEG. */
    private static void pick(Activity a) throws Exception {
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File f = File.createTempFile("pick", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        javax.imageio.ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", f);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestSupport.idle();
    }

    /** Customer: 用户 layout, the user refreshed from the server, order shortcut, call sheet, version check. */
    @Test
    public void myAccountForCustomer() {
        String customer = MoneyState.user(1, 0, "nick", "张三丰");
        login(customer, "123456");
        MoneyState.userByPhone(customer).addProperty("nick", "老张");
        Activity account = launch(MyAccountActivity.class, new Intent());
        assertTrue(waitFor(() -> "老张".equals(text(account, R.id.tv_my_account_name)), 10000));
        assertEquals("用户", text(account, R.id.tv_my_account_type));
        assertTrue(account.findViewById(R.id.rl_my_account_change_up).isShown());
        assertFalse(account.findViewById(R.id.ll_my_account_driver).isShown());
        assertFalse(account.findViewById(R.id.rl_my_account_cash_pledge).isShown());

        click(account.findViewById(R.id.ll_my_account_do));
        Intent orders = shadowOf(account).getNextStartedActivity();
        assertEquals(OrderManagementActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("from", -1));

        click(account.findViewById(R.id.rl_my_account_service));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.tv_bottom_phone));
        Intent call = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertFalse(sheet.isShowing());

        click(account.findViewById(R.id.rl_my_account_version));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Avatar → ModifyMyInfo: picture to the upload store, nick saved with /api/app/user/update, MyAccount shows it. */
    @Test
    public void editAvatarAndNick() throws Exception {
        String customer = MoneyState.user(1, 0, "nick", "小王");
        Activity account = account(customer);
        click(account.findViewById(R.id.iv_my_header));
        Intent request = shadowOf(account).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(ModifyMyInfoActivity.class, request).setup().get();
        assertEquals("小王", text(modify, R.id.et_my_nick));
        int uploads = MoneyState.uploadCount();
        click(modify.findViewById(R.id.iv_my_head));
        pick(modify);
        assertTrue(waitFor(() -> MoneyState.uploadCount() == uploads + 1, 10000));
        // The screen takes the upload's answer a moment later; till then saving says 图片上传中.
        java.lang.reflect.Field upstatus = ModifyMyInfoActivity.class.getDeclaredField("upstatus");
        upstatus.setAccessible(true);
        assertTrue(waitFor(() -> upstatus.getInt(modify) != 0, 10000));
        type(modify, R.id.et_my_nick, "王师傅");
        click(modify.findViewById(R.id.tv_title_bar_right));
        assertTrue(waitFor(() -> modify.isFinishing(), 10000));
        JsonObject user = MoneyState.userByPhone(customer);
        assertEquals("王师傅", user.get("nick").getAsString());

        shadowOf(account).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> "王师傅".equals(text(account, R.id.tv_my_account_name)), 10000));
        android.widget.ImageView head = account.findViewById(R.id.iv_my_header); // the new avatar, from its address
        assertTrue(waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == -1, 10000));
    }

    /** 升级为司机 → UpDriver (+ IdCard): documents uploaded, dates picked, /api/app/user/authdata, UmengPushBean posted. */
    @Test
    public void upgradeToDriver() throws Exception {
        String customer = MoneyState.user(1, 0);
        Activity account = account(customer);
        click(account.findViewById(R.id.rl_my_account_change_up));
        FragmentActivity up = (FragmentActivity) next(account, 2000);
        assertTrue(up instanceof UpDriverActivity);
        assertEquals("升级为司机", text(up, R.id.tv_title_bar_title));
        click(up.findViewById(R.id.tv_up_driver_confirm));
        assertEquals("请输入车牌号!", ShadowToast.getTextOfLatestToast());
        type(up, R.id.et_up_driver_car_plate, "浙A88888");
        type(up, R.id.et_up_driver_car_load, "3");
        type(up, R.id.et_up_driver_car_width, "2.3");
        type(up, R.id.et_up_driver_car_long, "5.6");
        int uploads = MoneyState.uploadCount();

        click(up.findViewById(R.id.btn_up_driver_id_card));
        Intent request = shadowOf(up).getNextStartedActivity();
        Activity idCard = Robolectric.buildActivity(IdCardActivity.class, request).setup().get();
        click(idCard.findViewById(R.id.btn_id_card_submite));
        assertEquals("请完善照片信息", ShadowToast.getTextOfLatestToast());
        click(idCard.findViewById(R.id.iv_id_card_face));
        pick(idCard);
        click(idCard.findViewById(R.id.iv_id_card_back));
        pick(idCard);
        click(idCard.findViewById(R.id.btn_id_card_submite));
        assertTrue(idCard.isFinishing());
        shadowOf(up).receiveResult(request, Activity.RESULT_OK, shadowOf(idCard).getResultIntent());
        for (int id : new int[]{R.id.btn_up_driver_card, R.id.btn_up_driver_xing_card, R.id.btn_up_driver_car_xian,
                R.id.btn_up_driver_goods_xian, R.id.btn_up_driver_car_photo}) {
            click(up.findViewById(id));
            pick(up);
        }
        assertTrue(waitFor(() -> MoneyState.uploadCount() == uploads + 7, 20000));
        waitFor(() -> false, 500);
        click(up.findViewById(R.id.iv_up_driver_car_photo));
        Activity view = next(up, 2000); // 查看图片: the car photo, fetched from its address
        android.widget.ImageView photo = view.findViewById(R.id.iv_view_photo);
        assertTrue(waitFor(() -> photo.getDrawable() != null, 10000));
        click(up.findViewById(R.id.tv_up_driver_confirm));
        assertEquals("请选择车险有效期", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.btn_up_driver_select_car_time, R.id.btn_up_driver_select_goods_time}) {
            click(up.findViewById(id));
            Fragment picker = up.getSupportFragmentManager().findFragmentByTag("year_month_day");
            click(find(picker.getView(), "确定"));
        }
        assertTrue(text(up, R.id.tv_select_goods_time).matches("\\d{4}-\\d{2}-\\d{2}"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(up.findViewById(R.id.tv_up_driver_confirm));
            assertTrue(waitFor(() -> up.isFinishing(), 10000));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, ((UmengPushBean) events.got.get(0)).getStatus());
        JsonObject user = MoneyState.userByPhone(customer);
        assertEquals(2, user.get("role").getAsInt());
        assertEquals(3, user.get("auth").getAsInt());
        assertEquals("浙A88888", user.get("carPlate").getAsString());
        assertEquals("3吨板", user.get("carType").getAsString());
        assertEquals(7, user.getAsJsonArray("authData").size());
        assertEquals(view.getIntent().getStringExtra("data"), user.get("carPhoto").getAsString());
        assertTrue(user.get("cargoInsuranceExpire").getAsLong() > 0);
        assertEquals(3, Utils.getUserInfo(up).getAuth());
        Activity car = launch(CarInfoActivity.class, new Intent()); // 车辆信息: an uploaded photo instead of the blank
        android.widget.ImageView card = car.findViewById(R.id.iv_register_id_card);
        assertTrue(waitFor(() -> card.getDrawable() != null && shadowOf(card.getDrawable()).getCreatedFromResId() == -1, 10000));
    }

    /** 认证资料 (auth 2) → UpDriver: the saved car type stays on the label, and a resubmit sends it. */
    @Test
    public void resubmitDriverDataKeepsCarType() {
        String driver = MoneyState.user(2, 2, "carType", "清障车", "carPlate", "浙A88888", "carLoad", "3",
                "carWidth", "2.3", "carLong", "5.6", "idCardA", "/a.jpg", "idCardB", "/b.jpg", "drivingLicense",
                "/c.jpg", "vehicleLicense", "/d.jpg", "carInsurance", "/e.jpg", "cargoInsurance", "/f.jpg", "carPhoto", "/g.jpg");
        Activity account = account(driver);
        click(account.findViewById(R.id.rl_my_account_change_up));
        FragmentActivity up = (FragmentActivity) next(account, 2000);
        assertEquals("认证资料", text(up, R.id.tv_title_bar_title));
        assertEquals("清障车", text(up, R.id.tv_up_driver_car_type));
        for (int id : new int[]{R.id.btn_up_driver_select_car_time, R.id.btn_up_driver_select_goods_time}) {
            click(up.findViewById(id));
            click(find(up.getSupportFragmentManager().findFragmentByTag("year_month_day").getView(), "确定"));
        }
        click(up.findViewById(R.id.tv_up_driver_confirm));
        assertTrue(waitFor(() -> up.isFinishing(), 10000));
        assertEquals("清障车", MoneyState.userByPhone(driver).get("carType").getAsString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 意见反馈 → FeedBack: empty text refused, then /api/advice/add. */
    @Test
    public void sendFeedback() {
        String customer = MoneyState.user(1, 0);
        Activity account = account(customer);
        click(account.findViewById(R.id.rl_my_account_feed_back));
        Activity feedBack = next(account, 2000);
        assertTrue(feedBack instanceof FeedBackActivity);
        click(feedBack.findViewById(R.id.btn_feed_back_submit));
        assertEquals("请输入要反馈的意见", ShadowToast.getTextOfLatestToast());
        type(feedBack, R.id.et_feed_back_info, "抢单页面希望能按距离排序");
        type(feedBack, R.id.et_feed_back_phone, "13900000000");
        click(feedBack.findViewById(R.id.btn_feed_back_submit));
        assertTrue(waitFor(() -> feedBack.isFinishing(), 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> advices = MoneyState.records("advices", customer);
        assertEquals(1, advices.size());
        assertEquals("抢单页面希望能按距离排序", advices.get(0).get("adviceText").getAsString());
        assertEquals("13900000000", advices.get(0).get("contact").getAsString());
    }

    /** 退出: /api/account/logout ends the session, FinshBean, the saved user cleared, UserCreateOrder as a guest. */
    @Test
    public void logout() {
        String customer = MoneyState.user(1, 0);
        Activity account = account(customer);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(account.findViewById(R.id.tv_my_account_exit));
            assertTrue(waitFor(() -> account.isFinishing(), 10000));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.got.get(0) instanceof FinshBean);
        Intent home = shadowOf(account).getNextStartedActivity();
        assertEquals(UserCreateOrderActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("ishome", false));
        assertEquals(null, Utils.getUserInfo(account));

        Activity feedBack = launch(FeedBackActivity.class, new Intent());
        type(feedBack, R.id.et_feed_back_info, "退出后还能提交吗");
        click(feedBack.findViewById(R.id.btn_feed_back_submit));
        assertTrue(waitFor(() -> toast("提交失败:请先登录"), 10000));
    }

    /** A certified driver's 司机资料 → CarInfo: the driver's plate and car type from the saved user. */
    @Test
    public void carInfo() {
        Activity account = account(MoneyState.user(2, 1, "carPlate", "浙B66666", "carType", "5吨板"));
        assertEquals("司机资料", text(account, R.id.tv_update_driver));
        click(account.findViewById(R.id.rl_my_account_change_up));
        Activity car = next(account, 2000);
        assertTrue(car instanceof CarInfoActivity);
        assertEquals("浙B66666", text(car, R.id.tv_car_plate));
        assertEquals("5吨板", text(car, R.id.tv_car_type));
    }
}
