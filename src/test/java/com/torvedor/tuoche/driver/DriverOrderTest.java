package com.torvedor.tuoche.driver;

import static com.torvedor.tuoche.TestSupport.idle;
import static com.torvedor.tuoche.TestSupport.launch;
import static com.torvedor.tuoche.TestSupport.next;
import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.TakePhotoActivity;
import com.torvedor.tuoche.activity.UploadDrivingLicenseActivity;
import com.torvedor.tuoche.entity.OrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Area H: the driver works an accepted order, from the accepted-order page on, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverOrderTest {
    private static final String DRIVER = "13800000005";
    private ServerCalls customer;
    private ServerCalls driver;

    @Before
    public void setUp() throws Exception {
        // A fresh app: ButterKnife's click debouncer is a static switch that an earlier test in this
        // JVM may have left off (its re-enable runnable dies with that test's main looper).
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        TestSupport.server();
        TestSupport.grantPermissions();
        // The phone has its storage card in (TakePhoto and the work order keep their files there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        customer = ServerCalls.login("13800000001");
        driver = ServerCalls.login(DRIVER);
    }

    /** An order placed by the customer and accepted by the driver (status doing); a tow has an end point. */
    private String acceptedOrder(String helpType) throws Exception {
        java.util.List<String> form = new java.util.ArrayList<>(java.util.Arrays.asList("startAddr", "文三路100号",
                "startCity", "杭州市", "startLat", "30.2741", "startLng", "120.1551", "helpType", helpType,
                "carPlate", "浙A12345", "carType", "轿车", "senderName", "王五", "senderTel", "13900000001",
                "receiverName", "赵六", "receiverTel", "13900000002", "note", "车在路边"));
        if ("拖车牵引".equals(helpType)) {
            form.addAll(java.util.Arrays.asList("endAddr", "滨江修理厂", "endCity", "杭州市", "endLat", "30.2084",
                    "endLng", "120.2120"));
        }
        JsonObject added = customer.post("/api/app/order/add", form.toArray(new String[0]));
        String id = added.getAsJsonObject("data").get("id").getAsString();
        assertTrue(driver.post("/api/app/order/accept", "id", id).get("success").getAsBoolean());
        return id;
    }

    /** Logs the driver in on the real login screen. */
    private static void loginDriver() {
        final LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_tel)).setText(DRIVER);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.tv_login_login).performClick();
        assertTrue(waitFor(() -> login.isFinishing(), 60000));
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the driver's home screen (the order hall) is not what these tests follow
        }
    }

    private FeiMaTakenOrderActivity takenOrderPage(String id, int type) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("orderInfo", driver.order(id));
        return launch(FeiMaTakenOrderActivity.class, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A JPEG in the device's storage, as the gallery would hand it out. */
    private static Uri picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the gallery the screen opened (after clicking pickButton) with the given pictures. */
    private static void pick(final Activity screen, int pickButton, Uri... pictures) {
        if (pickButton != 0) {
            click(screen, pickButton);
        }
        final Intent[] gallery = new Intent[1];
        assertTrue(waitFor(() -> (gallery[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000));
        assertEquals(Intent.ACTION_GET_CONTENT, gallery[0].getAction());
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        data.setClipData(clip);
        shadowOf(screen).receiveResult(gallery[0], Activity.RESULT_OK, data);
        idle();
    }

    /** A tap on a ButterKnife-bound view (its debouncer re-arms on the main looper). */
    private static void click(Activity screen, int id) {
        idle();
        screen.findViewById(id).performClick();
        idle();
    }

    /** TakePhoto as FeiMaTakenOrder starts it, for the driver's order in its current state. */
    private TakePhotoActivity takePhoto(String id) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("order", driver.order(id));
        return launch(TakePhotoActivity.class, intent);
    }

    private static boolean noDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    /** Taps a photo slot of TakePhoto's strip (the next photo goes there). */
    private static void slot(Activity photos, int position) {
        androidx.recyclerview.widget.RecyclerView strip = photos.findViewById(R.id.rv_photos);
        strip.measure(0, 0);
        strip.layout(0, 0, 4000, 400);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void takenOrderPageShowsTheOrderCallsAndNavigates() throws Exception {
        String id = acceptedOrder("拖车牵引");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        assertEquals(driver.order(id).getOrderNo(), text(page, R.id.tv_feima_accept_order_no));
        assertEquals("订单状态: 已接单", text(page, R.id.tv_feima_accept_order_status));
        assertEquals("王五(13900000001)", text(page, R.id.tv_feima_send_people_info));
        assertEquals("杭州市滨江修理厂", text(page, R.id.tv_feima_end_address));
        assertEquals("司机到达现场", text(page, R.id.btn_feima_taken_confirm));

        page.findViewById(R.id.btn_feima_reciver_phone).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        idle();
        page.findViewById(R.id.btn_feima_end_local).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().contains("position=120.212,30.2084"));

        idle();
        assertEquals(android.view.View.GONE, page.findViewById(R.id.chat_view).getVisibility());
        page.findViewById(R.id.iv_title_bar_msg).performClick();
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.chat_view).getVisibility());
    }

    @Test
    public void arrivalPhotosAreWatermarkedUploadedAndReported() throws Exception {
        String id = acceptedOrder("拖车牵引");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        page.findViewById(R.id.btn_feima_taken_confirm).performClick();
        TakePhotoActivity photos = (TakePhotoActivity) next(page, 5000);
        assertEquals("到达现场拍照", text(photos, R.id.tv_title_bar_title));

        photos.findViewById(R.id.btn_take_photo).performClick(); // 车牌照 from the camera
        idle();
        pick(photos, R.id.btn_photos, picture("license", Color.BLUE)); // 行驶证
        slot(photos, 2);
        pick(photos, R.id.btn_photos, picture("vin", Color.RED), picture("meter", Color.GREEN),
                picture("person", Color.YELLOW)); // 车架号, 仪表盘照, 人车合照
        photos.findViewById(R.id.btn_next).performClick();

        Activity licence = next(photos, 30000);
        assertTrue(ShadowToast.getTextOfLatestToast(), licence instanceof UploadDrivingLicenseActivity);
        OrderBean order = driver.order(id);
        assertEquals("arrive", order.getOrderStatus());
        String[] pics = order.getArrivePics().split(",");
        assertEquals(5, pics.length);
        // The camera's plain grey picture came back with the watermark band at its foot.
        java.awt.image.BufferedImage stored = ImageIO.read(new java.io.ByteArrayInputStream(ServerCalls.stored(pics[0])));
        int top = stored.getRGB(5, 5) & 0xff;
        int foot = stored.getRGB(5, stored.getHeight() - 5) & 0xff;
        assertTrue("top " + top + " foot " + foot, foot < top - 20);
    }

    @Test
    public void licencePhotoReachesTheOrderAndSkipLeadsBackToIt() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/a.jpg");
        loginDriver();
        Intent intent = new Intent();
        intent.putExtra("type", 3);
        intent.putExtra("doing", driver.order(id));
        UploadDrivingLicenseActivity licence = launch(UploadDrivingLicenseActivity.class, intent);
        click(licence, R.id.btn_add_wheels_skip);
        Activity order = next(licence, 5000);
        assertTrue(order instanceof FeiMaTakenOrderActivity);
        assertEquals("拖车上板", text(order, R.id.btn_feima_taken_confirm));

        licence = launch(UploadDrivingLicenseActivity.class, intent);
        idle();
        pick(licence, R.id.btn_add_bank_card, picture("vehicle-licence", Color.WHITE));
        order = next(licence, 30000);
        assertTrue(ShadowToast.getTextOfLatestToast(), order instanceof FeiMaTakenOrderActivity);
        String img = driver.order(id).getVehLicenseImg();
        assertEquals(img, ((OrderBean) order.getIntent().getSerializableExtra("orderInfo")).getVehLicenseImg());
        assertTrue(img, ServerCalls.stored(img).length > 0);
    }

    @Test
    public void loadingThenCompletionPhotosFinishTheOrder() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/a.jpg");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        click(page, R.id.btn_feima_taken_confirm);
        TakePhotoActivity upper = (TakePhotoActivity) next(page, 5000);
        assertEquals("拖车上板拍照", text(upper, R.id.tv_title_bar_title));
        click(upper, R.id.btn_take_photo); // 上板右
        pick(upper, R.id.btn_photos, picture("left", Color.CYAN)); // 上板左
        click(upper, R.id.btn_next);
        Activity loaded = next(upper, 30000);
        assertTrue(ShadowToast.getTextOfLatestToast(), loaded instanceof FeiMaTakenOrderActivity);
        assertEquals("upper", driver.order(id).getOrderStatus());
        assertEquals(2, driver.order(id).getTrailPics().split(",").length);
        assertEquals("订单已完成", text(loaded, R.id.btn_feima_taken_confirm));

        click(loaded, R.id.btn_feima_taken_confirm);
        final TakePhotoActivity done = (TakePhotoActivity) next(loaded, 5000);
        assertEquals("完成照拍照", text(done, R.id.tv_title_bar_title));
        pick(done, R.id.btn_photos, picture("done", Color.MAGENTA)); // 完成照
        slot(done, 2);
        pick(done, R.id.btn_photos, picture("work-order", Color.WHITE)); // 工单照
        click(done, R.id.btn_next);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> done.isFinishing(), 30000));
        OrderBean order = driver.order(id);
        assertEquals("done", order.getOrderStatus());
        assertEquals(1, order.getCompletePics().split(",").length);
        String sign = driver.orderJson(id).get("signPhotos").getAsString();
        assertTrue(sign, sign.endsWith("_gongdanzhao.jpg"));
    }

    @Test
    public void aSubmitWhosePhotosCannotBeUploadedEndsWithAMessage() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/a.jpg");
        loginDriver();
        TakePhotoActivity upper = takePhoto(id);
        click(upper, R.id.btn_take_photo); // 上板右
        pick(upper, R.id.btn_photos, picture("left", Color.CYAN)); // 上板左
        String server = System.getProperty("tuoche.server");
        System.setProperty("tuoche.server", "http://127.0.0.1:1"); // the upload server is out of reach
        try {
            click(upper, R.id.btn_next);
            // each re-upload waits 2 s on the main looper's clock
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return "照片上传失败,请重新提交数据".equals(ShadowToast.getTextOfLatestToast()) && noDialog();
            }, 15000));
        } finally {
            System.setProperty("tuoche.server", server);
        }

        // the photos are deleted from the phone before the next submit
        for (File dir : new File[]{new File(com.torvedor.tuoche.util.FileUtils.getPath()),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture_compress")}) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
        click(upper, R.id.btn_next);
        assertTrue(waitFor(() -> "又拍云照片为空".equals(ShadowToast.getTextOfLatestToast()) && noDialog(), 10000));
        assertEquals("arrive", driver.order(id).getOrderStatus());
    }

    @Test
    public void emptyRunCancelNeedsTheSignPhotoThenCancelsOnTheServer() throws Exception {
        String id = acceptedOrder("拖车牵引");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        click(page, R.id.btn_feima_taken_cancel);
        final TakePhotoActivity cancel = (TakePhotoActivity) next(page, 5000);
        assertEquals("空驶取消拍照", text(cancel, R.id.tv_title_bar_title));
        click(cancel, R.id.btn_next);
        assertEquals("请选择或拍摄路牌照", ShadowToast.getTextOfLatestToast());

        click(cancel, R.id.btn_take_photo); // 路牌照
        click(cancel, R.id.btn_next);
        assertEquals("请选择或拍摄工单照", ShadowToast.getTextOfLatestToast());
        slot(cancel, 4);
        pick(cancel, R.id.btn_photos, picture("sign", Color.WHITE)); // 工单照
        click(cancel, R.id.btn_next);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> cancel.isFinishing(), 30000));
        OrderBean order = driver.order(id);
        assertEquals("driving", order.getOrderStatus());
        assertEquals(1, order.getCancelPics().split(",").length);
    }

    @Test
    public void workOrderIsFilledSignedAndAttachedAsThePhoto() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/a.jpg");
        driver.post("/api/app/order/trail-upper", "id", id, "trailPics", "http://img.res.example/b.jpg");
        loginDriver();
        String orderNo = driver.order(id).getOrderNo();
        TakePhotoActivity photos = takePhoto(id);
        click(photos, R.id.btn_work_order);
        Activity input = next(photos, 5000);
        assertEquals("浙A12345", text(input, R.id.et_input_car_plate));
        ((EditText) input.findViewById(R.id.et_input_start)).setText("1200");
        ((EditText) input.findViewById(R.id.et_input_broke)).setText("左前门划痕");
        click(input, R.id.btn_save);
        final Activity sheet = next(input, 5000);
        final File pdf = new File(com.torvedor.tuoche.util.FileUtils.getPdfPath(), orderNo + ".pdf");
        assertTrue(waitFor(() -> pdf.length() > 0 && noDialog(), 30000));
        com.itextpdf.text.pdf.PdfReader filled = new com.itextpdf.text.pdf.PdfReader(pdf.getPath());
        assertEquals("1200", filled.getAcroFields().getField("startKm"));
        assertEquals("左前门划痕", filled.getAcroFields().getField("damageDes"));
        assertEquals(orderNo, filled.getAcroFields().getField("caseNo"));
        filled.close();

        click(sheet, R.id.btn_service_sig);
        Activity pad = next(sheet, 5000);
        android.view.View line = pad.findViewById(R.id.linePath);
        line.measure(0, 0);
        line.layout(0, 0, 600, 300);
        long t = android.os.SystemClock.uptimeMillis();
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 300, 200, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, 100, 0));
        click(pad, R.id.btn_sig_name);
        final Activity signed = next(pad, 5000);
        final long before = pdf.length();
        assertTrue(waitFor(() -> noDialog() && pdf.length() != before, 30000));
        assertTrue(pdf.length() > before); // the signature image went into the form

        click(signed, R.id.top_right_tv);
        assertTrue(waitFor(() -> signed.isFinishing(), 30000));
        File[] jpgs = new File(com.torvedor.tuoche.util.FileUtils.getPath()).listFiles((d, n) -> n.startsWith("new_"));
        assertTrue(jpgs.length > 0 && jpgs[0].length() > 0); // TakePhoto's 工单照, drawn from the PDF
    }

    @Test
    public void submittedPhotosAreReplacedAndViewed() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/x1.jpg,http://img.res.example/x2.jpg");
        driver.post("/api/app/order/trail-upper", "id", id, "trailPics", "http://img.res.example/t1.jpg");
        driver.post("/api/app/order/done", "id", id, "completePics", "http://img.res.example/c1.jpg");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 4); // from the finished-orders list
        assertEquals("修改图片", text(page, R.id.btn_feima_taken_confirm));
        click(page, R.id.btn_feima_taken_confirm);
        final Activity modify = next(page, 5000);
        android.widget.GridView trailer = modify.findViewById(R.id.gv_modify_showZYZPics);
        trailer.performItemClick(null, 0, 0);
        Activity view = next(modify, 5000);
        assertEquals("http://img.res.example/t1.jpg", view.getIntent().getStringExtra("data"));
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.iv_view_photo).getVisibility());

        final android.widget.GridView arrival = modify.findViewById(R.id.gv_modify_showXCZPics);
        arrival.performItemClick(null, 2, 2); // the add tile: a third photo, which a tap shows once uploaded
        pick(modify, 0, picture("more", Color.GREEN));
        assertTrue(waitFor(() -> arrival.getAdapter().getCount() == 4, 10000));
        viewed(modify, arrival, 2);
        arrival.getOnItemLongClickListener().onItemLongClick(arrival, null, 0, 0); // a long press on the first
        pick(modify, 0, picture("again", Color.BLUE));
        // uploaded: the grid's first photo is now the new picture, and a tap shows it
        assertTrue(waitFor(() -> !"http://img.res.example/x1.jpg".equals(((com.torvedor.tuoche.entity.ImageInfo) arrival.getAdapter().getItem(0)).oldServerPath), 10000));
        viewed(modify, arrival, 0);
        click(modify, R.id.btn_modify_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> modify.isFinishing(), 10000));
        String[] pics = driver.order(id).getArrivePics().split(",");
        assertEquals(3, pics.length);
        assertEquals("http://img.res.example/x2.jpg", pics[1]);
        assertTrue(pics[0], ServerCalls.stored(pics[0]).length > 0 && ServerCalls.stored(pics[2]).length > 0);
    }

    @Test
    public void aPhotoAddedAfterAReplacementIsAdded() throws Exception {
        String id = acceptedOrder("拖车牵引");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/x1.jpg,http://img.res.example/x2.jpg");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 4);
        click(page, R.id.btn_feima_taken_confirm);
        final Activity modify = next(page, 5000);
        final android.widget.GridView arrival = modify.findViewById(R.id.gv_modify_showXCZPics);
        arrival.getOnItemLongClickListener().onItemLongClick(arrival, null, 0, 0); // replace the first
        pick(modify, 0, picture("replaced", Color.BLUE));
        assertTrue(waitFor(() -> !"http://img.res.example/x1.jpg".equals(((com.torvedor.tuoche.entity.ImageInfo) arrival.getAdapter().getItem(0)).oldServerPath), 10000));
        arrival.performItemClick(null, 2, 2); // then the add tile
        pick(modify, 0, picture("added", Color.GREEN));
        assertTrue(waitFor(() -> arrival.getAdapter().getCount() == 4, 10000));
        click(modify, R.id.btn_modify_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> modify.isFinishing(), 10000));
        String[] pics = driver.order(id).getArrivePics().split(",");
        assertEquals(3, pics.length);
        assertEquals("http://img.res.example/x2.jpg", pics[1]);
    }

    /** A tap on an uploaded photo opens ViewPhoto with an address that serves that photo's file. */
    private static void viewed(Activity screen, android.widget.GridView grid, int position) throws Exception {
        grid.performItemClick(null, position, position);
        Activity view = next(screen, 5000);
        assertTrue(ShadowToast.getTextOfLatestToast(), view != null);
        byte[] file = java.nio.file.Files.readAllBytes(((com.torvedor.tuoche.entity.ImageInfo) grid.getAdapter().getItem(position)).uploadFile.toPath());
        assertTrue(java.util.Arrays.equals(file, ServerCalls.stored(view.getIntent().getStringExtra("data"))));
    }

    @Test
    public void photoRulesFollowTheStepAndAPhotoIsPreviewedAndDownloaded() throws Exception {
        String id = acceptedOrder("更换轮胎");
        TakePhotoActivity photos = takePhoto(id);
        click(photos, R.id.tv_title_bar_right);
        Activity rule = next(photos, 5000);
        assertEquals(3, rule.getIntent().getIntExtra("step", -1)); // tyre change, arrival
        assertEquals("规范", text(rule, R.id.tv_title_bar_title));

        click(photos, R.id.btn_take_photo);
        slot(photos, 0);
        Activity preview = next(photos, 5000);
        String path = preview.getIntent().getStringExtra("imgPath");
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(R.id.vp_picture);
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        idle();
        pager.findViewById(R.id.btn_item_download).performClick();
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载"), 60000));
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("文件下载成功:"));
        assertEquals(new File(path).length(), new File(saved.substring("文件下载成功:".length())).length());
    }

    @Test
    public void addWheelsAndModifyCostChangeTheOrder() throws Exception {
        String id = acceptedOrder("拖车牵引");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        click(page, R.id.btn_feima_add_wheels);
        final Activity wheels = next(page, 5000);
        assertEquals("加小轮", text(wheels, R.id.tv_title_bar_title));
        click(wheels, R.id.btn_add_wheels_confirm);
        assertEquals("请输入小轮数", ShadowToast.getTextOfLatestToast());
        ((EditText) wheels.findViewById(R.id.et_add_wheels)).setText("2");
        click(wheels, R.id.btn_add_wheels_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> wheels.isFinishing(), 10000));
        assertEquals("加小轮成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", driver.orderJson(id).get("wheelNum").getAsString());

        click(page, R.id.btn_feima_modify_cost);
        final Activity cost = next(page, 5000);
        assertEquals("修改费用", text(cost, R.id.tv_title_bar_title));
        ((EditText) cost.findViewById(R.id.et_add_wheels)).setText("1");
        ((EditText) cost.findViewById(R.id.et_add_lu_qiao)).setText("35");
        ((EditText) cost.findViewById(R.id.et_add_chao_km)).setText("12");
        ((EditText) cost.findViewById(R.id.et_add_chao_money)).setText("60");
        click(cost, R.id.btn_modify_cost_mark);
        Intent remarks = shadowOf(cost).getNextStartedActivity();
        assertEquals("com.torvedor.tuoche.activity.RemarksActivity", remarks.getComponent().getClassName());
        shadowOf(cost).receiveResult(remarks, Activity.RESULT_OK, new Intent().putExtra("remarks", "高速路桥费35元"));
        assertEquals("高速路桥费35元", text(cost, R.id.tv_modify_cost_mark));
        click(cost, R.id.btn_add_wheels_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> cost.isFinishing(), 10000));
        JsonObject o = driver.orderJson(id);
        assertEquals("\"1\" \"35\" null \"12\" \"60\" \"高速路桥费35元\"", o.get("wheelNum") + " " + o.get("roadPrice") + " "
                + o.get("otherPrice") + " " + o.get("extMile") + " " + o.get("extMilePrice") + " " + o.get("costNote"));
    }

    @Test
    public void roadsideServiceIsFinishedStraightFromArrival() throws Exception {
        String id = acceptedOrder("接电服务");
        driver.post("/api/app/order/arrive", "id", id, "arrivePics", "http://img.res.example/a.jpg");
        loginDriver();
        FeiMaTakenOrderActivity page = takenOrderPage(id, 3);
        assertEquals(android.view.View.GONE, page.findViewById(R.id.ll_fei_ma_reciver_info).getVisibility());
        assertEquals("订单已完成", text(page, R.id.btn_feima_taken_confirm));
        click(page, R.id.btn_feima_taken_confirm);
        final TakePhotoActivity done = (TakePhotoActivity) next(page, 5000);
        assertEquals("完成照拍照", text(done, R.id.tv_title_bar_title));
        click(done, R.id.btn_take_photo); // 仪表盘照
        pick(done, R.id.btn_photos, picture("hand", Color.RED), picture("cable", Color.BLACK)); // 手指电瓶, 搭电照
        slot(done, 4);
        pick(done, R.id.btn_photos, picture("sheet", Color.WHITE)); // 工单照
        click(done, R.id.btn_next);
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> done.isFinishing(), 30000));
        assertEquals("done", driver.order(id).getOrderStatus());
        assertEquals(3, driver.order(id).getCompletePics().split(",").length);
    }
}
