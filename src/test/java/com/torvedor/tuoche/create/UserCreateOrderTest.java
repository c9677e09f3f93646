package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SeachLocationActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Publishing a tow order on the customer's home screen, and editing / re-ordering it. */
@RunWith(RobolectricTestRunner.class)
public class UserCreateOrderTest {

    private final List<OrderOperation> operations = new ArrayList<>();

    public void onEvent(OrderOperation operation) {
        operations.add(operation);
    }

    @Before
    public void setUp() {
        server();
        grantPermissions();
    }

    /** Lets ButterKnife's click debouncing (a static flag) re-arm before the next test. */
    @After
    public void tearDown() {
        idle();
    }

    /** Opens the address picker from the row, searches the word, picks the first hit. */
    static void pickAddress(Activity screen, int row, String word) {
        idle(); // ButterKnife ignores a second click within the same frame
        screen.findViewById(row).performClick();
        Activity picker = next(screen, 2000);
        assertTrue(String.valueOf(picker), picker instanceof SeachLocationActivity);
        ((EditText) picker.findViewById(R.id.et_seach_location_seach)).setText(word);
        final ListView list = picker.findViewById(R.id.lv_seach_loaction);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0, 3000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        returnResult(screen, picker);
    }

    static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void publish(Activity screen) {
        idle();
        screen.findViewById(R.id.tv_user_create_order_send_data).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(clickText(confirm.getWindow().getDecorView(), "确定"));
    }

    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The user's orders, newest first (by id: orders of one second share their insDt). */
    static List<JsonObject> ordersOf(String userId) {
        JsonArray content = call(null, null, "/api/app/order/select/own", "userId", userId, "pageSize", "10000")
                .getAsJsonObject("data").getAsJsonArray("content");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return out;
    }

    @Test
    public void publishTowOrderWithRouteAndCount() {
        Activity home = loginHome("13800000001", "123456");
        assertTrue(home instanceof UserCreateOrderActivity);
        EventBus.getDefault().register(this);
        pickAddress(home, R.id.rl_user_create_order_start_location, "杭州东站");
        assertTrue(text(home, R.id.mtv_user_create_order_start).contains("杭州东站"));

        // A tow order without its end point is refused before any server call.
        publish(home);
        assertEquals("请重新选择终点地址", ShadowToast.getTextOfLatestToast());

        pickAddress(home, R.id.rl_user_create_order_end_location, "杭州萧山国际机场");
        assertTrue(waitFor(() -> !text(home, R.id.tv_customer_create_order_pay).contains("(0公里)")
                && text(home, R.id.tv_customer_create_order_pay).contains("公里"), 3000));
        home.findViewById(R.id.btn_order_add).performClick();
        assertEquals("2", text(home, R.id.tv_order_numb));

        // Loading next year (not today) takes the customer's appointment rates.
        idle();
        home.findViewById(R.id.rl_create_order_send_car_date).performClick();
        idle();
        View wheels = ((DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("month_day_hour_minute")).getDialog().getWindow().getDecorView();
        NumberPicker year = firstWheel(wheels);
        String nextYear = String.valueOf(year.getValue() + 1);
        year.setValue(year.getValue() + 1);
        assertTrue(clickText(wheels, "确定"));
        assertTrue(text(home, R.id.tv_create_order_send_car_time).startsWith(nextYear + "-"));
        int before = ordersOf("10001").size();
        publish(home);
        toast("发布订单成功");
        EventBus.getDefault().unregister(this);
        assertEquals(1, operations.size());
        assertEquals(2, operations.get(0).from);

        List<JsonObject> orders = ordersOf("10001");
        assertEquals(before + 2, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("拖车牵引", order.get("helpType").getAsString());
        assertTrue(order.get("startAddr").getAsString().contains("杭州东站"));
        assertTrue(order.get("endAddr").getAsString().contains("萧山国际机场"));
        assertTrue(Double.parseDouble(order.get("mile").getAsString()) > 10);
        assertTrue(order.get("beginTime").getAsString().startsWith(nextYear + "-"));
        assertEquals("140", order.get("startPrice").getAsString());

        // The count (kept for the next screen of this kind) goes back down to its floor of 1.
        idle();
        home.findViewById(R.id.btn_order_sub).performClick();
        idle();
        home.findViewById(R.id.btn_order_sub).performClick();
        assertEquals("订单数至少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(home, R.id.tv_order_numb));

        // 取消 in the "publish another?" dialog goes on to the order lists.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderManagementActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The count kept for the next screen of this kind is the one that screen shows. */
    @Test
    public void nextScreenShowsTheKeptCount() {
        Activity home = loginHome("13800000001", "123456");
        home.findViewById(R.id.btn_order_add).performClick();
        String count = text(home, R.id.tv_order_numb);
        home.finish();
        Activity next = launch(UserCreateOrderActivity.class, new Intent());
        assertEquals(count, text(next, R.id.tv_order_numb));
        idle();
        next.findViewById(R.id.btn_order_sub).performClick();
    }

    @Test
    public void reorderFromListAndEditOpenOrder() {
        String id = call(null, null, "/api/app/order/add", "userId", "10001", "startLng", "120.1650", "startLat", "30.2722",
                "startAddr", "武林广场", "startProvince", "浙江省", "startCity", "杭州市", "startZone", "拱墅区",
                "endLng", "120.2126", "endLat", "30.290851", "endAddr", "杭州东站", "endProvince", "浙江省",
                "endCity", "杭州市", "endZone", "上城区", "helpType", "拖车牵引", "trailType", "3T", "mile", "8.2",
                "price", "150", "calcType", "1", "startPrice", "120", "startMile", "10", "extPrice", "4", "billType", "1", "accidentType", "0", "senderName", "张三",
                "senderTel", "13800000001", "receiverName", "李四", "receiverTel", "13900000009",
                "carPlate", "浙A00001", "carType", "大众速腾", "beginTime", "" + (System.currentTimeMillis() + 3600000))
                .getAsJsonObject("data").get("id").getAsString();
        Activity home = loginHome("13800000001", "123456");
        home.findViewById(R.id.btn_right_order_manger).performClick();
        Activity lists = next(home, 2000);
        assertTrue(lists instanceof OrderManagementActivity);
        final ListView list = lists.findViewById(R.id.lv_my_orders);
        final int[] row = {-1};
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (id.equals(((OrderBean) list.getAdapter().getItem(i)).getId())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 5000));
        OrderBean original = (OrderBean) list.getAdapter().getItem(row[0]);
        list.getAdapter().getView(row[0], null, list).findViewById(R.id.btn_item_seacher_order_again).performClick();
        Intent again = shadowOf(lists).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("complete", false));
        Activity copy = launch(UserCreateOrderActivity.class, again);
        assertEquals("杭州市拱墅区武林广场", text(copy, R.id.mtv_user_create_order_start));
        assertEquals("李四(13900000009)", text(copy, R.id.tv_create_order_receive_user_name));
        int before = ordersOf("10001").size();
        publish(copy);
        toast("发布订单成功");
        List<JsonObject> orders = ordersOf("10001");
        assertEquals(before + 1, orders.size());
        assertEquals("杭州东站", orders.get(0).get("endAddr").getAsString());
        assertEquals("浙A00001", orders.get(0).get("carPlate").getAsString());
        assertEquals(OrderManagementActivity.class.getName(),
                shadowOf(copy).getNextStartedActivity().getComponent().getClassName());

        // 修改 on the order's details (as the lists open them) passes it as "open" alone: it is updated in place.
        Activity info = launch(OrderInfoActivity.class, new Intent().putExtra("type", 2).putExtra("orderInfo", original));
        info.findViewById(R.id.btn_order_info_modify_order).performClick();
        Activity editor = next(info, 1000);
        assertTrue(editor instanceof UserCreateOrderActivity);
        assertFalse(editor.getIntent().hasExtra("complete"));
        pickAddress(editor, R.id.rl_user_create_order_end_location, "杭州站");
        idle();
        editor.findViewById(R.id.rl_customer_bottom_car_remarks).performClick();
        Activity remarks = next(editor, 1000);
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("到站东广场");
        remarks.findViewById(R.id.btn_remarks_save).performClick();
        returnResult(editor, remarks);
        publish(editor);
        toast("修改订单成功");
        assertEquals(before + 1, ordersOf("10001").size());
        JsonObject updated = null;
        for (JsonObject o : ordersOf("10001")) {
            if (id.equals(o.get("id").getAsString())) {
                updated = o;
            }
        }
        assertEquals("杭州站", updated.get("endAddr").getAsString());
        assertEquals("到站东广场", updated.get("note").getAsString());
    }
}
