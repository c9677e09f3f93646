package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static com.torvedor.tuoche.create.UserCreateOrderTest.ordersOf;
import static com.torvedor.tuoche.create.UserCreateOrderTest.text;
import static com.torvedor.tuoche.create.UserCreateOrderTest.toast;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.ContactsActivity;
import com.torvedor.tuoche.activity.CustomerSalesmanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A salesman's order for a company of the group, from one of its packages. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSalesmanTest {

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

    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the picker from the view, clicks the list row showing the text, hands the result back. */
    static Activity pickRow(Activity screen, int button, String row) {
        idle();
        screen.findViewById(button).performClick();
        Activity picker = next(screen, 2000);
        assertTrue(String.valueOf(picker), picker instanceof ContactsActivity);
        final RecyclerView list = picker.findViewById(R.id.recView);
        final View[] hit = new View[1];
        assertTrue(describe(picker), waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), row)) {
                    hit[0] = list.getChildAt(i);
                }
            }
            return hit[0] != null;
        }, 5000));
        hit[0].performClick();
        returnResult(screen, picker);
        return picker;
    }

    @Test
    public void salesmanOrdersFromACompanyPackage() {
        Activity home = loginHome("13800000004", "123456");
        assertTrue(home instanceof CustomerSalesmanActivity);
        idle();
        home.findViewById(R.id.tv_customer_create_order_send_temp).performClick();
        assertEquals("请先选择公司", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The sub-companies of the salesman's company (/api/app/customer/subCustomer), then its packages.
        assertTrue(waitFor(() -> "选择子公司".equals(text(home, R.id.tv_select_customer_from)), 10000));
        Activity companies = pickRow(home, R.id.rl_gongsi, "杭州顺达物流有限公司");
        assertEquals("选择子公司", text(companies, R.id.tv_title_bar_title));
        assertEquals("杭州顺达物流有限公司", text(home, R.id.tv_customer_create_order_send_from));
        pickRow(home, R.id.tv_customer_create_order_send_temp, "仓库到萧山分公司");
        assertEquals("李经理(13800000002)", text(home, R.id.tv_customer_create_order_send_name));
        assertEquals("周主管(13800000012)", text(home, R.id.tv_customer_create_order_receive_name));

        int before = ordersOf("10004").size();
        idle();
        home.findViewById(R.id.btn_customer_submite).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        toast("发布订单成功");
        assertEquals(before + 1, ordersOf("10004").size());
        JsonObject order = ordersOf("10004").get(0);
        assertEquals("1001", order.get("customerId").getAsString());
        assertEquals("文一西路1500号", order.get("startAddr").getAsString());
        assertEquals("周主管", order.get("receiverName").getAsString());
        assertEquals("160", order.get("price").getAsString());
    }

    @Test
    public void leavingThePackagePickerBeforeItsListComes() throws InterruptedException {
        login("13800000004", "123456");
        org.robolectric.android.controller.ActivityController<ContactsActivity> picker = org.robolectric.Robolectric
                .buildActivity(ContactsActivity.class, new android.content.Intent().putExtra("from", 2)
                        .putExtra("companyId", "1001")).create();
        // back pressed before the packages (/api/app/mealManage/select) arrive
        picker.destroy();
        Thread.sleep(1000);
        idle();
        assertTrue(picker.get().isDestroyed());
    }
}
