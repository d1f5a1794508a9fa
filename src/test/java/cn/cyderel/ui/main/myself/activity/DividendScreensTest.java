/*
 * Smoke-tests the dividend and sales-history screens: the purchase screen's toolbar link to its
 * history, a payment choice closing that screen, and the wallet's path from its sales entry
 * through BusinessProfitActivity to BusinessProfitHistoryActivity. Each screen in a chain is built
 * from the Intent its predecessor started. The history list is read through RecordsTest.row once
 * the server's reply has given it an adapter.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DividendScreensTest extends AppTestCase {

    @Test
    public void purchaseDividendOpensItsHistoryAndAPaymentChoiceCloses() {
        PurchaseDividendActivity a = Robolectric.buildActivity(PurchaseDividendActivity.class).setup().get();
        assertEquals("商家让利", ((TextView) a.findViewById(R.id.dividend_tool_bar_title)).getText().toString());
        a.findViewById(R.id.llt_toolbar_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseDividendHistoryActivity.class.getName(), next.getComponent().getClassName());
        PurchaseDividendHistoryActivity h = Robolectric.buildActivity(PurchaseDividendHistoryActivity.class, next).setup().get();
        assertEquals("购买分红权记录", ((TextView) h.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());

        // Choosing the Alipay row finishes the purchase screen at once; no further screen is
        // checked.
        a.findViewById(R.id.rlt_alipay).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void salesHistoryFromTheWalletsSalesEntryListsTheServersSales() {
        loginAs(2, "13800000002", "123456", "1");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        wallet.findViewById(R.id.ll_sales_entry).performClick();
        BusinessProfitActivity entry = Robolectric.buildActivity(BusinessProfitActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        entry.findViewById(R.id.tool_bar_right).performClick();
        BusinessProfitHistoryActivity h = Robolectric.buildActivity(BusinessProfitHistoryActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        RecyclerView rv = h.findViewById(R.id.rv_business_profit_history);
        // The adapter is set only when the server's reply arrives, so counting rows before then
        // would fail on null.
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row text joins a label with the amount as a double, so 60 reads as 60.0.
        assertEquals("充值60.0", RecordsTest.row(rv, 0, R.id.tv_pay_money));
        assertEquals("待支付", RecordsTest.row(rv, 0, R.id.tv_pay_status));
        assertEquals("已支付", RecordsTest.row(rv, 1, R.id.tv_pay_status));

        // Member 1 has no sales on the server, so the history, built here without an Intent, must
        // show its empty-data view instead of rows.
        loginAs(1, "13800000001", "123456", "0");
        BusinessProfitHistoryActivity none = Robolectric.buildActivity(BusinessProfitHistoryActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.tv_hava_no_data).getVisibility() == View.VISIBLE);
    }
}
