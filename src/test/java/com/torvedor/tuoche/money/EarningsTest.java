package com.torvedor.tuoche.money;

import static com.torvedor.tuoche.TestSupport.click;
import static com.torvedor.tuoche.TestSupport.launch;
import static com.torvedor.tuoche.TestSupport.login;
import static com.torvedor.tuoche.TestSupport.next;
import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.AddBankCardActivity;
import com.torvedor.tuoche.activity.CashOutActivity;
import com.torvedor.tuoche.activity.CashOutDetailActivity;
import com.torvedor.tuoche.activity.DaySubmitActivity;
import com.torvedor.tuoche.activity.DaySubmitDetailsActivity;
import com.torvedor.tuoche.activity.DepositOutActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.MyAccoutManagerActivity;
import com.torvedor.tuoche.server.MoneyState;
import com.torvedor.tuoche.view.account.AuditPassListFragment;
import com.torvedor.tuoche.view.account.InAuditListFragment;
import com.torvedor.tuoche.view.account.UnsettledListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Earnings, withdrawal and settlement. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.clicksEnabled();
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity accountOf(String driver) {
        login(driver, "123456");
        Activity account = launch(MyAccountActivity.class, new Intent());
        assertTrue(waitFor(() -> account.findViewById(R.id.ll_my_account_driver).isShown(), 10000));
        return account;
    }

    /** MyAccount shows the driver's earnings; 提现 → CashOut → Alipay withdrawal → DepositOut; nothing left is refused. */
    @Test
    public void withdrawBalanceToAlipay() {
        String driver = MoneyState.user(2, 1, "alipayAccount", "driver@alipay", "depositStatus", "1");
        String customer = MoneyState.user(1, 0);
        MoneyState.order(customer, driver, "complete", "300");
        MoneyState.order(customer, driver, "done", "100");
        Activity account = accountOf(driver);
        assertEquals("认证司机", text(account, R.id.tv_driver_status));
        assertTrue(account.findViewById(R.id.rl_my_account_add_back_card).isShown());
        assertTrue(waitFor(() -> "400".equals(text(account, R.id.tv_account_driver_total_money)), 10000));
        assertEquals("2", text(account, R.id.tv_driver_total_orders));

        click(account.findViewById(R.id.btn_driver_cash_out));
        Activity cashOut = next(account, 2000);
        assertTrue(cashOut instanceof CashOutActivity);
        assertEquals("300", cashOut.getIntent().getStringExtra("withdrawAmount"));
        assertTrue(waitFor(() -> "300".equals(text(cashOut, R.id.tv_cash_out_total_price)), 10000));
        click(cashOut.findViewById(R.id.btn_cash_out_apply));
        assertTrue(next(cashOut, 10000) instanceof DepositOutActivity);
        List<JsonObject> logs = MoneyState.records("payLogs", driver);
        assertEquals(1, logs.size());
        assertEquals("1", logs.get(0).get("payType").getAsString());
        assertEquals("300", logs.get(0).get("payAmount").getAsString());
        assertEquals("提现到支付宝 driver@alipay", logs.get(0).get("payNote").getAsString());

        Activity empty = launch(CashOutActivity.class, new Intent().putExtra("withdrawAmount", "300"));
        assertTrue(waitFor(() -> "0".equals(text(empty, R.id.tv_cash_out_total_price)), 10000));
        click(empty.findViewById(R.id.btn_cash_out_apply));
        assertEquals("金额不足，无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertEquals(1, MoneyState.records("payLogs", driver).size());
    }

    /** To a bank card: refused until AddBankCard has sent the card to the server, then withdrawn. */
    @Test
    public void addBankCardThenWithdrawToBank() {
        String driver = MoneyState.user(2, 1, "depositStatus", "1");
        MoneyState.order(MoneyState.user(1, 0), driver, "complete", "200");
        login(driver, "123456");
        Activity cashOut = launch(CashOutActivity.class, new Intent().putExtra("withdrawAmount", "200"));
        click(cashOut.findViewById(R.id.btn_cash_bank));
        click(cashOut.findViewById(R.id.btn_cash_out_apply));
        assertTrue(waitFor(() -> toast("申请失败:请先绑定银行卡"), 10000));

        click(cashOut.findViewById(R.id.btn_cash_out_add_bank));
        Activity card = next(cashOut, 2000);
        assertTrue(card instanceof AddBankCardActivity);
        ((TextView) card.findViewById(R.id.et_add_bank_card_name)).setText("刘建国");
        ((TextView) card.findViewById(R.id.et_add_bank_card_no)).setText("6222 0210");
        ((TextView) card.findViewById(R.id.et_add_bank_card_bank)).setText("工商银行");
        click(card.findViewById(R.id.btn_add_bank_card_save));
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((TextView) card.findViewById(R.id.et_add_bank_card_no)).setText("6222 0210 0111 2222");
        click(card.findViewById(R.id.btn_add_bank_card_save));
        assertTrue(waitFor(() -> card.isFinishing(), 10000));
        assertEquals("6222021001112222", MoneyState.userByPhone(driver).get("bankCardId").getAsString());

        click(cashOut.findViewById(R.id.btn_cash_out_apply));
        assertTrue(next(cashOut, 10000) instanceof DepositOutActivity);
        assertEquals("提现到银行卡 6222021001112222",
                MoneyState.records("payLogs", driver).get(0).get("payNote").getAsString());
    }

    /** MyAccount 收入 → CashOutDetail: the withdrawals (not the deposit), grouped by month. */
    @Test
    public void withdrawalHistory() {
        String driver = MoneyState.user(2, 1, "depositStatus", "1");
        MoneyState.addRecord("payLogs", driver, "payType", "1", "payAmount", "120", "payNote", "提现到支付宝",
                "payStatus", "1", "payStatusText", "已到账", "insDt", "2026-11-05 10:00:00");
        MoneyState.addRecord("payLogs", driver, "payType", "3", "payAmount", "500", "payNote", "押金充值",
                "payStatus", "1", "payStatusText", "已支付");
        Activity account = accountOf(driver);
        click(account.findViewById(R.id.btn_driver_money_detail));
        Activity detail = next(account, 2000);
        assertTrue(detail instanceof CashOutDetailActivity);
        RecyclerView list = detail.findViewById(R.id.recView);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String row = TestSupport.describe(detail);
        assertTrue(row, row.contains("120"));
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    /** MyAccount 我的账户 → unsettled orders submitted → the batch is in audit, its details list the orders; approved → 审核通过. */
    @Test
    public void settleOrdersAndFollowAudit() {
        String driver = MoneyState.user(2, 1, "depositStatus", "1");
        String customer = MoneyState.user(1, 0);
        MoneyState.order(customer, driver, "done", "150");
        MoneyState.order(customer, driver, "complete", "250");
        MoneyState.order(customer, driver, "doing", "99");
        Activity account = accountOf(driver);
        click(account.findViewById(R.id.rl_my_account_day_submit));
        FragmentActivity manager = (FragmentActivity) next(account, 2000);
        assertTrue(manager instanceof MyAccoutManagerActivity);
        UnsettledListFragment unsettled = fragment(manager, UnsettledListFragment.class);
        TextView total = unsettled.getView().findViewById(R.id.tv_day_submit_total_num);
        assertTrue(waitFor(() -> "当前2单,共计400.0元".equals(total.getText().toString()), 10000));

        click(unsettled.getView().findViewById(R.id.btn_day_submit_applay));
        assertTrue(waitFor(() -> toast("数据提交成功"), 10000));
        assertTrue(waitFor(() -> "当前0单,共计0.0元".equals(total.getText().toString()), 10000));
        List<JsonObject> batches = MoneyState.records("batches", driver);
        assertEquals(1, batches.size());
        assertEquals(2, batches.get(0).get("orderNum").getAsInt());
        click(unsettled.getView().findViewById(R.id.btn_day_submit_applay));
        assertTrue(waitFor(() -> toast("数据提交失败:没有可结算的订单"), 10000));

        FragmentActivity again = launch(MyAccoutManagerActivity.class, new Intent());
        ListView inAudit = list(fragment(again, InAuditListFragment.class), R.id.lv_list);
        assertTrue(waitFor(() -> inAudit.getAdapter().getCount() == 1, 10000));
        assertEquals(0, list(fragment(again, AuditPassListFragment.class), R.id.lv_list).getAdapter().getCount());
        inAudit.performItemClick(inAudit.getAdapter().getView(0, null, inAudit), 0, 0);
        Activity details = next(again, 2000);
        assertTrue(details instanceof DaySubmitDetailsActivity);
        assertEquals(batches.get(0).get("payNo").getAsString(), details.getIntent().getStringExtra("payNo"));
        ListView orders = details.findViewById(R.id.lv_day_submit);
        assertTrue(waitFor(() -> orders.getAdapter().getCount() == 2, 10000));

        // The platform approves the batch (done here by the test, on the server's state).
        batches.get(0).addProperty("payStatus", "5");
        batches.get(0).addProperty("payStatusText", "审核通过");
        FragmentActivity approved = launch(MyAccoutManagerActivity.class, new Intent());
        ListView passed = list(fragment(approved, AuditPassListFragment.class), R.id.lv_list);
        assertTrue(waitFor(() -> passed.getAdapter().getCount() == 1, 10000));
        assertEquals(0, list(fragment(approved, InAuditListFragment.class), R.id.lv_list).getAdapter().getCount());
    }

    /** 已结单 tab's 日结 → DaySubmit: submit the unsettled orders, then the submitted tab lists the batch. */
    @Test
    public void daySubmit() {
        String driver = MoneyState.user(2, 1, "depositStatus", "1");
        MoneyState.order(MoneyState.user(1, 0), driver, "done", "180.5");
        login(driver, "123456");
        Activity day = launch(DaySubmitActivity.class, new Intent());
        assertTrue(waitFor(() -> "当前1单,共计180.5元".equals(text(day, R.id.tv_day_submit_total_num)), 10000));
        click(day.findViewById(R.id.btn_day_submit_applay));
        assertTrue(waitFor(() -> toast("数据提交成功"), 10000));
        assertEquals(1, MoneyState.records("batches", driver).size());

        click(day.findViewById(R.id.btn_day_submit_ok));
        ListView submitted = day.findViewById(R.id.lv_day_submit_ok);
        assertTrue(waitFor(() -> submitted.getAdapter().getCount() == 1, 10000));
        assertTrue(submitted.isShown());
        submitted.performItemClick(submitted.getAdapter().getView(0, null, submitted), 0, 0);
        Activity details = next(day, 2000);
        assertTrue(details instanceof DaySubmitDetailsActivity);
        ListView orders = details.findViewById(R.id.lv_day_submit);
        assertTrue(waitFor(() -> orders.getAdapter().getCount() == 1, 10000));
    }
}
