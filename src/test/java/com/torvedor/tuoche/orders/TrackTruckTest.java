package com.torvedor.tuoche.orders;

import static com.torvedor.tuoche.orders.OrderListSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CarVideoActivity;
import com.torvedor.tuoche.activity.DriverLocationActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.WatchLiveActivity;
import com.torvedor.tuoche.activity.WatchVideoActivity;
import com.torvedor.tuoche.entity.customview.NodeProgressBar;
import com.torvedor.tuoche.kanca.SurveyMaterialTest;
import com.torvedor.tuoche.view.order.MyReceiveOrderFragment;
import com.torvedor.tuoche.view.order.MyReleaseOrderFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The customer follows the tow truck (DriverLocationActivity), calls, and opens the video screens. */
@RunWith(RobolectricTestRunner.class)
public class TrackTruckTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /** Lets ButterKnife's click debouncing re-enable clicks (a static flag) before the next test. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** The tracking screen as the customer's order list opens it for the order. */
    private static ActivityController<DriverLocationActivity> track(JsonObject order, boolean taken) {
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        ListView rows = list(taken ? fragment(screen, MyReceiveOrderFragment.class) : fragment(screen, MyReleaseOrderFragment.class));
        assertTrue(waitListed(rows, no(order)));
        Intent intent = open(screen, rows, no(order));
        return Robolectric.buildActivity(DriverLocationActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void tracksTheTruckCallsAndOpensVideos() throws Exception {
        TestSupport.loginScreen("13800000001", "123456");
        String video = SurveyMaterialTest.stored("live.mp4");
        JsonObject order = order(CUSTOMER, "accidentType", "1", "liveVideos", video);
        driverWorks(order);
        JsonObject position = TestSupport.call(null, null, "/api/app/order/driver-position", "userId", CUSTOMER, "id", id(order)).getAsJsonObject("data");
        DPoint truck = new CoordinateConverter(RuntimeEnvironment.getApplication()).from(CoordinateConverter.CoordType.BAIDU)
                .coord(new DPoint(position.get("driverLat").getAsDouble(), position.get("driverLng").getAsDouble())).convert();

        ActivityController<DriverLocationActivity> controller = track(order, true);
        try {
            tracks(controller.get(), order, truck, video);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private void tracks(DriverLocationActivity screen, JsonObject order, DPoint truck, String video) throws Exception {
        AMap map = ((MapView) screen.findViewById(R.id.mv_view_location_map)).getMap();
        assertTrue("the camera goes to the truck", TestSupport.waitFor(() -> {
            LatLng at = map.getCameraPosition().target;
            return at != null && Math.abs(at.latitude - truck.getLatitude()) < 1e-6 && Math.abs(at.longitude - truck.getLongitude()) < 1e-6;
        }, 10000));
        assertTrue("the route to the pick-up point and the truck are drawn",
                TestSupport.waitFor(() -> !((List<?>) field(map, "polylines")).isEmpty() && !((List<?>) field(map, "markers")).isEmpty(), 10000));
        List<NodeProgressBar.Node> steps = field(screen.findViewById(R.id.node_progress_bar), "nodeList");
        assertEquals("司机接单", steps.get(2).bottomTxt);
        assertEquals("taken: the driver step counts down", 2, steps.get(2).nodeState);
        assertEquals(1, steps.get(3).nodeState);

        screen.findViewById(R.id.btn_call_driver).performClick();
        TestSupport.idle();
        assertEquals(Intent.ACTION_CALL + " tel:13800000005", started(screen));
        screen.findViewById(R.id.btn_call_server).performClick();
        TestSupport.idle();
        assertEquals(Intent.ACTION_CALL + " tel:4000123456", started(screen));
        screen.findViewById(R.id.btn_location_order).performClick();
        TestSupport.idle();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("type", 0));

        String chatNo = order.get("fmOrderNo").getAsString();
        assertEquals("an accident order has live and car video", View.VISIBLE, screen.findViewById(R.id.btn_watch_video).getVisibility());
        screen.findViewById(R.id.btn_watch_video).performClick();
        TestSupport.idle();
        Activity live = TestSupport.next(screen, 1000);
        assertTrue(live instanceof WatchLiveActivity);
        assertTrue(TestSupport.describe(live), TestSupport.describe(live).contains("订单号: " + chatNo));
        screen.findViewById(R.id.btn_watch_car_video).performClick();
        TestSupport.idle();
        Activity car = TestSupport.next(screen, 1000);
        assertTrue(car instanceof CarVideoActivity);
        assertTrue(TestSupport.describe(car).contains("订单号: " + chatNo));
        // Both list the order's video from /live/list and play it.
        for (Activity videos : new Activity[]{live, car}) {
            GridView grid = videos.findViewById(R.id.gv_video_list);
            assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10000));
            assertFalse(TestSupport.describe(videos).contains("暂无"));
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            Intent play = shadowOf(videos).getNextStartedActivity();
            assertEquals(WatchVideoActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(video, play.getStringExtra("data"));
        }
    }

    @Test
    public void withoutADriverPollingStopsAndThereIsNoOneToCall() throws Exception {
        TestSupport.loginScreen("13800000001", "123456");
        JsonObject order = order(CUSTOMER);
        ActivityController<DriverLocationActivity> controller = track(order, false);
        try {
            noDriver(controller.get());
        } finally {
            controller.pause().stop().destroy();
        }
        // An order without videos: 车辆视频, opened as DriverLocation opens it, says so.
        Activity car = TestSupport.launch(CarVideoActivity.class, new Intent().putExtra("orderNo", order.get("fmOrderNo").getAsString()));
        assertTrue(TestSupport.waitFor(() -> TestSupport.describe(car).contains("该订单暂无车辆视频"), 10000));
    }

    /** Scrolled to the end of a long 车辆视频 list, each row shown is the cover of its own video. */
    @Test
    public void scrolledVideoRowsShowTheirOwnVideo() {
        TestSupport.login("13800000001", "123456");
        String base = System.getProperty("tuoche.server") + "/video/";
        StringBuilder videos = new StringBuilder(base + 0 + ".mp4");
        for (int i = 1; i < 30; i++) {
            videos.append(',').append(base).append(i).append(".mp4");
        }
        JsonObject order = order(CUSTOMER, "accidentType", "1", "liveVideos", videos.toString());
        Activity car = TestSupport.launch(CarVideoActivity.class, new Intent().putExtra("orderNo", order.get("fmOrderNo").getAsString()));
        GridView grid = car.findViewById(R.id.gv_video_list);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 30, 10000));
        TestSupport.idle();
        for (int i = 0; i < 20 && grid.getLastVisiblePosition() < 29; i++) {
            grid.scrollListBy(300);
        }
        assertEquals(29, grid.getLastVisiblePosition());
        // A row's image is tagged with the address of the video whose cover it shows.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(base + (grid.getFirstVisiblePosition() + i) + ".mp4",
                    grid.getChildAt(i).findViewById(R.id.iv_item_kan_ca).getTag());
        }
    }

    private void noDriver(DriverLocationActivity screen) throws Exception {
        assertTrue(TestSupport.waitFor(() -> "订单还没有司机接单".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Object poller = field(screen, "getDataThread");
        assertNotNull(poller);
        assertFalse("a failure without data stops polling", (Boolean) field(poller, "flag"));
        List<NodeProgressBar.Node> steps = field(screen.findViewById(R.id.node_progress_bar), "nodeList");
        assertEquals(4, steps.get(2).nodeState);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_watch_video).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_end_local).getVisibility());

        screen.findViewById(R.id.btn_call_driver).performClick();
        TestSupport.idle();
        assertEquals("暂无司机号码", ShadowToast.getTextOfLatestToast());
    }
}
