/*
 * Checks the sales entry reached from the credit-line screen as member 2, whose credit line is
 * 5000. A sale is entered for a member looked up by mobile, paid from the credit line, then listed
 * on the sales records screen, and the line shown afterwards is lower. Buying more credit with
 * WeChat is checked by installing a package the pay SDK accepts and reading the pay request it
 * starts from the server's order. Amounts over the line and unknown members are refused.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalesEntryTest extends AppTestCase {

    /**
     * Every test runs as member 2, the member with the 5000 credit line.
     */
    @Before
    public void login() {
        loginAs(2, "13800000002", "123456", "1");
    }

    private static String creditLine(LineOfCreditActivity a) {
        return ((TextView) a.findViewById(R.id.tv_credit_count)).getText().toString();
    }

    /** From the credit-line screen (member 2 has a line of 5000) "销售流水", the member 13800000003 is looked up. */
    private BusinessProfitActivity openSalesEntry() {
        LineOfCreditActivity credit = Robolectric.buildActivity(LineOfCreditActivity.class).setup().get();
        // Waiting for the line makes sure the credit reply is in before the sales entry row is
        // clicked.
        waitUntil(() -> creditLine(credit).equals("5000.0"));
        credit.findViewById(R.id.tv_businessProfit).performClick();
        Intent next = shadowOf(credit).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("flag"));
        BusinessProfitActivity a = Robolectric.buildActivity(BusinessProfitActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.et_member_mobile)).setText("13800000003");
        a.findViewById(R.id.tv_find_member).performClick();
        TextView name = a.findViewById(R.id.tv_member_name);
        // Only the start of the name is checked, so the member lookup counts as found once the
        // name appears.
        waitUntil(() -> name.getText().toString().startsWith("王五"));
        return a;
    }

    @Test
    public void aCreditPaidSaleIsListed() {
        BusinessProfitActivity a = openSalesEntry();
        ((EditText) a.findViewById(R.id.et_money)).setText("100");
        // A successful entry finishes the screen and starts the sales list with flag 11011.
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast("录入成功"));
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(11011, list.getIntExtra("flag", -1));

        SellerBenefitsActivity sales = Robolectric.buildActivity(SellerBenefitsActivity.class, list).setup().get();
        RecyclerView rv = sales.findViewById(R.id.swipe_target);
        // The new sale is the first of three rows and is shown as paid.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("充值100.0", RecordsTest.row(rv, 0, R.id.tv_pay_money));
        assertEquals("已支付", RecordsTest.row(rv, 0, R.id.tv_pay_status));
        // A fresh credit-line screen fetches the line again: 5000.0 minus the 100 sale is 4900.0.
        LineOfCreditActivity credit = Robolectric.buildActivity(LineOfCreditActivity.class).setup().get();
        waitUntil(() -> creditLine(credit).equals("4900.0"));
    }

    @Test
    public void moreThanTheCreditLineIsRefused() {
        BusinessProfitActivity a = openSalesEntry();
        ((EditText) a.findViewById(R.id.et_money)).setText("6000");
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> ShadowToast.showedToast("授信额度不足"));
    }

    @Test
    public void buyingACreditLineWithWeChatHandsTheServersOrderToWeChat() throws Exception {
        // WeChat as the SDK recognises it: its signing certificate and its pay entry; it never pays.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature is read from the SDK's own class, so the installed package matches the
        // certificate the SDK checks for.
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The pay entry class name in the package's metadata is what lets the SDK start a pay
        // request in this package.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        LineOfCreditActivity credit = Robolectric.buildActivity(LineOfCreditActivity.class).setup().get();
        credit.findViewById(R.id.tv_buy_credit).performClick();
        BusinessProfitActivity a = Robolectric.buildActivity(BusinessProfitActivity.class,
                shadowOf(credit).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_money)).setText("900");
        ((RadioButton) a.findViewById(R.id.rb_pay_wechat)).setChecked(true);
        a.findViewById(R.id.btn_commit).performClick();
        // peek does not remove the intent, so it is still there to read with
        // getNextStartedActivity below.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent pay = shadowOf(a).getNextStartedActivity();
        // The order is found by its amount as stored, "900.0".
        JsonObject order = server.db().find("trades", "applyMoney", "900.0");
        assertEquals("com.tencent.mm", pay.getComponent().getPackageName());
        // The pay request carries the server's order: prepay id "T" plus the order id, and the
        // timestamp in seconds, for example addTime 1700000000123 gives "1700000000".
        assertEquals("T" + order.get("id").getAsLong(), pay.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(String.valueOf(order.get("addTime").getAsLong() / 1000), pay.getStringExtra("_wxapi_payreq_timestamp"));
        assertEquals("standin", pay.getStringExtra("_wxapi_payreq_partnerid"));
        assertEquals(32, pay.getStringExtra("_wxapi_payreq_sign").length());
        // The order stays unpaid with status "0" and the credit line stays 5000.0, since no
        // payment is ever made.
        assertEquals("0", order.get("tradeStatus").getAsString());
        assertEquals(5000.0, server.db().member("13800000002").get("lineOfCrade").getAsDouble(), 0);
    }

    @Test
    public void anUnknownMobileIsNotFound() {
        BusinessProfitActivity a = Robolectric.buildActivity(BusinessProfitActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        // Committing before any lookup is refused at once, without a server call, so no wait is
        // needed.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请先查询会员", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_member_mobile)).setText("13900000009");
        a.findViewById(R.id.tv_find_member).performClick();
        // An unknown mobile gives a toast and leaves the member name empty.
        waitUntil(() -> ShadowToast.showedToast("该会员不存在"));
        assertTrue(((TextView) a.findViewById(R.id.tv_member_name)).getText().toString().isEmpty());
    }
}
