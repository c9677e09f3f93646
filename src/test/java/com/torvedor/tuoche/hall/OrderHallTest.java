package com.torvedor.tuoche.hall;

import static org.junit.Assert.assertEquals;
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
        ListView list = (ListView) hall.findViewById(R.id.lv_search_resout);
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

    /** Job 1: the driver's home lists the shared tow orders; the city picker narrows them to one city. */
    @Test
    public void browseAndPickCity() throws Exception {
        final String mine = order("衢州", "金华", "浏览").get("id").getAsString();
        final String other = order("丽水", null, "别城").get("id").getAsString();
        TestSupport.login(DRIVER, PWD);
        final SeachOrderActivity hall = hall();
        assertTrue(TestSupport.waitFor(() -> shows(hall, mine) && shows(hall, other), 10000));

        hall.findViewById(R.id.btn_seacher_order_my_city).performClick();
        Intent pick = shadowOf(hall).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        CityActivity city = TestSupport.launch(CityActivity.class, pick);
        ((EditText) city.findViewById(R.id.et_city_seach)).setText("衢州");
        RecyclerView cities = (RecyclerView) city.findViewById(R.id.recView);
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
        assertNotNull(hall);
    }
}
