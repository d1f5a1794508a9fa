/*
 * Drives the wallet screen against the server's seeded members: opening it from the main screen's
 * personal tab, reading the figures both tabs fetch, moving the share balance into the balance,
 * and following each row to the screen it starts. The helper open builds the activity with a
 * "type" extra and waits until both tabs show fetched figures in place of "0.0", so every test
 * reads settled values. Each test logs in first, because the screens ask the server as that
 * member.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.myself.addmodule.AgencyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends AppTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The type extra is the one the personal tab sends; it is "1" for member 2 and "0" for member
     * 3 in these tests.
     */
    private static MyWalletActivity open(String type) {
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // Both tabs' replies have arrived (the seed members 2 and 3 have a balance and sales).
        waitUntil(() -> !text(a, R.id.tv_balanceMoney).equals("0.0") && !text(a, R.id.tv_company_dividendsTotalMoney).equals("0.0"));
        return a;
    }

    @Test
    public void thePersonalTabOpensTheWalletOfAStoreOwner() {
        loginAs(2, "13800000002", "123456", "1");
        // The main screen is built after loginAs, so its personal tab loads the logged-in member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        // Waiting for the member's name before clicking makes sure the personal reply is in when
        // the wallet row builds its intent, whose "type" extra is checked below.
        waitUntil(() -> "李四".equals(text(main, R.id.tv_personal_name)));
        main.findViewById(R.id.llt_personal_wallet).performClick();
        // getNextStartedActivity removes the intent it returns, so the agent row's click below is
        // checked against its own intent and not the wallet's.
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("1", wallet.getStringExtra("type"));
        main.findViewById(R.id.llt_personal_agent).performClick();
        assertEquals(AgencyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersFiguresAndTransfersTheShareBalance() {
        loginAs(2, "13800000002", "123456", "1");
        MyWalletActivity a = open("1");
        // The figures are member 2's seeded values printed as doubles, which is why whole amounts
        // end in ".0".
        assertEquals("24.0", text(a, R.id.tv_dividendsTotalMoney));
        assertEquals("238.0", text(a, R.id.tv_cumulativeMoney));
        assertEquals("1200.0", text(a, R.id.tv_balanceMoney));
        assertEquals("214.0", text(a, R.id.tv_consumptionMoney));
        assertEquals("55.5", text(a, R.id.tv_money));
        assertEquals("300.0", text(a, R.id.tv_company_dividendsTotalMoney));
        assertEquals("276.0", text(a, R.id.tv_company_balanceMoney));
        assertEquals("3.3", text(a, R.id.tv_company_haveGet_money));

        // The transfer adds the shareable 55.5 to the 1200.0 balance, giving 1255.5, and leaves
        // 0.0 to transfer.
        a.findViewById(R.id.tv_pass_money).performClick();
        waitUntil(() -> text(a, R.id.tv_balanceMoney).equals("1255.5"));
        assertEquals("转账成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", text(a, R.id.tv_money));

        // A second transfer with 0.0 left is refused with a toast rather than changing the
        // balance.
        a.findViewById(R.id.tv_pass_money).performClick();
        waitUntil(() -> ShadowToast.showedToast("暂无可转账的余额"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        loginAs(2, "13800000002", "123456", "1");
        MyWalletActivity a = open("1");
        // Each click starts one intent, read and removed in turn, so the checks must follow the
        // click order.
        a.findViewById(R.id.llt_mine_withdraw).performClick();
        assertEquals(BankWithDrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_bank_card).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("intent", -1));
        a.findViewById(R.id.ll_sales_entry).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("flag"));
        ((RadioButton) a.findViewById(R.id.rb_wallet_company)).setChecked(true);
        // With the business tab checked, the consumption-record row sends flag 1 and nowType "1",
        // the values the records screen reads to pick the business list.
        a.findViewById(R.id.llt_company_consumption_record).performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(1, records.getIntExtra("flag", -1));
        assertEquals("1", records.getStringExtra("nowType"));
    }

    @Test
    public void thePersonalTabsRecordsAndRightsAreTheMembersOwn() {
        loginAs(2, "13800000002", "123456", "1");
        MyWalletActivity a = open("1");
        // The records screen is built from the intent the row started, so it lists what that
        // intent's extras select: two rows here.
        a.findViewById(R.id.llt_dividend_right).performClick();
        WelfareecordActivity records = Robolectric.buildActivity(WelfareecordActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rv = records.findViewById(R.id.rv_welfare_record);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("浦江丽人", RecordsTest.row(rv, 0, R.id.tv_name));

        a.findViewById(R.id.tv_pass_money).performClick();
        waitUntil(() -> text(a, R.id.tv_balanceMoney).equals("1255.5"));
        // This check runs after a transfer, and the rights list is then expected to hold two rows.
        a.findViewById(R.id.llt_can_join_rights).performClick();
        CanJoinBenefitActivity rights = Robolectric.buildActivity(CanJoinBenefitActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rrv = rights.findViewById(R.id.rv_can_join_bebifit);
        waitUntil(() -> rrv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theBusinessTabWithoutAStoreOffersToOpenOne() {
        loginAs(3, "13800000003", "123456", "1");
        // Member 3 has no store, so checking the business tab shows a popup window instead of the
        // store's figures.
        MyWalletActivity a = open("0");
        ((RadioButton) a.findViewById(R.id.rb_wallet_company)).setChecked(true);
        // The popup is not a child of the activity's views, so it is taken from the application's
        // shadow as the latest one shown.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioButton) popup.getContentView().findViewById(R.id.rb_my_openshop_individual)).setChecked(true);
        popup.getContentView().findViewById(R.id.btn_openshop_commit).performClick();
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(IndividualApplyEnterActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("1", apply.getStringExtra("isRealName"));
    }
}
