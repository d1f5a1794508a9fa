package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests withdrawing to a bank card and the withdrawal history, as merchant member 2 unless a test
 * logs in someone else. The withdraw screen loads the balance and default card from the server, so
 * openWithdraw waits for the card name before a test reads the screen. The history tests add rows
 * to the server's trades table and page through them with SwipeToLoadLayout's pull-down and
 * load-more. They check row order and what a failed pull leaves behind.
 */
public class WithdrawTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(2, "13800000002", "123456", "1");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new screen on each call, so the second call in the first test shows the balance the
     * server holds after the withdrawal.
     */
    private BankWithDrawActivity openWithdraw() {
        BankWithDrawActivity a = Robolectric.buildActivity(BankWithDrawActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tv_bank_name).length() > 0);
        return a;
    }

    @Test
    public void withdrawLowersBalanceAndIsListed() {
        BankWithDrawActivity a = openWithdraw();
        assertEquals("1200.0", text(a, R.id.tv_dividend_money_totalcount));
        assertEquals("中国工商银行", text(a, R.id.tv_bank_name));

        ((EditText) a.findViewById(R.id.et_enter_dividend_count)).setText("200");
        a.findViewById(R.id.btn_withdraw).performClick();
        // A dialog appears once the request is answered. The balance is then read on a fresh
        // screen: 1200.0 minus 200 gives 1000.0.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("1000.0", text(openWithdraw(), R.id.tv_dividend_money_totalcount));

        WalletWithDrawHistoryActivity h = Robolectric.buildActivity(WalletWithDrawHistoryActivity.class).setup().get();
        RecyclerView rv = h.findViewById(R.id.swipe_target);
        // There are two rows, the seeded withdrawal and the new one, with the new one at position
        // 0 as the checks below show.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        assertEquals("提现200.0元", ((TextView) row.itemView.findViewById(R.id.tv_withdraw_count)).getText().toString());
        assertEquals("待审核", ((TextView) row.itemView.findViewById(R.id.tv_audit_status)).getText().toString());
    }

    @Test
    public void lessThan200IsRefused() {
        BankWithDrawActivity a = openWithdraw();
        EditText amount = a.findViewById(R.id.et_enter_dividend_count);
        amount.setText("100");
        // The minimum is checked as the amount is typed. 100 shows the tip at once, and the click
        // then opens no dialog.
        assertEquals("*每次提现金额不能少于200", text(a, R.id.tv_tips_moneyCount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tips_moneyCount).getVisibility());
        a.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutACardNothingIsSent() {
        // Member 3 has no card, so the screen is built without waiting for a card name.
        loginAs(3, "13800000003", "123456", "1");
        BankWithDrawActivity a = Robolectric.buildActivity(BankWithDrawActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_enter_dividend_count)).setText("200");
        a.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("*提现银行卡不能为空", text(a, R.id.tv_tips_moneyCount));
        // Afterwards member 3 has no draw trade on the server.
        assertEquals(0, server.db().where("trades", "kind", "draw").stream().filter(t -> t.get("memberId").getAsLong() == 3).count());
    }

    @Test
    public void pickedCardComesBackWithItsId() {
        BankWithDrawActivity a = openWithdraw();
        a.findViewById(R.id.llt_select_bank).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The card picker is opened with extra "intent" 0. The chosen card comes back in the
        // result intent, with its id and card number as strings.
        assertEquals(0, pick.getIntExtra("intent", -1));

        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, pick).setup().get();
        android.widget.LinearLayout list = cards.findViewById(R.id.llt_bankcard_container);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_put_to_this_card).performClick();
        waitUntil(cards::isFinishing);
        Intent result = shadowOf(cards).getResultIntent();
        assertNotNull(result);
        assertEquals("1", result.getStringExtra("id"));
        assertEquals("6222020200001234", result.getStringExtra("bankCard"));
    }

    /** Member 2's withdrawals: the seed's one and eleven older ones, two pages of ten. */
    private void twoPagesOfWithdrawals() {
        // Each copy of the seeded draw row gets addTime 1700000000000 minus i and applyMoney 200 +
        // i, so i = 11 is the oldest, at 211. With the seed row that makes twelve: ten on page one
        // and two on page two.
        for (int i = 1; i <= 11; i++) {
            JsonObject t = server.db().find("trades", "kind", "draw").deepCopy();
            t.addProperty("addTime", 1700000000000L - i);
            t.addProperty("applyMoney", 200 + i);
            server.db().insert("trades", t);
        }
    }

    @Test
    public void historyPullDownAfterALaterPageAddsTheNewWithdrawalOnTop() {
        twoPagesOfWithdrawals();
        WalletWithDrawHistoryActivity h = Robolectric.buildActivity(WalletWithDrawHistoryActivity.class).setup().get();
        RecyclerView rv = h.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = h.findViewById(R.id.swipeToLoadLayout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Load-more asks for page two, which adds its two rows to make twelve.
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);

        JsonObject t = server.db().find("trades", "kind", "draw").deepCopy();
        t.addProperty("addTime", 1720000000000L);
        t.addProperty("applyMoney", 300);
        server.db().insert("trades", t);
        // The pull-down after page two ends with thirteen rows: the twelve already shown plus the
        // new withdrawal, whose later addTime puts it on top.
        swipe.setRefreshing(true);
        waitUntil(() -> rv.getAdapter().getItemCount() != 12);
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("提现300.0元", RecordsTest.row(rv, 0, R.id.tv_withdraw_count));
    }

    @Test
    public void historyFailedPullsStopAndTheNextPullGetsTheNextPage() {
        twoPagesOfWithdrawals();
        WalletWithDrawHistoryActivity h = Robolectric.buildActivity(WalletWithDrawHistoryActivity.class).setup().get();
        RecyclerView rv = h.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = h.findViewById(R.id.swipeToLoadLayout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // With the history endpoint down, the refresh and the load-more each fail with a toast,
        // and the second toast carries the network message.
        server.down("app/trade/v1_0/getDrawHistory");
        swipe.setRefreshing(true);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());

        // After server.reset the rows are added again, and the next load-more still asks for page
        // two. The list grows from ten to twelve, with 211.0 last.
        server.reset();
        twoPagesOfWithdrawals();
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("提现211.0元", RecordsTest.row(rv, 11, R.id.tv_withdraw_count));
    }
}
