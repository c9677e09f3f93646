package com.torvedor.tuoche.orders;

import static com.torvedor.tuoche.orders.OrderListSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.DriverLocationActivity;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.FreeRideOrderInfoActivity;
import com.torvedor.tuoche.activity.OrderInfoActivity;
import com.torvedor.tuoche.activity.OrderInvoiceActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.PayOrderActivity;
import com.torvedor.tuoche.activity.SearchMyOrderActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.server.MoneyState;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.view.order.MyCompleteOrderFragment;
import com.torvedor.tuoche.view.order.MyFinishOrderFragment;
import com.torvedor.tuoche.view.order.MyReceiveOrderFragment;
import com.torvedor.tuoche.view.order.MyReleaseOrderFragment;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My orders (我的订单): the four status tabs, their filters and refreshes, search, and opening a row. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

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

    private static void selectTab(OrderManagementActivity screen, int tab) {
        CommonTabLayout tabs = screen.findViewById(R.id.st_order_manager_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        TestSupport.idle();
    }

    @Test
    public void tabsListOrdersByStatusAndEventsRefreshThem() {
        TestSupport.login("13800000001", "123456");
        JsonObject open = order(CUSTOMER);
        JsonObject taken = order(CUSTOMER);
        driverWorks(taken);
        JsonObject done = order(CUSTOMER);
        driverWorks(done, "arrive", "done");
        Utils.dongingMsgNub = 2;
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        CommonTabLayout tabs = screen.findViewById(R.id.st_order_manager_title);
        assertEquals("a pending chat count shows on the in-progress tab", View.VISIBLE, tabs.getMsgView(1).getVisibility());

        ListView released = list(fragment(screen, MyReleaseOrderFragment.class));
        ListView receiving = list(fragment(screen, MyReceiveOrderFragment.class));
        ListView finished = list(fragment(screen, MyFinishOrderFragment.class));
        assertTrue(waitListed(released, no(open)));
        assertTrue(waitListed(receiving, no(taken)));
        assertTrue(waitListed(finished, no(done)));
        assertEquals(-1, row(released, no(taken)));
        assertEquals(-1, row(receiving, no(open)));
        assertEquals(-1, row(list(fragment(screen, MyCompleteOrderFragment.class)), no(done)));

        selectTab(screen, 1);
        assertEquals("opening the tab clears its count", 0, Utils.dongingMsgNub);
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());

        // A new order published elsewhere: OrderOperation(2) reloads the published tab.
        JsonObject later = order(CUSTOMER);
        EventBus.getDefault().post(new OrderOperation(2));
        assertTrue(waitListed(released, no(later)));
        // The driver takes it; the push (status 2) reloads the in-progress tab.
        driverWorks(later);
        UmengPushBean push = new UmengPushBean();
        push.setStatus(2);
        EventBus.getDefault().post(push);
        assertTrue(waitListed(receiving, no(later)));

        // A chat message on an order in progress puts a badge on its row; on another tab it badges that tab.
        selectTab(screen, 0);
        OrderReciveChat chat = new OrderReciveChat();
        chat.setOrderNo(taken.get("fmOrderNo").getAsString());
        chat.setOrderStatus("9001");
        Utils.dongingMsgNub = 1;
        EventBus.getDefault().post(chat);
        TestSupport.idle();
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertEquals(View.VISIBLE, rowView(receiving, no(taken)).findViewById(R.id.item_order_msg).getVisibility());
    }

    @Test
    public void dateRangePagingAndMineOrOthersForASalesman() throws Exception {
        TestSupport.login("13800000004", "123456");
        TestSupport.call(null, null, "/api/app/order/add", "userId", SALESMAN, "startAddr", "仓前街道", "count", "20");
        Thread.sleep(1100); // newer by the second, the server's time stamp
        JsonObject colleague = order(COMPANY);
        JsonObject mine = order(SALESMAN);
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        MyReleaseOrderFragment tab = fragment(screen, MyReleaseOrderFragment.class);
        ListView released = list(tab);
        assertTrue(waitListed(released, no(mine)));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.my_order_head).getVisibility());
        assertEquals("mine only", -1, row(released, no(colleague)));
        assertEquals(20, released.getAdapter().getCount());

        JsonObject all = TestSupport.call(null, null, "/api/app/order/select/own", "userId", SALESMAN, "orderStatus", "open", "pageSize", "20");
        int total = all.getAsJsonObject("data").get("totalElements").getAsInt();
        assertEquals("" + total, ((TextView) tab.getView().findViewById(R.id.tv_total_order)).getText().toString());
        loadMore((TwinklingRefreshLayout) tab.getView().findViewById(R.id.xrefreshview));
        assertTrue("load more appends the next page",
                TestSupport.waitFor(() -> released.getAdapter().getCount() == Math.min(40, total), 10000));

        tab.getView().findViewById(R.id.tv_other_order).performClick();
        assertTrue("others: the company's orders too", waitListed(released, no(colleague)));
        tab.getView().findViewById(R.id.tv_my_order).performClick();
        assertTrue(TestSupport.waitFor(() -> row(released, no(mine)) >= 0 && row(released, no(colleague)) < 0, 10000));

        // The date panel: today's range (the default) finds today's orders on the tab shown.
        screen.findViewById(R.id.iv_title_bar_right).performClick();
        TestSupport.idle();
        screen.findViewById(R.id.tv_order_manager_seach).performClick();
        TestSupport.idle();
        assertTrue("today's orders", TestSupport.waitFor(() -> released.getAdapter().getCount() > 0, 10000));
        assertTrue(TestSupport.waitFor(() -> row(released, no(colleague)) >= 0, 10000));
    }

    /** An order published elsewhere reloads the published tab from its first page, also after a load-more. */
    @Test
    public void anOrderEventAfterLoadMoreListsTheFirstPageAgain() throws Exception {
        TestSupport.login("13800000004", "123456");
        for (int i = 0; i < 2; i++) { // two pages: the server adds at most 20 at once
            TestSupport.call(null, null, "/api/app/order/add", "userId", SALESMAN, "startAddr", "仓前街道", "count", "20");
        }
        Thread.sleep(1100); // newer by the second, the server's time stamp
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        MyReleaseOrderFragment tab = fragment(screen, MyReleaseOrderFragment.class);
        ListView released = list(tab);
        assertTrue(TestSupport.waitFor(() -> released.getAdapter().getCount() == 20, 10000));
        loadMore((TwinklingRefreshLayout) tab.getView().findViewById(R.id.xrefreshview));
        assertTrue(TestSupport.waitFor(() -> released.getAdapter().getCount() > 20, 10000));

        JsonObject later = order(SALESMAN);
        EventBus.getDefault().post(new OrderOperation(2));
        assertTrue("the newest order, on the first page", waitListed(released, no(later)));
        assertEquals(0, row(released, no(later)));
    }

    /** Without a logged-in user, pulling a tab's list to refresh only asks to log in. */
    @Test
    @SuppressWarnings("unchecked")
    public void pullingToRefreshWithoutALoginDoesNotCrash() throws Exception {
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        Class<? extends Fragment>[] tabs = new Class[]{MyReleaseOrderFragment.class, MyReceiveOrderFragment.class, MyFinishOrderFragment.class};
        java.lang.reflect.Field listener = TwinklingRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        for (Class<? extends Fragment> type : tabs) {
            TwinklingRefreshLayout layout = (TwinklingRefreshLayout) fragment(screen, type).getView().findViewById(R.id.xrefreshview);
            ShadowToast.reset();
            ((com.lcodecore.tkrefreshlayout.RefreshListenerAdapter) listener.get(layout)).onRefresh(layout);
            TestSupport.idle();
            assertEquals(type.getSimpleName(), "请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The date panel's search on 进行中, 已完成 and 已结单 keeps each tab's statuses (not only doing, done, complete). */
    @Test
    @SuppressWarnings("unchecked")
    public void theDateFilterAsksForEachTabsOwnStatuses() {
        // A customer of its own: no call cancels an order, and MoneyState's orders carry ids that
        // other tests would take for the newest.
        String phone = MoneyState.user(1, 0);
        String me = MoneyState.userByPhone(phone).get("id").getAsString();
        TestSupport.loginScreen(phone, "123456");
        JsonObject arrived = order(me);
        driverWorks(arrived, "arrive");
        String cancelled = "TCM" + MoneyState.order(phone, null, "cancel", "0");
        JsonObject emptyRun = order(me);
        driverWorks(emptyRun, "driving-cancel");
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        String[] nos = {no(arrived), cancelled, no(emptyRun)};
        Class<? extends Fragment>[] tabs = new Class[]{MyReceiveOrderFragment.class, MyFinishOrderFragment.class, MyCompleteOrderFragment.class};
        for (int i = 0; i < 3; i++) {
            ListView orders = list(fragment(screen, tabs[i]));
            assertTrue(nos[i], waitListed(orders, nos[i]));
            selectTab(screen, i + 1);
            TestSupport.click(screen.findViewById(R.id.iv_title_bar_right));
            // Today's range (the default) holds the order's day.
            TestSupport.click(screen.findViewById(R.id.tv_order_manager_seach));
            assertEquals("the search lists afresh", -1, row(orders, nos[i]));
            assertTrue(nos[i], waitListed(orders, nos[i]));
        }
    }

    /** A closed order's details (from its 已结单 row) name its status and open its invoice PDF. */
    @Test
    public void aClosedOrderShowsItsStatusAndItsInvoice() throws Exception {
        TestSupport.loginScreen("13800000001", "123456");
        JsonObject closed = order(CUSTOMER, "price", "260");
        driverWorks(closed, "arrive", "done");
        check(TestSupport.call(null, null, "/api/app/order/complete", "userId", CUSTOMER, "id", id(closed)));
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        ListView completed = list(fragment(screen, MyCompleteOrderFragment.class));
        assertTrue(waitListed(completed, no(closed)));
        OrderInfoActivity info = TestSupport.launch(OrderInfoActivity.class, open(screen, completed, no(closed)));
        String shown = TestSupport.describe(info);
        assertTrue(shown, shown.contains("订单状态: 已结单") && shown.contains("发票"));

        // The phone has its storage card in (the invoice is kept there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.click(info.findViewById(R.id.btn_order_info_invoice));
        Activity invoice = TestSupport.next(info, 1000);
        assertTrue(invoice instanceof OrderInvoiceActivity);
        com.artifex.mupdflib.MuPDFReaderView reader = invoice.findViewById(R.id.pdfView);
        assertTrue(TestSupport.waitFor(() -> reader.getAdapter() != null, 10000));
        File pdf = new File(FileUtils.getPdfPath(), no(closed) + "_invoice.pdf");
        String text = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(
                new com.itextpdf.text.pdf.PdfReader(pdf.getPath()), 1);
        assertTrue(text, text.contains(no(closed)) && text.contains("260"));
    }

    @Test
    public void searchMyOrdersByKeyword() {
        TestSupport.login("13800000001", "123456");
        String plate = "浙S" + System.nanoTime() % 100000;
        JsonObject found = order(CUSTOMER, "carPlate", plate);
        JsonObject other = order(CUSTOMER);
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        screen.findViewById(R.id.iv_title_bar_msg).performClick();
        SearchMyOrderActivity search = (SearchMyOrderActivity) TestSupport.next(screen, 1000);

        search.findViewById(R.id.btn_search_order).performClick();
        TestSupport.idle();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(search).getAdapter().getCount());
        ((TextView) search.findViewById(R.id.et_search_input)).setText(plate.substring(1));
        search.findViewById(R.id.btn_search_order).performClick();
        assertTrue(waitListed(list(search), no(found)));
        assertEquals(1, list(search).getAdapter().getCount());
        assertEquals(-1, row(list(search), no(other)));
        Intent details = open(search, list(search), no(found));
        assertEquals(OrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("type", 0));
    }

    @Test
    public void rowsOpenTheScreenOfTheCustomersRoleAndTheirButtonsWork() {
        TestSupport.login("13800000001", "123456");
        JsonObject open = order(CUSTOMER);
        JsonObject taken = order(CUSTOMER);
        driverWorks(taken);
        JsonObject done = order(CUSTOMER);
        driverWorks(done, "arrive", "done");
        Utils.aDDMsgNumb(taken.get("fmOrderNo").getAsString(), false);
        Utils.aDDMsgNumb(done.get("fmOrderNo").getAsString(), false);
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        ListView released = list(fragment(screen, MyReleaseOrderFragment.class));
        ListView receiving = list(fragment(screen, MyReceiveOrderFragment.class));
        ListView finished = list(fragment(screen, MyFinishOrderFragment.class));
        assertTrue(waitListed(released, no(open)) && waitListed(receiving, no(taken)) && waitListed(finished, no(done)));

        Intent track = open(screen, released, no(open));
        assertEquals(DriverLocationActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(no(open), ((OrderBean) track.getSerializableExtra("orderInfo")).getOrderNo());
        assertEquals(2, track.getIntExtra("type", 0));
        assertEquals(DriverLocationActivity.class.getName(), open(screen, receiving, no(taken)).getComponent().getClassName());
        Intent info = open(screen, finished, no(done));
        assertEquals(OrderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(4, info.getIntExtra("type", 0));

        // The chat counts saved for the orders show on their rows; the button opens the order with its chat.
        assertEquals(View.VISIBLE, rowView(finished, no(done)).findViewById(R.id.item_order_msg).getVisibility());
        View row = rowView(receiving, no(taken));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_order_msg).getVisibility());
        row.findViewById(R.id.item_order_msg).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertTrue(chat.getBooleanExtra("showMsg", false));
        assertEquals(0, Utils.getMsgNumb(taken.get("fmOrderNo").getAsString()));

        rowView(released, no(open)).findViewById(R.id.btn_item_seacher_order_again).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCreateOrderActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("complete", false));
        assertEquals(no(open), ((OrderBean) again.getSerializableExtra("open")).getOrderNo());

        View pay = rowView(released, no(open)).findViewById(R.id.btn_item_my_order_pay);
        assertEquals("an unpaid order of a free customer can be paid", View.VISIBLE, pay.getVisibility());
        assertEquals(View.GONE, rowView(receiving, no(taken)).findViewById(R.id.btn_item_my_order_pay).getVisibility());
        pay.performClick();
        Intent payIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PayOrderActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(no(open), ((OrderBean) payIntent.getSerializableExtra("order")).getOrderNo());
    }

    @Test
    public void driverRowsOpenTakenOrderAndReturnTrip() {
        TestSupport.login("13800000005", "123456");
        JsonObject trip = TestSupport.call(null, null, "/api/app/order/addcar", "userId", DRIVER, "startAddr", "杭州东站",
                "startCity", "杭州市", "endAddr", "上海虹桥", "endCity", "上海市").getAsJsonObject("data");
        JsonObject taken = order(CUSTOMER);
        driverWorks(taken);
        JsonObject done = order(CUSTOMER);
        driverWorks(done, "arrive", "done");
        OrderManagementActivity screen = TestSupport.launch(OrderManagementActivity.class, new Intent());
        ListView released = list(fragment(screen, MyReleaseOrderFragment.class));
        ListView receiving = list(fragment(screen, MyReceiveOrderFragment.class));
        ListView finished = list(fragment(screen, MyFinishOrderFragment.class));
        assertTrue(waitListed(released, no(trip)) && waitListed(receiving, no(taken)) && waitListed(finished, no(done)));
        assertEquals(FreeRideOrderInfoActivity.class.getName(), open(screen, released, no(trip)).getComponent().getClassName());
        Intent work = open(screen, receiving, no(taken));
        assertEquals(FeiMaTakenOrderActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(3, work.getIntExtra("type", 0));
        assertEquals(FeiMaTakenOrderActivity.class.getName(), open(screen, finished, no(done)).getComponent().getClassName());
        assertFalse("not the driver's own order: no order-again bar",
                rowView(receiving, no(taken)).findViewById(R.id.rl_bottom_root).getVisibility() == View.VISIBLE);
    }
}
