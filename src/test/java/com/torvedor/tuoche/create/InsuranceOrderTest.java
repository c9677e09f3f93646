package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static com.torvedor.tuoche.create.UserCreateOrderTest.ordersOf;
import static com.torvedor.tuoche.create.UserCreateOrderTest.text;
import static com.torvedor.tuoche.create.UserCreateOrderTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.InsuranceOrderActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SurveyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Insurer survey staff: pasted SMS on their home screen → prefilled insurer order → /api/app/order/pingan/add. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceOrderTest {

    static final String SMS = "【浙江人保财险】报案车，报案号：RDAA2026101，车牌号：浙A20261，品牌：大众速腾，报案人：王五，"
            + "联系电话：13700001111，出险地点：浙江省-杭州市-西湖区-西湖，出险时间：2026-12-17 10:00，"
            + "推荐维修单位：杭州东站， 维修单位联系人：陈店长，维修单位联系电话：13800000013。";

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

    @Test
    public void smsToInsurerOrder() {
        Activity home = loginHome("13800000003", "123456");
        assertTrue(home instanceof SurveyInfoActivity);
        ((EditText) home.findViewById(R.id.et_remarks)).setText(SMS);
        home.findViewById(R.id.btn_remarks_save).performClick();
        Activity form = next(home, 2000);
        assertTrue(form instanceof InsuranceOrderActivity);
        assertEquals("王五(13700001111)", text(form, R.id.tv_customer_create_order_send_name));
        assertEquals("陈店长(13800000013)", text(form, R.id.tv_create_order_receive_user_name));
        assertEquals("杭州市西湖区西湖", text(form, R.id.mtv_user_create_order_start));

        form.findViewById(R.id.btn_order_add).performClick(); // two orders
        idle();
        form.findViewById(R.id.tv_user_create_order_send_data).performClick();
        // The type dialog: the default 拖车牵引 is changed to 更换轮胎.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更换轮胎"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        toast("订单创建成功");
        assertEquals(OrderManagementActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        idle();
        form.findViewById(R.id.btn_order_sub).performClick(); // the count is kept for the next form

        JsonObject order = null;
        int made = 0;
        for (JsonObject o : ordersOf("10003")) {
            // Other tests' orders of this user may carry the same second: find these by their SMS.
            if (o.has("note") && SMS.equals(o.get("note").getAsString())) {
                order = o;
                made++;
            }
        }
        assertEquals(2, made);
        assertEquals("更换轮胎", order.get("helpType").getAsString());
        assertEquals("王五", order.get("senderName").getAsString());
        assertEquals("浙A20261", order.get("carPlate").getAsString());
        assertEquals("大众速腾", order.get("carType").getAsString());
        assertEquals("1002", order.get("customerId").getAsString());
        assertEquals("西湖", order.get("startAddr").getAsString());
        assertTrue(order.get("startLat").getAsDouble() > 30);
    }
}
