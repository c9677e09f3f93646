package com.torvedor.tuoche.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CityActivity;
import com.torvedor.tuoche.activity.SeachOrderActivity;
import com.torvedor.tuoche.entity.OrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Area E: the order hall (SeachOrderActivity, the driver's home), its filters and grabbing orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderHallTest {

    static final String CUSTOMER = "13800000001";
    static final String DRIVER = "13800000005";
    static final String PWD = "123456";

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /** A customer's GOODS order starting in startCity, made by a server call from his own phone. */
    static JsonObject order(String startCity, String endCity, String note) {
        JsonObject r = TestSupport.call(CUSTOMER, PWD, "/api/app/order/add", "startAddr", "人民路1号",
                "startProvince", "测试省", "startCity", startCity, "startZone", "中心区", "startLat", "30.1",
                "startLng", "120.1", "endAddr", endCity == null ? null : "解放路9号", "endCity", endCity,
                "helpType", "拖车牵引", "carPlate", "浙B00001", "carType", "轿车", "price", "300",
                "senderName", "张三", "senderTel", "13900000001", "note", note);
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r.getAsJsonObject("data");
    }

    static List<OrderBean> rows(SeachOrderActivity hall) {
        ListView list = hall.findViewById(R.id.lv_search_resout);
        List<OrderBean> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add((OrderBean) list.getAdapter().getItem(i));
        }
        return out;
    }

    static boolean shows(SeachOrderActivity hall, String orderId) {
        for (OrderBean o : rows(hall)) {
            if (orderId.equals(o.getId())) {
                return true;
            }
        }
        return false;
    }

    static SeachOrderActivity hall() {
        Intent home = new Intent();
        home.putExtra("ishome", true);
        return TestSupport.launch(SeachOrderActivity.class, home);
    }

    /** The driver's home lists the shared tow orders; the city picker narrows them to one city. */
    @Test
    public void browseAndPickCity() throws Exception {
        final String mine = order("衢州", "金华", "浏览").get("id").getAsString();
        final String other = order("丽水", null, "别城").get("id").getAsString();
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        assertTrue(TestSupport.waitFor(() -> shows(hall, mine) && shows(hall, other), 10000));

        click(hall, R.id.btn_seacher_order_my_city);
        Intent pick = shadowOf(hall).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        CityActivity city = TestSupport.launch(CityActivity.class, pick);
        ((EditText) city.findViewById(R.id.et_city_seach)).setText("衢州");
        RecyclerView cities = city.findViewById(R.id.recView);
        assertEquals(1, cities.getAdapter().getItemCount());
        TestSupport.idle();
        cities.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1000, 2000);
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(city.isFinishing());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("衢州", result.getStringExtra("city"));

        shadowOf(hall).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(TestSupport.waitFor(() -> shows(hall, mine) && !shows(hall, other), 10000));
        for (OrderBean o : rows(hall)) {
            assertEquals("衢州", o.getStartCity());
        }
        assertEquals("衢州", ((android.widget.TextView) hall.findViewById(R.id.tv_seacher_order_my_city)).getText().toString());

        // The city list's back arrow closes it without a pick.
        CityActivity again = TestSupport.launch(CityActivity.class, new Intent());
        click(again, R.id.iv_title_bar_back);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** The drawer's filters: same city / other city, status 未接单, orders before the chosen time. */
    @Test
    public void filterInDrawer() throws Exception {
        final String same = order("上海", "上海", "同城").get("id").getAsString();
        final String cross = order("上海", "杭州", "跨城").get("id").getAsString();
        final String taken = order("上海", "上海", "已接").get("id").getAsString();
        TestSupport.call(DRIVER, PWD, "/api/app/order/accept", "id", taken);
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        final android.widget.TextView myCity = (android.widget.TextView) hall.findViewById(R.id.tv_seacher_order_my_city);
        assertTrue(TestSupport.waitFor(() -> "上海市".equals(myCity.getText().toString()) && rows(hall).size() > 0, 10000));

        click(hall, R.id.iv_seach_order_filter);
        click(hall, R.id.btn_seacher_order_city);
        click(hall, R.id.btn_seacher_order_no_receive);
        click(hall, R.id.btn_seacher_order_ok);
        assertTrue(TestSupport.waitFor(() -> shows(hall, same), 10000));
        assertTrue(!shows(hall, cross) && !shows(hall, taken));
        for (OrderBean o : rows(hall)) {
            assertEquals("open", o.getOrderStatus());
            assertTrue(o.getEndCity().startsWith("上海"));
        }

        click(hall, R.id.btn_seacher_order_province);
        click(hall, R.id.btn_seacher_order_ok);
        assertTrue(TestSupport.waitFor(() -> shows(hall, cross) && !shows(hall, same), 10000));

        // "之后订单" from the time panel (reset to now): orders placed before now drop out.
        click(hall, R.id.btn_seacher_order_time);
        ((android.widget.Spinner) hall.findViewById(R.id.sp_seacher_order_time_type)).setSelection(1);
        TestSupport.idle();
        Thread.sleep(1100);
        final String later = order("上海", "南京", "之后").get("id").getAsString();
        click(hall, R.id.btn_seacher_order_ok);
        assertTrue(TestSupport.waitFor(() -> shows(hall, later) && !shows(hall, cross), 10000));
    }

    /**
     * Paging: a city with 11 orders shows 10, a pull-up loads the 11th, a pull-down starts over, and
     * the city picked again after a pull-up is listed from its first page.
     */
    @Test
    public void pagingWithRefreshLayout() throws Exception {
        for (int i = 0; i < 11; i++) {
            order("台州", null, "分页" + i);
        }
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        pickCity(hall, "台州");
        assertTrue(TestSupport.waitFor(() -> rows(hall).size() == 10 && "台州".equals(rows(hall).get(0).getStartCity()), 10000));

        com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refresh =
                (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) hall.findViewById(R.id.xrefreshview);
        pull(refresh, -1);
        assertTrue(TestSupport.waitFor(() -> rows(hall).size() == 11, 10000));
        pull(refresh, -1);
        TestSupport.waitFor(() -> false, 500);
        assertEquals(11, rows(hall).size());
        pull(refresh, 1);
        assertTrue(TestSupport.waitFor(() -> rows(hall).size() == 10, 10000));
        pull(refresh, -1);
        assertTrue(TestSupport.waitFor(() -> rows(hall).size() == 11, 10000));
        pickCity(hall, "台州");
        assertTrue(TestSupport.waitFor(() -> rows(hall).size() == 10, 10000));
    }

    /** Picks a city on the hall's city button, as CityActivity answers it. */
    private static void pickCity(SeachOrderActivity hall, String city) {
        click(hall, R.id.btn_seacher_order_my_city);
        shadowOf(hall).receiveResult(shadowOf(hall).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("city", city));
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper has run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** A finger pull on the refresh layout: direction 1 down (refresh), -1 up (load more). */
    static void pull(android.view.ViewGroup layout, int direction) {
        ListView list = (ListView) layout.getChildAt(0);
        for (int i = 0; i < 50 && list.canScrollVertically(-direction); i++) {
            list.scrollListBy(-direction * 500);
        }
        long t = android.os.SystemClock.uptimeMillis();
        float y = 1000;
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 3; i++) {
            layout.onTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    100, y + direction * 400 * i, 0));
        }
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP,
                100, y + direction * 1200, 0));
    }

    /** The row of the order in the hall list, as the list builds it. */
    static android.view.View row(SeachOrderActivity hall, String orderId) {
        ListView list = hall.findViewById(R.id.lv_search_resout);
        List<OrderBean> all = rows(hall);
        for (int i = 0; i < all.size(); i++) {
            if (orderId.equals(all.get(i).getId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row for " + orderId);
    }

    /** Taps the dialog's button with this text. */
    static void tapInDialog(android.app.Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text + " in dialog", found.size() > 0);
        found.get(found.size() - 1).performClick();
        TestSupport.idle();
    }

    static JsonObject serverOrder(String id) {
        JsonObject r = TestSupport.call(CUSTOMER, PWD, "/api/app/order/select/own", "id", id);
        return r.getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
    }

    static String dialogText(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(dialog.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof android.widget.TextView) {
                out.append(((android.widget.TextView) v).getText()).append('|');
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return out.toString();
    }

    /** A driver with his deposit paid grabs an order from its row; a row already taken is refused. */
    @Test
    public void grabOrderWithDepositPaid() throws Exception {
        final String id = order("嘉兴", "湖州", "抢单").get("id").getAsString();
        final String gone = order("嘉兴", "湖州", "被抢").get("id").getAsString();
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        assertTrue(TestSupport.waitFor(() -> shows(hall, id) && shows(hall, gone), 10000));

        row(hall, id).findViewById(R.id.btn_itme_seach_receive_order).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog), dialogText(dialog).contains("抢单成功后，不能私自取消订单"));
        tapInDialog(dialog, "确定");
        Intent next = started(hall, 10000);
        assertEquals("com.torvedor.tuoche.activity.OrderManagementActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", -1));
        assertEquals("接单成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!shows(hall, id));
        JsonObject o = serverOrder(id);
        assertEquals("doing", o.get("orderStatus").getAsString());
        assertEquals("10005", o.get("acceptId").getAsString());

        TestSupport.call(DRIVER, PWD, "/api/app/order/accept", "id", gone);
        row(hall, gone).findViewById(R.id.btn_itme_seach_receive_order).performClick();
        tapInDialog(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "确定");
        assertTrue(TestSupport.waitFor(() -> "接单失败:订单已被接走".equals(
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10000));
        assertTrue(shows(hall, gone));
    }

    /** A new driver (deposit unpaid) is sent from the grab dialog to the deposit screen. */
    @Test
    public void grabOrderWithoutDepositGoesToCashPledge() throws Exception {
        final String id = order("湖州", "嘉兴", "押金").get("id").getAsString();
        String tel = newDriver();
        TestSupport.login(tel, PWD);
        final SeachOrderActivity hall = hall();
        assertTrue(TestSupport.waitFor(() -> shows(hall, id), 10000));
        row(hall, id).findViewById(R.id.btn_itme_seach_receive_order).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog), dialogText(dialog).contains("您的升级押金还未缴纳"));
        tapInDialog(dialog, "前往");
        Activity pledge = TestSupport.next(hall, 5000);
        assertEquals("com.torvedor.tuoche.activity.CashPledgeActivity", pledge.getClass().getName());
        assertTrue(TestSupport.describe(pledge), TestSupport.describe(pledge).contains("￥500元"));
        assertEquals("open", serverOrder(id).get("orderStatus").getAsString());
    }

    /** Registers a tow driver the way RegisterActivity does (captcha, SMS code from the server's log). */
    static String newDriver() throws Exception {
        String tel = String.format("137%08d", System.nanoTime() % 100000000L);
        String base = System.getProperty("tuoche.server");
        String[] cookie = new String[1];
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/api/app/login/getVerifiCode").openConnection();
        String captcha = c.getHeaderField("X-Captcha-Code");
        cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true, "UTF-8"));
        try {
            TestSupport.post(base + "/api/app/user/vcode", cookie, "name", tel, "code", captcha);
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(tel + " register 验证码 (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(log.toString("UTF-8"), m.find());
        String answer = TestSupport.post(base + "/api/app/user/add", cookie, "name", tel, "pwd", PWD, "role", "2",
                "customerId", "feima", "vcode", m.group(1), "nick", "新司机", "realName", "王五", "carPlate", "浙C99999", "carType", "平板");
        assertTrue(answer, answer.contains("\"success\":true"));
        return tel;
    }

    /** A FeiMa order opens its details from the row; accepting there makes it the driver's. */
    @Test
    public void acceptFeiMaOrderFromDetails() throws Exception {
        final String id = order("绍兴", "宁波", "飞马").get("id").getAsString();
        JsonObject rescue = TestSupport.call(CUSTOMER, PWD, "/api/app/order/add", "startAddr", "环城路", "startCity", "绍兴",
                "helpType", "搭电", "senderName", "李四", "senderTel", "13900000002");
        final String rescueId = rescue.getAsJsonObject("data").get("id").getAsString();
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        assertTrue(TestSupport.waitFor(() -> shows(hall, id) && shows(hall, rescueId), 10000));
        ListView list = hall.findViewById(R.id.lv_search_resout);

        int rescuePos = rows(hall).indexOf(findRow(hall, rescueId));
        list.performItemClick(row(hall, rescueId), rescuePos, rescuePos);
        Activity rescueInfo = TestSupport.next(hall, 5000);
        assertEquals("com.torvedor.tuoche.activity.FeiMaAcceptActivity", rescueInfo.getClass().getName());
        assertEquals(android.view.View.GONE, rescueInfo.findViewById(R.id.ll_fei_ma_reciver_info).getVisibility());

        int pos = rows(hall).indexOf(findRow(hall, id));
        list.performItemClick(row(hall, id), pos, pos);
        Activity info = TestSupport.next(hall, 5000);
        assertEquals("com.torvedor.tuoche.activity.FeiMaAcceptActivity", info.getClass().getName());
        assertEquals(0, info.getIntent().getIntExtra("type", -1));
        String shown = TestSupport.describe(info);
        assertTrue(shown, shown.contains("服务类型: 拖车牵引") && shown.contains("张三(13900000001)") && shown.contains("金华") == false
                && shown.contains("宁波解放路9号") && shown.contains("需救援车牌:浙B00001"));
        click(info, R.id.btn_feima_accept_order);
        Intent next = started(info, 10000);
        assertEquals("com.torvedor.tuoche.activity.OrderManagementActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", -1));
        JsonObject o = serverOrder(id);
        assertEquals("doing", o.get("orderStatus").getAsString());
        assertEquals("10005", o.get("acceptId").getAsString());
    }

    /** The next screen this one starts (not launched: OrderManagement belongs to the order-list area). */
    static Intent started(final Activity from, long millis) {
        final Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        assertNotNull("nothing started", started[0]);
        return started[0];
    }

    static OrderBean findRow(SeachOrderActivity hall, String id) {
        for (OrderBean o : rows(hall)) {
            if (id.equals(o.getId())) {
                return o;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * The generic details (OrderInfoActivity) as the order lists start it (type, orderInfo,
     * showMsg): the order's fields, its route, its survey material (KanCaInfo by orderNo) and chat.
     */
    @Test
    public void genericOrderDetails() throws Exception {
        String id = order("南通", "扬州", "详情").get("id").getAsString();
        TestSupport.call(DRIVER, PWD, "/api/app/order/accept", "id", id);
        TestSupport.login(CUSTOMER, PWD);
        OrderBean bean = new com.google.gson.Gson().fromJson(serverOrder(id), OrderBean.class);
        Intent open = new Intent();
        open.putExtra("type", 3);
        open.putExtra("orderInfo", bean);
        open.putExtra("showMsg", true);
        Activity info = TestSupport.launch(com.torvedor.tuoche.activity.OrderInfoActivity.class, open);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals("com.torvedor.chatMessage.ChatMessageActivity", chat.getComponent().getClassName());
        assertEquals(bean.getFmOrderNo(), chat.getStringExtra("orderNo"));
        String shown = TestSupport.describe(info);
        assertTrue(shown, shown.contains("进行中") && shown.contains("订单编号: " + bean.getOrderNo())
                && shown.contains("起点: 南通中心区人民路1号") && shown.contains("终点: 扬州解放路9号")
                && shown.contains("发车人: 张三(13900000001)") && shown.contains("司机: 刘师傅(13800000005) 浙A12345")
                && shown.contains("价格: 300元") && shown.contains("备注: 详情"));
        assertFalse("a taken order is not edited and has no invoice", shown.contains("修改") || shown.contains("发票"));

        click(info, R.id.btn_order_info_route);
        Intent route = shadowOf(info).getNextStartedActivity();
        assertEquals("com.torvedor.tuoche.activity.ViewLocationActivity", route.getComponent().getClassName());
        assertEquals(30.1, route.getDoubleExtra("startLat", 0), 1e-9);
        click(info, R.id.btn_order_info_survey);
        Intent kanCa = shadowOf(info).getNextStartedActivity();
        assertEquals("com.torvedor.tuoche.activity.KanCaInfoActivity", kanCa.getComponent().getClassName());
        assertEquals(bean.getOrderNo(), kanCa.getStringExtra("orderNo"));
    }
}
