package com.torvedor.tuoche.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.entity.OrderBean;

/** Orders made on the stub server as the other parties would, and the order lists as a user works them. */
final class OrderListSupport {

    static final String CUSTOMER = "10001", COMPANY = "10002", SALESMAN = "10004", DRIVER = "10005";

    private OrderListSupport() {
    }

    /** A rescue order (no destination, so no towing) placed by the given user; extra fields as key, value. */
    static JsonObject order(String userId, String... extra) {
        String[] base = {"userId", userId, "startAddr", "文一西路" + System.nanoTime() % 100000 + "号",
                "startProvince", "浙江省", "startCity", "杭州市", "startZone", "西湖区",
                "startLat", "30.2845", "startLng", "120.0285", "helpType", "现场救援",
                "senderName", "测试发车人", "senderTel", "13900000001", "carPlate", "浙A" + System.nanoTime() % 100000};
        String[] all = new String[base.length + extra.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(extra, 0, all, base.length, extra.length);
        JsonObject r = TestSupport.call(null, null, "/api/app/order/add", all);
        if (!r.get("success").getAsBoolean()) {
            throw new AssertionError(r.toString());
        }
        return r.getAsJsonObject("data");
    }

    static String id(JsonObject order) {
        return order.get("id").getAsString();
    }

    static String no(JsonObject order) {
        return order.get("orderNo").getAsString();
    }

    /** The driver takes the order, then (steps) reports arrival and completion. */
    static void driverWorks(JsonObject order, String... steps) {
        check(TestSupport.call(null, null, "/api/app/order/accept", "userId", DRIVER, "id", id(order)));
        for (String step : steps) {
            check(TestSupport.call(null, null, "/api/app/order/" + step, "userId", DRIVER, "id", id(order)));
        }
    }

    static void check(JsonObject answer) {
        if (!answer.get("success").getAsBoolean()) {
            throw new AssertionError(answer.toString());
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.lv_my_orders);
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv_my_orders);
    }

    /** Row index of the order in the list, -1 when not listed. */
    static int row(ListView list, String orderNo) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (orderNo.equals(((OrderBean) list.getAdapter().getItem(i)).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    static boolean waitListed(ListView list, String orderNo) {
        return TestSupport.waitFor(() -> row(list, orderNo) >= 0, 10000);
    }

    /** Taps the row of the order and returns the screen it starts. */
    static Intent open(Activity activity, ListView list, String orderNo) {
        int i = row(list, orderNo);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row as the list draws it. */
    static View rowView(ListView list, String orderNo) {
        return list.getAdapter().getView(row(list, orderNo), null, list);
    }

    /** The list's load-more, as pulling up at its end starts it. */
    static void loadMore(TwinklingRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = TwinklingRefreshLayout.class.getDeclaredField("listener");
            f.setAccessible(true);
            ((com.lcodecore.tkrefreshlayout.RefreshListenerAdapter) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
