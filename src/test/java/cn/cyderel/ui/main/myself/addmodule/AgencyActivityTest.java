package cn.cyderel.ui.main.myself.addmodule;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.myself.activity.BusinessProfitActivity;
import cn.cyderel.ui.main.myself.activity.ServiceAcitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the agent dashboard for member 1, whose stores include one run by member 2. The tiles fill
 * from the server's agent endpoint while mLoadingDialog shows, so each test waits for the dialog
 * to close before reading them. The first test records a sale as member 2, then reopens the
 * dashboard as member 1 to see the totals move.
 */
public class AgencyActivityTest extends AppTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsWhatTheStoresUnderMeSold() {
        loginAs(1, "13800000001", "123456", "0");
        AgencyActivity a = Robolectric.buildActivity(AgencyActivity.class).setup().get();
        // Seeded figures: 45.0 earned, 8.8 pending, nothing sold today and 538.0 sold in all.
        waitUntil(() -> !a.mLoadingDialog.isShowing());
        assertEquals("45.0", text(a, R.id.tv_agency_income));
        assertEquals("8.8", text(a, R.id.tv_waite_income));
        assertEquals("0.0", text(a, R.id.tv_alienates_today));
        assertEquals("538.0", text(a, R.id.tv_alienates_all));

        // A store under me enters a sale paid from its credit line today.
        loginAs(2, "13800000002", "123456", "1");
        // Extra flag "1" opens the sale form. The member is looked up by mobile and must appear as
        // 张三 before the amount is entered.
        BusinessProfitActivity sale = Robolectric.buildActivity(BusinessProfitActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        ((EditText) sale.findViewById(R.id.et_member_mobile)).setText("13800000001");
        sale.findViewById(R.id.tv_find_member).performClick();
        waitUntil(() -> text(sale, R.id.tv_member_name).startsWith("张三"));
        ((EditText) sale.findViewById(R.id.et_money)).setText("100");
        sale.findViewById(R.id.btn_commit).performClick();
        waitUntil(sale::isFinishing);

        loginAs(1, "13800000001", "123456", "0");
        AgencyActivity again = Robolectric.buildActivity(AgencyActivity.class).setup().get();
        waitUntil(() -> !again.mLoadingDialog.isShowing());
        // The 100 sale raises today's and total sales by 100 (538.0 to 638.0). It also raises
        // pending income by 10.0, a tenth of the sale (8.8 to 18.8).
        assertEquals("18.8", text(again, R.id.tv_waite_income));
        assertEquals("100.0", text(again, R.id.tv_alienates_today));
        assertEquals("638.0", text(again, R.id.tv_alienates_all));
    }

    @Test
    public void aFailedDashboardSaysSo() {
        // With the endpoint down the dialog still closes, and the toast begins with the HTTP
        // status 503.
        server.down("app/trade/v1_0/agent");
        loginAs(1, "13800000001", "123456", "0");
        AgencyActivity a = Robolectric.buildActivity(AgencyActivity.class).setup().get();
        waitUntil(() -> !a.mLoadingDialog.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 503"));
    }

    @Test
    public void tilesOpenStoresHistoryAndRules() {
        loginAs(1, "13800000001", "123456", "0");
        AgencyActivity a = Robolectric.buildActivity(AgencyActivity.class).setup().get();
        a.findViewById(R.id.llt_company_list).performClick();
        assertEquals(PersonalAgentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.llt_income_history).performClick();
        assertEquals(AgentHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.llt_rule).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(ServiceAcitivity.class.getName(), rules.getComponent().getClassName());
        // The rules tile passes extra "intent" 4, the value under which ServiceAcitivityTest sees
        // the agent-rules page.
        assertEquals(4, rules.getIntExtra("intent", -1));
    }
}
