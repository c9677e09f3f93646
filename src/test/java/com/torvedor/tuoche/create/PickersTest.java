package com.torvedor.tuoche.create;

import static com.torvedor.tuoche.TestSupport.*;
import static com.torvedor.tuoche.create.CustomerSalesmanTest.contains;
import static com.torvedor.tuoche.create.UserCreateOrderTest.text;
import static com.torvedor.tuoche.create.UserCreateOrderTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.baidu.BaiduASRDigitalDialog;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.ContactsActivity;
import com.torvedor.tuoche.activity.InputConstactsActivity;
import com.torvedor.tuoche.activity.PayTypeActivity;
import com.torvedor.tuoche.activity.RemarksActivity;
import com.torvedor.tuoche.activity.SeachLocationActivity;
import com.torvedor.tuoche.activity.SelectCarModelActivity;
import com.torvedor.tuoche.activity.SelectCarTypeActivity;
import com.torvedor.tuoche.activity.SendCarInfoActivity;
import com.torvedor.tuoche.entity.AddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qdx.stickyheaderdecoration.NormalDecoration;

/** The pickers the order screens open for a result: address, sender/receiver, car, pay type, remarks. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /** The device's address book: two people with a phone number each. */
    public static class PhoneBook extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"周九", "13622223333", 0, 1});
            cursor.addRow(new Object[]{"吴十", "13633334444", 0, 2});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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

    static Activity open(Activity screen, int button, Class<?> expected) {
        idle(); // ButterKnife ignores a second click within the same frame
        screen.findViewById(button).performClick();
        Activity picker = next(screen, 2000);
        assertTrue(String.valueOf(picker), expected.isInstance(picker));
        return picker;
    }

    /** Waits for the list row showing the text and clicks it. */
    static void clickRow(Activity picker, int list, String text) {
        final ViewGroup rows = picker.findViewById(list);
        final View[] hit = new View[1];
        assertTrue(describe(picker), waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (contains(rows.getChildAt(i), text)) {
                    hit[0] = rows.getChildAt(i);
                }
            }
            return hit[0] != null;
        }, 5000));
        hit[0].performClick();
    }

    @Test
    public void addressSearchHistoryNearbyAndVoice() {
        Activity picker = launch(SeachLocationActivity.class, new Intent().putExtra("from", "end"));
        ((EditText) picker.findViewById(R.id.et_seach_location_seach)).setText("西湖");
        ListView list = picker.findViewById(R.id.lv_seach_loaction);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0, 3000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        AddressBean picked = (AddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("end");
        assertEquals("西湖", picked.getTitle());

        // The pick is kept as history (AddressBean in the xUtils DB) and listed first next time.
        Activity again = launch(SeachLocationActivity.class, new Intent().putExtra("from", "start"));
        ListView history = again.findViewById(R.id.lv_seach_loaction);
        AddressBean first = (AddressBean) history.getAdapter().getItem(0);
        assertEquals("西湖", first.getTitle());
        assertTrue(first.isOldLocation());

        // Lifting the finger off the map lists the places around its centre (reverse geocoding).
        View map = again.findViewById(R.id.map_view);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(waitFor(() -> history.getAdapter().getCount() > 0
                && !((AddressBean) history.getAdapter().getItem(0)).isOldLocation(), 3000));

        // Voice input opens the Baidu dialog; with no speech engine it answers nothing and the box stays.
        Activity voice = open(again, R.id.iv_seach_loaction_speak, BaiduASRDigitalDialog.class);
        voice.finish();
        returnResult(again, voice);
        assertEquals("", text(again, R.id.et_seach_location_seach));
    }

    @Test
    public void senderFromCompanyPeopleReceiverFromPhoneBookOrTyped() {
        Activity home = loginHome("13800000002", "123456");
        Activity input = open(home, R.id.rl_customer_bottom_send_info, InputConstactsActivity.class);
        Activity people = open(input, R.id.tv_input_bottom_yidian_constens, ContactsActivity.class);
        clickRow(people, R.id.recView, "赵业务");
        returnResult(input, people);
        assertEquals("13800000004", text(input, R.id.et_send_tel));
        input.findViewById(R.id.btn_input_ok).performClick();
        returnResult(home, input);
        assertEquals("赵业务(13800000004)", text(home, R.id.tv_customer_create_order_send_name));

        Activity receiver = open(home, R.id.rl_customer_bottom_reciver_info, InputConstactsActivity.class);
        // The phone's own address book (Utils.getPhoneContacts) lists its people.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity phone = open(receiver, R.id.tv_input_bottom_local_constas, ContactsActivity.class);
        clickRow(phone, R.id.recView, "周九");
        returnResult(receiver, phone);
        assertEquals("13622223333", text(receiver, R.id.et_send_tel));
        ((EditText) receiver.findViewById(R.id.et_send_name)).setText("孙七");
        ((EditText) receiver.findViewById(R.id.et_send_tel)).setText("");
        receiver.findViewById(R.id.btn_input_ok).performClick();
        toast("请输入联系电话");
        ((EditText) receiver.findViewById(R.id.et_send_tel)).setText("13911112222");
        receiver.findViewById(R.id.btn_input_ok).performClick();
        returnResult(home, receiver);
        assertEquals("孙七(13911112222)", text(home, R.id.tv_customer_create_order_receive_name));
    }

    @Test
    public void carPlateHistoryBrandModelPayTypeAndRemarks() {
        call(null, null, "/api/app/order/add", "userId", "10001", "startAddr", "武林广场", "startLat", "30.2722", "startLng", "120.165",
                "helpType", "接电服务", "carPlate", "浙A88888", "carType", "宝马5系");
        Activity home = loginHome("13800000001", "123456");
        Activity car = open(home, R.id.rl_customer_bottom_car_info, SendCarInfoActivity.class);
        clickRow(car, R.id.recView, "浙A88888"); // plate history from /api/app/order/favorite
        assertEquals("宝马5系", text(car, R.id.et_send_car_type));
        Activity brands = open(car, R.id.tv_send_car_select_car_type, SelectCarTypeActivity.class);
        clickRow(brands, R.id.recView, "奔驰");
        Activity models = next(brands, 2000);
        assertTrue(models instanceof SelectCarModelActivity);
        clickRow(models, R.id.recView, "奔驰GLC");
        returnResult(brands, models);
        returnResult(car, brands);
        assertEquals("奔驰奔驰GLC", text(car, R.id.et_send_car_type));
        car.findViewById(R.id.btn_send_car_save).performClick();
        returnResult(home, car);
        assertEquals("浙A88888(奔驰奔驰GLC)", text(home, R.id.nmt_customer_create_order_car_info));

        Activity pay = open(home, R.id.rl_customer_pay_type, PayTypeActivity.class);
        // The free customer's screen, loading today, prices by a one price.
        assertFalse(((Switch) pay.findViewById(R.id.sw_pay_method)).isChecked());
        ((EditText) pay.findViewById(R.id.et_pay_type_one_price)).setText("300");
        pay.findViewById(R.id.btn_pay_type_ok).performClick();
        returnResult(home, pay);
        assertEquals("300", text(home, R.id.tv_customer_create_order_money).trim());
        assertTrue(text(home, R.id.tv_customer_create_order_pay).contains("一口价"));

        Activity remarks = open(home, R.id.rl_customer_bottom_car_remarks, RemarksActivity.class);
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("请带小轮");
        remarks.findViewById(R.id.btn_remarks_save).performClick();
        returnResult(home, remarks);
        assertEquals("请带小轮", text(home, R.id.tv_customer_create_order_remarks));
    }

    @Test
    public void brandPickerFilterAndLeavingEarly() throws InterruptedException {
        // With a filter typed, the sticky header of the first shown row is that row's letter.
        Activity brands = launch(SelectCarTypeActivity.class, new Intent());
        RecyclerView list = brands.findViewById(R.id.recView);
        assertTrue(waitFor(() -> list.getAdapter() != null, 5000));
        ((EditText) brands.findViewById(R.id.et_car_type_seach)).setText("宝马");
        assertEquals("B", ((NormalDecoration) list.getItemDecorationAt(0)).getHeaderName(0));

        // Leaving before the list arrives: the late list is dropped.
        Robolectric.buildActivity(SelectCarTypeActivity.class).create().destroy();
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void driverSetsAFixedPrice() {
        Activity hall = loginHome("13800000005", "123456");
        Activity home = open(hall, R.id.btn_right_hand_creat_order, com.torvedor.tuoche.activity.UserCreateOrderActivity.class);
        Activity pay = open(home, R.id.rl_customer_pay_type, com.torvedor.tuoche.activity.UserOrderPayActivity.class);
        ((EditText) pay.findViewById(R.id.et_pay_type_total_price)).setText("500");
        pay.findViewById(R.id.btn_pay_type_ok).performClick();
        returnResult(home, pay);
        assertEquals("500\t元", text(home, R.id.tv_customer_create_order_money));
        assertTrue(text(home, R.id.tv_customer_create_order_pay).startsWith("参考价"));
    }
}
