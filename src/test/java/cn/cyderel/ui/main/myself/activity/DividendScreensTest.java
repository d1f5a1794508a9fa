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

        a.findViewById(R.id.rlt_alipay).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void salesHistoryFromTheSalesEntry() {
        loginAs(2, "13800000002", "123456", "1");
        BusinessProfitActivity entry = Robolectric.buildActivity(BusinessProfitActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        entry.findViewById(R.id.tool_bar_right).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        BusinessProfitHistoryActivity h = Robolectric.buildActivity(BusinessProfitHistoryActivity.class, next).setup().get();
        RecyclerView rv = h.findViewById(R.id.rv_business_profit_history);
        waitUntil(() -> rv.getAdapter() != null);

        loginAs(1, "13800000001", "123456", "0");
        BusinessProfitHistoryActivity none = Robolectric.buildActivity(BusinessProfitHistoryActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.tv_hava_no_data).getVisibility() == View.VISIBLE);
    }
}
