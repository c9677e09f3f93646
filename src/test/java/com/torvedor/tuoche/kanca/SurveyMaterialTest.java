package com.torvedor.tuoche.kanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.KanCaInfoActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.PicturePreivewActivity;
import com.torvedor.tuoche.activity.WatchVideoActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.util.MD5Utils;
import com.torvedor.tuoche.view.kanca.DriverSurveyPhotoFragment;
import com.torvedor.tuoche.view.kanca.MyKanCaFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Survey material of an order (查勘资料): survey photos and notes, live pictures and videos. */
@RunWith(RobolectricTestRunner.class)
public class SurveyMaterialTest {

    private static final String SURVEYOR = "10003";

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

    /** A file in the server's upload store, as the live survey put it there; returns its address. */
    public static String stored(String name) throws Exception {
        String path = "/upyun/survey/" + System.nanoTime() + "/" + name;
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tuoche.server") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        assertEquals(200, c.getResponseCode());
        return System.getProperty("tuoche.server") + path;
    }

    private static JsonObject surveyOrder(String... fields) {
        String[] base = {"userId", SURVEYOR, "startAddr", "钱江路1366号", "startCity", "杭州市", "helpType", "现场救援"};
        String[] all = new String[base.length + fields.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(fields, 0, all, base.length, fields.length);
        return TestSupport.call(null, null, "/api/app/order/add", all).getAsJsonObject("data");
    }

    private static <T> T fragment(KanCaInfoActivity screen, Class<T> type) {
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(View fragmentView, int grid) {
        AdapterView<?> view = (AdapterView<?>) fragmentView.findViewById(grid);
        return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
    }

    private static Intent tap(KanCaInfoActivity screen, View fragmentView, int grid, int position) {
        AdapterView<?> view = (AdapterView<?>) fragmentView.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, (ViewGroup) view), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void surveyPhotosFromTheOrderDetailsWithNotesDownloadAndPreview() throws Exception {
        TestSupport.login("13800000003", "123456");
        String head = stored("head.png"), left = stored("left.png"), tail = stored("tail.png");
        JsonObject order = surveyOrder("headPic", head, "leftPic", left, "trailPic", tail, "note1", "左前门凹陷");
        Intent details = new Intent().putExtra("type", 4).putExtra("orderInfo", new Gson().fromJson(order, OrderBean.class));
        OrderInfoActivity info = TestSupport.launch(OrderInfoActivity.class, details);
        info.findViewById(R.id.btn_order_info_survey).performClick();
        KanCaInfoActivity screen = (KanCaInfoActivity) TestSupport.next(info, 1000);
        assertEquals(order.get("orderNo").getAsString(), screen.getIntent().getStringExtra("orderNo"));

        CommonTabLayout tabs = screen.findViewById(R.id.st_kan_ca_manager_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("查勘照片", tabs.getTitleView(0).getText().toString());
        assertEquals("查勘资料", tabs.getTitleView(1).getText().toString());
        View photos = fragment(screen, DriverSurveyPhotoFragment.class).getView();
        assertTrue(TestSupport.waitFor(() -> count(photos, R.id.gv_modify_car_body_left) == 1, 10000));
        assertEquals(1, count(photos, R.id.gv_modify_show_car_head));
        assertEquals(1, count(photos, R.id.gv_modify_car_body_tail));
        assertEquals(0, count(photos, R.id.gv_modify_car_bottom));
        assertEquals("左前门凹陷", ((TextView) photos.findViewById(R.id.tv_driver_survey_note)).getText().toString());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.btn_car_head_download).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.btn_car_bottom_download).getVisibility());

        // The tail photo opens the preview on its place among all the photos (head, left, right, tail, ...).
        Intent preview = tap(screen, photos, R.id.gv_modify_car_body_tail, 0);
        assertEquals(PicturePreivewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("imgIndex", -1));
        assertEquals(tail, preview.getStringArrayListExtra("imgPaths").get(2));

        photos.findViewById(R.id.btn_offline_complete).performClick();
        TestSupport.idle();
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        ((TextView) photos.findViewById(R.id.et_my_advice)).setText("已核实，需拖至4S店");
        TestSupport.idle();
        photos.findViewById(R.id.btn_offline_complete).performClick();
        assertTrue(TestSupport.waitFor(() -> "备注添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject saved = TestSupport.call(null, null, "/api/app/order/live/survey-pic", "userId", SURVEYOR, "orderNo", order.get("orderNo").getAsString());
        assertEquals("已核实，需拖至4S店", saved.getAsJsonObject("data").get("note2").getAsString());

        // A short storage path, as on a phone: xUtils names each download's lock by a hash of its path,
        // and every path as long as Robolectric's per-test folder gives the same hash, so that parallel
        // downloads would refuse each other.
        ShadowEnvironment.setExternalStoragePublicDirectory(Files.createTempDirectory("sd"));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        photos.findViewById(R.id.btn_car_head_download).performClick();
        for (String url : new String[]{head, left, tail}) {
            File file = new File(dcim, MD5Utils.Md5(url) + ".jpg");
            assertTrue("downloaded " + url, TestSupport.waitFor(file::exists, 10000));
        }
    }

    @Test
    public void livePicturesOpenThePreviewAndVideosThePlayer() throws Exception {
        TestSupport.login("13800000003", "123456");
        String video = stored("live.mp4");
        JsonObject order = surveyOrder("liveVideos", video);
        String arrive1 = stored("arrive1.jpg"), arrive2 = stored("arrive2.jpg");
        TestSupport.call(null, null, "/api/app/order/accept", "userId", "10005", "id", order.get("id").getAsString());
        TestSupport.call(null, null, "/api/app/order/arrive", "userId", "10005", "id", order.get("id").getAsString(), "arrivePics", arrive1 + "," + arrive2);
        KanCaInfoActivity screen = TestSupport.launch(KanCaInfoActivity.class,
                new Intent().putExtra("orderNo", order.get("orderNo").getAsString()));
        CommonTabLayout tabs = screen.findViewById(R.id.st_kan_ca_manager_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(1, screen.getTablePosition());
        View live = fragment(screen, MyKanCaFragment.class).getView();
        assertTrue(live.isShown());
        assertTrue(TestSupport.waitFor(() -> count(live, R.id.gv_kan_ca_imgs) == 2 && count(live, R.id.gv_kan_ca_videos) == 1, 10000));
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_kan_ca_img_title).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_kan_ca_video_title).getVisibility());

        Intent preview = tap(screen, live, R.id.gv_kan_ca_imgs, 1);
        assertEquals(PicturePreivewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imgIndex", -1));
        assertEquals(arrive2, preview.getStringArrayListExtra("imgPaths").get(1));

        Intent play = tap(screen, live, R.id.gv_kan_ca_videos, 0);
        assertEquals(video, play.getStringExtra("data"));
        WatchVideoActivity player = TestSupport.launch(WatchVideoActivity.class, play);
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(video, shadowOf(view).getVideoPath());
        player.findViewById(R.id.btn_start_play).performClick();
        assertTrue(view.isPlaying());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.btn_start_play).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_controll).getVisibility());
    }

    @Test
    public void anUnknownOrderShowsTheServersAnswerAndNoPhotos() {
        TestSupport.login("13800000003", "123456");
        KanCaInfoActivity screen = TestSupport.launch(KanCaInfoActivity.class, new Intent().putExtra("orderNo", "TC-NONE"));
        View photos = fragment(screen, DriverSurveyPhotoFragment.class).getView();
        assertTrue(TestSupport.waitFor(() -> count(photos, R.id.gv_modify_show_car_head) == 0, 10000));
        assertTrue(TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("订单不存在"), 10000));
        assertEquals(View.GONE, photos.findViewById(R.id.btn_car_head_download).getVisibility());
        View live = fragment(screen, MyKanCaFragment.class).getView();
        assertEquals(View.GONE, live.findViewById(R.id.ll_kan_ca_img_title).getVisibility());
    }
}
