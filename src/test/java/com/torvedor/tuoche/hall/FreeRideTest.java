package com.torvedor.tuoche.hall;

import static com.torvedor.tuoche.hall.OrderHallTest.CUSTOMER;
import static com.torvedor.tuoche.hall.OrderHallTest.DRIVER;
import static com.torvedor.tuoche.hall.OrderHallTest.PWD;
import static com.torvedor.tuoche.hall.OrderHallTest.click;
import static com.torvedor.tuoche.hall.OrderHallTest.started;
import static com.torvedor.tuoche.hall.OrderHallTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CreateFreeRideActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.SeachOrderActivity;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.customview.UpdateAppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area D: return trips (回程, order type CAR): publishing, editing and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class FreeRideTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /** The caller's CAR orders on the server with this note. */
    static JsonArray carOrders(String phone, String note) {
        return TestSupport.call(phone, PWD, "/api/app/order/select/own", "orderType", "CAR", "note", note)
                .getAsJsonObject("data").getAsJsonArray("content");
    }

    static OrderBean bean(JsonObject order) {
        return new com.google.gson.Gson().fromJson(order, OrderBean.class);
    }

    /** A return trip the driver published by a server call, as the app's addcar call sends it. */
    static JsonObject trip(String note) {
        JsonObject r = TestSupport.call(DRIVER, PWD, "/api/app/order/addcar", "startLat", "30.27", "startLng", "120.15",
                "startAddr", "文一路", "startProvince", "浙江省", "startCity", "杭州市", "startZone", "西湖区",
                "endLat", "29.87", "endLng", "121.55", "endAddr", "中山路", "endProvince", "浙江省", "endCity", "宁波市",
                "endZone", "海曙区", "carPlate", "浙A12345", "carType", "3吨板", "beginTime", String.valueOf(System.currentTimeMillis()),
                "billType", "1", "calcType", "0", "senderName", "刘建国", "senderTel", "13800000005", "effectiveTime", "12",
                "note", note);
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r.getAsJsonObject("data");
    }

    /** From the hall's 回程 button the driver publishes a return trip; modifying it updates it. */
    @Test
    public void publishAndEditReturnTrip() throws Exception {
        TestSupport.loginScreen(DRIVER, PWD);
        Intent home = new Intent();
        home.putExtra("ishome", true);
        SeachOrderActivity hall = TestSupport.launch(SeachOrderActivity.class, home);
        click(hall, R.id.btn_driver_send_back_order);
        final CreateFreeRideActivity create = (CreateFreeRideActivity) TestSupport.next(hall, 5000);
        final TextView start = create.findViewById(R.id.mtv_free_ride_order_start);
        assertTrue(TestSupport.waitFor(() -> start.getText().toString().startsWith("上海市"), 10000));
        assertEquals("浙A12345(3吨板)", ((TextView) create.findViewById(R.id.tv_create_order_send_car_plate)).getText().toString());

        click(create, R.id.rl_free_ride_order_start_location);
        Intent from = new Intent().putExtra("start", new AddressBean(120.1636, 30.2741, "武林广场", "", "杭州市", "浙江省", "下城区"));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, from);
        click(create, R.id.rl_free_ride_order_end_location);
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals("end", pick.getStringExtra("from"));
        Intent picked = new Intent();
        picked.putExtra("end", new AddressBean(120.1551, 30.2741, "西湖文化广场", "文三路", "杭州市", "浙江省", "西湖区"));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, picked);
        click(create, R.id.rl_customer_bottom_car_remarks);
        Intent remarks = new Intent();
        String note = "回程" + System.nanoTime();
        remarks.putExtra("remarks", note);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, remarks);
        ((EditText) create.findViewById(R.id.et_create_order_effective_time)).setText("24");
        TestSupport.waitFor(() -> false, 300);

        click(create, R.id.tv_user_create_order_send_data);
        tapInDialog(ShadowDialog.getLatestDialog(), "确定");
        final String n = note;
        assertTrue(TestSupport.waitFor(() -> carOrders(DRIVER, n).size() == 1, 10000));
        TestSupport.waitFor(() -> "信息发布成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        JsonObject o = carOrders(DRIVER, note).get(0).getAsJsonObject();
        assertEquals("武林广场", o.get("startAddr").getAsString());
        assertEquals("西湖文化广场", o.get("endAddr").getAsString());
        assertEquals("西湖区", o.get("endZone").getAsString());
        assertEquals("浙A12345", o.get("carPlate").getAsString());
        assertEquals("24", o.get("effectiveTime").getAsString());
        assertTrue(o.toString(), o.has("mile") && Double.parseDouble(o.get("mile").getAsString().replaceAll("[^0-9.]", "")) > 0);

        // 确定 in "发布成功" stays to publish another; the driver leaves before its answer: it is
        // published, and no dialog pops up over the closed screen.
        tapInDialog(ShadowDialog.getLatestDialog(), "确定");
        click(create, R.id.rl_customer_bottom_car_remarks);
        String another = "回程" + System.nanoTime();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("remarks", another));
        click(create, R.id.tv_user_create_order_send_data);
        ((UpdateAppDialog) ShadowDialog.getLatestDialog()).confirm();
        create.finish();
        assertTrue("a dialog shows over the closed screen",
                TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(1, carOrders(DRIVER, another).size());

        // 已发布 details (no 接单) → 修改 → the same screen with the order, sent to update; the location fix keeps off its start.
        Intent mine = new Intent();
        mine.putExtra("type", 2);
        mine.putExtra("orderInfo", bean(o));
        FreeRideOrderInfoActivity info = TestSupport.launch(FreeRideOrderInfoActivity.class, mine);
        assertEquals(android.view.View.GONE, info.findViewById(R.id.iv_order_info_rivicer_order).getVisibility());
        click(info, R.id.btn_order_info_modify_order);
        assertTrue(info.isFinishing());
        CreateFreeRideActivity edit = (CreateFreeRideActivity) TestSupport.next(info, 5000);
        assertEquals("24", ((EditText) edit.findViewById(R.id.et_create_order_effective_time)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_create_order_effective_time)).setText("6");
        click(edit, R.id.tv_user_create_order_send_data);
        tapInDialog(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(TestSupport.waitFor(() -> "信息修改成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        JsonArray after = carOrders(DRIVER, note);
        assertEquals(1, after.size());
        assertEquals("6", after.get(0).getAsJsonObject().get("effectiveTime").getAsString());
        assertEquals("武林广场", after.get(0).getAsJsonObject().get("startAddr").getAsString());
        assertEquals(o.get("id"), after.get(0).getAsJsonObject().get("id"));
    }

    /**
     * A customer finds a return trip in the hall (price and sender hidden), sees the route,
     * takes it, calls the driver and finishes it; the driver closes it, and deletes another one.
     */
    @Test
    public void returnTripDetails() throws Exception {
        final String id = trip("接回程").get("id").getAsString();
        final String other = trip("删回程").get("id").getAsString();
        TestSupport.loginHome(CUSTOMER, PWD);
        Intent home = new Intent();
        home.putExtra("ishome", true);
        final SeachOrderActivity hall = TestSupport.launch(SeachOrderActivity.class, home);
        assertTrue(TestSupport.waitFor(() -> OrderHallTest.shows(hall, id), 10000));
        int pos = OrderHallTest.rows(hall).indexOf(OrderHallTest.findRow(hall, id));
        ((ListView) hall.findViewById(R.id.lv_search_resout)).performItemClick(OrderHallTest.row(hall, id), pos, pos);
        Activity info = TestSupport.next(hall, 5000);
        assertEquals(FreeRideOrderInfoActivity.class, info.getClass());
        String shown = TestSupport.describe(info);
        assertTrue(shown, shown.contains("未接单") && shown.contains("***元") && shown.contains("(***********)")
                && shown.contains("杭州市西湖区文一路") && shown.contains("12小时") && shown.contains("现金"));
        // A stranger may take the open trip but not finish it.
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.iv_order_info_rivicer_order).getVisibility());
        assertEquals(android.view.View.GONE, info.findViewById(R.id.btn_order_info_complete).getVisibility());

        click(info, R.id.iv_order_info_location);
        Activity map = TestSupport.next(info, 5000);
        assertEquals("com.torvedor.tuoche.activity.ViewLocationActivity", map.getClass().getName());
        assertTrue(TestSupport.describe(map).contains("起点: 30.27,120.15    终点: 29.87,121.55"));

        click(info, R.id.iv_order_info_rivicer_order);
        Intent next = started(info, 10000);
        assertEquals("com.torvedor.tuoche.activity.OrderManagementActivity", next.getComponent().getClassName());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        JsonObject taken = carOrders(CUSTOMER, "接回程").get(0).getAsJsonObject();
        assertEquals("doing", taken.get("orderStatus").getAsString());
        assertEquals("10001", taken.get("acceptId").getAsString());

        // 进行中 (type 3, as the order lists pass it): the taker calls the driver and finishes the trip.
        Intent doing = new Intent();
        doing.putExtra("type", 3);
        doing.putExtra("orderInfo", bean(taken));
        Activity inProgress = TestSupport.launch(FreeRideOrderInfoActivity.class, doing);
        click(inProgress, R.id.iv_order_info_call_send_phone);
        Intent call = shadowOf(inProgress).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000005", call.getDataString());
        assertEquals(android.view.View.VISIBLE, inProgress.findViewById(R.id.btn_order_info_complete).getVisibility());
        assertEquals(android.view.View.GONE, inProgress.findViewById(R.id.iv_order_info_rivicer_order).getVisibility());
        click(inProgress, R.id.btn_order_info_complete);
        assertTrue(TestSupport.waitFor(() -> "订单已完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        JsonObject done = carOrders(CUSTOMER, "接回程").get(0).getAsJsonObject();
        assertEquals("done", done.get("orderStatus").getAsString());

        // 已完成 (type 4): the driver who published it closes it; 已发布 (type 2): he deletes the other.
        TestSupport.loginHome(DRIVER, PWD);
        Intent finished = new Intent();
        finished.putExtra("type", 4);
        finished.putExtra("orderInfo", bean(done));
        Activity closing = TestSupport.launch(FreeRideOrderInfoActivity.class, finished);
        assertEquals(android.view.View.VISIBLE, closing.findViewById(R.id.btn_order_info_complete).getVisibility());
        assertEquals(android.view.View.GONE, closing.findViewById(R.id.iv_order_info_rivicer_order).getVisibility());
        click(closing, R.id.btn_order_info_complete);
        assertTrue(TestSupport.waitFor(() -> "complete".equals(carOrders(DRIVER, "接回程").get(0).getAsJsonObject()
                .get("orderStatus").getAsString()), 10000));

        Intent published = new Intent();
        published.putExtra("type", 2);
        published.putExtra("orderInfo", bean(carOrders(DRIVER, "删回程").get(0).getAsJsonObject()));
        final Activity mine = TestSupport.launch(FreeRideOrderInfoActivity.class, published);
        click(mine, R.id.btn_order_info_delete_order);
        assertTrue(TestSupport.waitFor(() -> mine.isFinishing(), 10000));
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, carOrders(DRIVER, "删回程").size());
        assertTrue(other.length() > 0);
    }

    /** 已发布 (type 2): a trip taken while its details are open is not deleted, and the screen says so. */
    @Test
    public void aTakenTripIsNotReportedDeleted() throws Exception {
        String id = trip("已被接").get("id").getAsString();
        TestSupport.loginHome(DRIVER, PWD);
        Intent published = new Intent();
        published.putExtra("type", 2);
        published.putExtra("orderInfo", bean(carOrders(DRIVER, "已被接").get(0).getAsJsonObject()));
        final Activity mine = TestSupport.launch(FreeRideOrderInfoActivity.class, published);
        assertTrue(TestSupport.call(CUSTOMER, PWD, "/api/app/order/accept", "id", id).get("success").getAsBoolean());
        click(mine, R.id.btn_order_info_delete_order);
        assertTrue(TestSupport.waitFor(() -> "操作失败:订单已被接单，不能删除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertFalse(mine.isFinishing());
        assertEquals(1, carOrders(DRIVER, "已被接").size());
    }
}
