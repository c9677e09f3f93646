package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static com.torvedor.tuoche.create.UserCreateOrderTest.ordersOf;
import static com.torvedor.tuoche.create.UserCreateOrderTest.text;
import static com.torvedor.tuoche.create.UserCreateOrderTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.GoodsBrokenActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SurveyInfoActivity;
import com.torvedor.tuoche.activity.ViewPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Goods-damage report from the survey staff's home: photo from the gallery to UpYun, view it, submit. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrokenTest {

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
    public void reportDamageWithPhoto() throws Exception {
        Activity home = loginHome("13800000003", "123456");
        assertTrue(home instanceof SurveyInfoActivity);
        idle();
        home.findViewById(R.id.btn_goods_broken).performClick();
        Activity form = next(home, 2000);
        assertTrue(form instanceof GoodsBrokenActivity);
        assertEquals("13800000003", text(form, R.id.et_goods_phone));
        assertTrue(waitFor(() -> text(form, R.id.nmt_goods_addr).length() > 0, 3000));

        // The "add" tile opens the gallery; the picked picture is compressed and uploaded.
        GridView grid = form.findViewById(R.id.gv_goods_imgs);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF884422);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "damage.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, picked);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2, 5000));

        // The uploaded photo opens in the photo viewer.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity viewer = next(form, 2000);
        assertTrue(viewer instanceof ViewPhotoActivity);
        String url = viewer.getIntent().getStringExtra("data");

        idle();
        form.findViewById(R.id.btn_goods_broken_submit).performClick();
        toast("订单创建成功");
        assertEquals(OrderManagementActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = ordersOf("10003").get(0);
        assertEquals("物损", order.get("helpType").getAsString());
        assertEquals(url, order.get("imgs").getAsString());
        // The picture itself is served from the address the order names.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/jpeg", c.getContentType());
    }
}
