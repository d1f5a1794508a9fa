/*
 * Drives the pay-order screen under Robolectric, starting it with a unit price and goods name in
 * its intent. The first test clicks the quantity buttons and checks the total labels. The second
 * walks three dialogs in turn: the order summary, the pay-method chooser and the password keypad.
 * Each dialog is fetched as the most recently shown one right after the click that opens it.
 */
package cn.cyderel.ui.main.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;

public class HomePayOrderActivityTest extends AppTestCase {

    /**
     * Builds the activity through create, start and resume, so its views already show the intent
     * values before any assertion runs.
     */
    private HomePayOrderActivity open(double price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePayOrderActivity.class)
                .putExtra("price", price).putExtra("goodsname", "麻辣牛油锅");
        return Robolectric.buildActivity(HomePayOrderActivity.class, intent).setup().get();
    }

    private static String text(HomePayOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void totalFollowsQuantity() {
        HomePayOrderActivity activity = open(27.0);
        assertEquals("麻辣牛油锅", text(activity, R.id.tv_goods_name));
        // The expected price text is the double's own string form, so a unit price of 27 is shown
        // as "27.0", not "27".
        assertEquals("27.0", text(activity, R.id.tv_home_actual_pay));

        // Two add clicks take the quantity from 1 to 3, so both total labels become 3 × 27.0 =
        // 81.0.
        activity.findViewById(R.id.iv_item_shopcart_count_add).performClick();
        activity.findViewById(R.id.iv_item_shopcart_count_add).performClick();
        assertEquals("3", text(activity, R.id.et_item_shopcart_count));
        assertEquals("81.0", text(activity, R.id.tv_home_actual_pay));
        assertEquals("81.0", text(activity, R.id.tv_amount_pay));

        // Three minus clicks from 3 would reach 0, but the count stops at 1, so the total falls
        // back to the unit price.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.iv_item_shopcart_count_minus).performClick();
        }
        assertEquals("1", text(activity, R.id.et_item_shopcart_count));
        assertEquals("27.0", text(activity, R.id.tv_home_actual_pay));
    }

    @Test
    public void summaryPayMethodAndPasswordKeypad() {
        HomePayOrderActivity activity = open(23.5);
        // One add click gives quantity 2, so the summary total is 2 × 23.5 = 47.0.
        activity.findViewById(R.id.iv_item_shopcart_count_add).performClick();
        activity.findViewById(R.id.btn_payorder_commit).performClick();
        // getLatestDialog returns only the newest dialog, so the summary is kept in a variable
        // before the chooser opens on top of it.
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("47.0", ((TextView) summary.findViewById(R.id.tv_home_actual_pay)).getText().toString());
        // Before any choice is made, the summary shows the default pay method.
        assertEquals("支付宝支付", ((TextView) summary.findViewById(R.id.tv_pay_way)).getText().toString());

        summary.findViewById(R.id.llt_choose_pay_way).performClick();
        // The chooser is now the latest dialog; choosing its row updates the label inside the
        // summary dialog that is still held.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlt_weichat_pay).performClick();
        assertEquals("微信支付", ((TextView) summary.findViewById(R.id.tv_pay_way)).getText().toString());

        summary.findViewById(R.id.btn_payorder_commit).performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Seven digits are tapped, but after one back press the field holds five. So the field
        // keeps at most six digits and back removes the last one: 123456 becomes 12345.
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7}) {
            keypad.findViewById(id).performClick();
        }
        keypad.findViewById(R.id.tv_back).performClick();
        assertEquals("12345", ((EditText) keypad.findViewById(R.id.pe_password_edit)).getText().toString());
    }
}
