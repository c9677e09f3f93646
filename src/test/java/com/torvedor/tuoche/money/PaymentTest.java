package com.torvedor.tuoche.money;

import static com.torvedor.tuoche.TestSupport.click;
import static com.torvedor.tuoche.TestSupport.launch;
import static com.torvedor.tuoche.TestSupport.login;
import static com.torvedor.tuoche.TestSupport.next;
import static org.robolectric.Shadows.shadowOf;
import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CashPledgeActivity;
import com.torvedor.tuoche.activity.DepositActivity;
import com.torvedor.tuoche.activity.DepositOutActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.OrderInvoiceActivity;
import com.torvedor.tuoche.activity.PayOrderActivity;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.activity.RechargeResultActivity;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.server.MoneyState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Paying for an order and the driver deposit. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.clicksEnabled();
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Order list "pay" → PayOrder: Alipay asks the server for a payment, the stand-in answers unpaid. */
    @Test
    public void payOrderStaysUnpaid() {
        String customer = MoneyState.user(1, 0);
        String id = MoneyState.order(customer, null, "open", "300");
        MoneyState.order(id).addProperty("payPrice", "100");
        login(customer, "123456");
        OrderBean bean = new Gson().fromJson(MoneyState.order(id), OrderBean.class);

        PaidListener paid = new PaidListener();
        de.greenrobot.event.EventBus.getDefault().register(paid);
        Activity pay = launch(PayOrderActivity.class, new Intent().putExtra("order", bean));
        assertEquals("￥200.0", ((TextView) pay.findViewById(R.id.tv_pay_order_total_price)).getText().toString());
        click(pay.findViewById(R.id.btn_order_pay));
        assertTrue(waitFor(() -> pay.isFinishing(), 10000));
        assertEquals("支付服务不可用,订单未支付", ShadowToast.getTextOfLatestToast());
        List<JsonObject> payments = MoneyState.records("payments", customer);
        assertEquals(1, payments.size());
        assertEquals(id, payments.get(0).get("target").getAsString());
        assertEquals("200", payments.get(0).get("amount").getAsString());
        assertEquals("WAIT_BUYER_PAY", payments.get(0).get("status").getAsString());
        assertEquals("0", MoneyState.order(id).get("payStatus").getAsString());
        assertEquals("no BusPayResult for an unpaid order", 0, paid.count);
        de.greenrobot.event.EventBus.getDefault().unregister(paid);

        // WeChat: no WeChat app here, so nothing is asked of the server
        Activity wx = launch(PayOrderActivity.class, new Intent().putExtra("order", bean));
        click(wx.findViewById(R.id.btn_cash_ali_wei_pay));
        click(wx.findViewById(R.id.btn_order_pay));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MoneyState.records("payments", customer).size());
    }

    /** MyAccount (deposit unpaid) → CashPledge → Alipay answers unpaid → RechargeResult 充值失败. */
    @Test
    public void depositPaymentFailsThenPaidRefreshesUser() {
        String driver = MoneyState.user(2, 1, "depositStatus", "0", "depositAmount", "500");
        login(driver, "123456");
        Activity account = launch(MyAccountActivity.class, new Intent());
        assertTrue(waitFor(() -> account.findViewById(R.id.rl_my_account_cash_pledge).isShown(), 10000));
        click(account.findViewById(R.id.rl_my_account_cash_pledge));
        Activity pledge = next(account, 2000);
        assertTrue(pledge instanceof CashPledgeActivity);
        assertEquals("￥500元", text(pledge, R.id.tv_cash_price));
        click(pledge.findViewById(R.id.btn_cash_pay));
        Activity result = next(pledge, 10000);
        assertTrue(result instanceof RechargeResultActivity);
        assertEquals("充值失败", text(result, R.id.tv_recharge_result));
        assertTrue(result.findViewById(R.id.btn_next_recharge).isShown());
        List<JsonObject> payments = MoneyState.records("payments", driver);
        assertEquals(1, payments.size());
        assertEquals("deposit", payments.get(0).get("kind").getAsString());
        assertEquals("500", payments.get(0).get("amount").getAsString());
        assertEquals("0", MoneyState.userByPhone(driver).get("depositStatus").getAsString());

        // The payment is made paid here, by the test, as Alipay's notice would; CashPledge then opens
        // the result with 充值成功, which refreshes the saved user.
        MoneyState.userByPhone(driver).addProperty("depositStatus", "1");
        Activity paid = launch(RechargeResultActivity.class, new Intent().putExtra("res", "充值成功"));
        assertTrue(waitFor(() -> "1".equals(Utils.getUserInfo(paid).getDepositStatus()), 10000));
        assertTrue(!paid.findViewById(R.id.btn_next_recharge).isShown());
        Activity again = launch(MyAccountActivity.class, new Intent());
        click(again.findViewById(R.id.rl_my_account_cash_pledge));
        assertTrue(next(again, 2000) instanceof DepositActivity);
    }

    /** MyAccount (deposit paid) → Deposit: amount and log; refund → DepositOut, a pull-down shows it; a second refund is refused. */
    @Test
    public void depositLogAndRefund() {
        String driver = MoneyState.user(2, 1, "depositStatus", "1", "depositAmount", "500");
        MoneyState.addRecord("payLogs", driver, "payType", "3", "payAmount", "500", "payNote", "押金充值",
                "payStatus", "1", "payStatusText", "已支付");
        MoneyState.addRecord("payLogs", driver, "payType", "1", "payAmount", "80", "payNote", "提现",
                "payStatus", "1", "payStatusText", "已到账");
        TestSupport.loginHome(driver, "123456");
        Activity account = launch(MyAccountActivity.class, new Intent());
        click(account.findViewById(R.id.rl_my_account_cash_pledge));
        Activity deposit = next(account, 2000);
        assertTrue(deposit instanceof DepositActivity);
        assertEquals("￥500元", text(deposit, R.id.tv_deposit_price));
        ListView log = deposit.findViewById(R.id.lv_deposit);
        assertTrue(waitFor(() -> log.getAdapter().getCount() == 1, 10000));

        click(deposit.findViewById(R.id.btn_deposit_out));
        assertTrue(next(deposit, 10000) instanceof DepositOutActivity);
        assertEquals("2", MoneyState.userByPhone(driver).get("depositStatus").getAsString());
        // A pull-down loads the first page again: the refund asked for shows, and the spinner closes.
        ((TwinklingRefreshLayout) deposit.findViewById(R.id.xrefreshview)).startRefresh();
        assertTrue(waitFor(() -> log.getAdapter().getCount() == 2 && log.getTranslationY() == 0, 10000));
        click(deposit.findViewById(R.id.btn_deposit_out));
        assertTrue(waitFor(() -> toast("押金未缴纳或已申请退还"), 10000));
        assertEquals(null, shadowOf(deposit).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** OrderInvoice (nothing starts it): downloads the invoice PDF from its url once, then opens the saved copy. */
    @Test
    public void orderInvoice() throws Exception {
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n%%EOF\n"
                .getBytes("ISO-8859-1");
        String url = System.getProperty("tuoche.server") + "/upyun/invoice/TCM1.pdf";
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        put.setRequestMethod("POST");
        put.setDoOutput(true);
        put.getOutputStream().write(pdf);
        assertEquals(200, put.getResponseCode());
        login(MoneyState.user(1, 0), "123456");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        Intent intent = new Intent().putExtra("url", url).putExtra("orderNo", "TCM1");
        Activity invoice = launch(OrderInvoiceActivity.class, intent);
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载成功:"), 10000));
        String saved = SharedPreferencesUtils.getInstance().getString("TCM1_invoice");
        assertTrue(saved, saved.endsWith("/feimaPdf/TCM1_invoice.pdf"));
        assertTrue(java.util.Arrays.equals(pdf, java.nio.file.Files.readAllBytes(new java.io.File(saved).toPath())));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        ShadowToast.reset();
        launch(OrderInvoiceActivity.class, new Intent().putExtra("url", url + "x").putExtra("orderNo", "TCM1"));
        waitFor(() -> false, 1000);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    public static class PaidListener {
        int count;

        public void onEvent(com.torvedor.tuoche.bus.BusPayResult result) {
            count++;
        }
    }
}
