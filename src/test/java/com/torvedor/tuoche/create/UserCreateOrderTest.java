package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SeachLocationActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.OrderOperation;

import de.greenrobot.event.EventBus;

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
        org.robolectric.shadows.ShadowLog.stream = System.out;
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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void publish(Activity screen) {
        idle();
        screen.findViewById(R.id.tv_user_create_order_send_data).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(clickText(confirm.getWindow().getDecorView(), "确定"));
    }

    static List<JsonObject> ordersOf(String userId) {
        JsonArray content = api("/api/app/order/select/own", "userId", userId, "pageSize", "100")
                .getAsJsonObject("data").getAsJsonArray("content");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void publishTowOrderWithRouteAndCount() {
        Activity home = login("13800000001", "123456");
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
        int before = ordersOf("10001").size();
        publish(home);
        assertTrue(waitFor(() -> "发布订单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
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

        // 取消 in the "publish another?" dialog goes on to the order lists.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderManagementActivity.class.getName(), started.getComponent().getClassName());
    }
}
