/*
 * Drives the bank card screens through Robolectric against the test server: listing a member's
 * cards, binding a new one through BindBankCardActivity, deleting cards, and refusing a bad card
 * number. Each test logs a member in, builds the activity under test and polls with waitUntil
 * until server replies reach the views. It then checks both the UI and the server's bankCards
 * table. The list screen and the bind screen are linked only by the Intent taken from
 * getNextStartedActivity, so that Intent must be read before the bind screen is built.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTestCase {

    @Test
    public void bindACardThenDeleteIt() {
        loginAs(2, "13800000002", "123456", "1");
        ActivityController<MyBankCardActivity> c = Robolectric.buildActivity(MyBankCardActivity.class,
                new Intent().putExtra("intent", 1)).setup();
        MyBankCardActivity cards = c.get();
        LinearLayout list = cards.findViewById(R.id.llt_bankcard_container);
        // The member starts with one card on the server, so one row appears only once the load
        // finishes; asserting straight after setup would race the request.
        waitUntil(() -> list.getChildCount() == 1);

        cards.findViewById(R.id.llt_add_bankcard).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());
        // Pausing and stopping the list here lets the later restart() run the lifecycle in which
        // the list reloads and shows the new card.
        c.pause().stop();

        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_holder)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("6217000010002222");
        ((EditText) bind.findViewById(R.id.et_bank_sub)).setText("海淀支行");
        // Committing before a bank is chosen is refused locally with a toast, so the assertion can
        // follow the click without waiting.
        bind.findViewById(R.id.btn_bind_commit).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // The bank list comes from the server, so the row is clicked again on each poll until a
        // click actually shows an AlertDialog.
        waitUntil(() -> {
            bind.findViewById(R.id.llt_select_bank_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Clicking list position 1 must pick the second bank, and its name must then appear in the
        // form.
        assertEquals("中国建设银行", ((TextView) bind.findViewById(R.id.tv_bank_type_name)).getText().toString());
        // The area picker: the first province and its first city (once the cities have come).
        TextView city = bind.findViewById(R.id.tv_bank_city);
        // Each poll reopens the picker and presses OK only if the dialog's layout has that button;
        // the loop ends once the city text reads the province and city joined by a space.
        waitUntil(() -> {
            bind.findViewById(R.id.llt_select_bank_city).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker.findViewById(R.id.tv_bank_area_ok) != null) {
                picker.findViewById(R.id.tv_bank_area_ok).performClick();
            }
            return city.getText().toString().equals("北京市 北京市");
        });
        bind.findViewById(R.id.btn_bind_commit).performClick();
        // Success finishes the bind screen, so the toast is checked only after finishing is seen.
        waitUntil(bind::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));

        // Restarting the stopped list screen reloads it, so the new card shows up as a second row.
        c.restart();
        waitUntil(() -> list.getChildCount() == 2);
        // Rows show the last four digits of the card number, here 2222 from 6217000010002222.
        assertEquals("2222", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bankcard_last_num)).getText().toString());
        assertEquals("中国建设银行", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bank_type)).getText().toString());

        // The stored card keeps the area chosen in the picker as a comma-joined pair of values.
        assertEquals("110000,110100", server.db().find("bankCards", "bankCard", "6217000010002222").get("cityValue").getAsString());
        // A row click opens a menu dialog; its delete entry raises a confirmation AlertDialog
        // whose positive button sends the delete.
        list.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_delete_bank_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("删除成功"));
        // Deleting the new second row leaves just the original card, both in the list and on the
        // server.
        assertEquals(1, list.getChildCount());
        assertEquals(1, server.db().where("bankCards", "memberId", 2).size());
    }

    @Test
    public void deletingTwoCardsInARowRemovesTheCardsPicked() {
        loginAs(2, "13800000002", "123456", "1");
        // Two more cards are cloned from card 1 with new numbers, giving the member three;
        // deepCopy keeps addProperty from changing the row already stored.
        for (String no : new String[]{"6222020200005555", "6222020200006666"}) {
            JsonObject card = server.db().find("bankCards", "id", 1).deepCopy();
            card.addProperty("bankCard", no);
            server.db().insert("bankCards", card);
        }
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class,
                new Intent().putExtra("intent", 1)).setup().get();
        LinearLayout list = cards.findViewById(R.id.llt_bankcard_container);
        waitUntil(() -> list.getChildCount() == 3);
        // Each pass deletes whatever row is now first; left is the row count expected afterwards,
        // 2 then 1.
        for (int left = 2; left > 0; left--) {
            list.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llt_delete_bank_card).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int count = left;
            waitUntil(() -> list.getChildCount() == count);
        }
        // Deleting the first row twice must remove the first two cards in list order, so only the
        // card ending 6666 may remain, on screen and on the server.
        assertEquals("6666", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bankcard_last_num)).getText().toString());
        assertEquals("6222020200006666", server.db().where("bankCards", "memberId", 2).get(0).get("bankCard").getAsString());
    }

    @Test
    public void aWrongCardNumberIsRefusedByTheServer() {
        // Member 3 is expected to end with no cards, so any row found for it would mean the bad
        // number was stored.
        loginAs(3, "13800000003", "123456", "1");
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_holder)).setText("王五");
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("1234");
        ((EditText) bind.findViewById(R.id.et_bank_sub)).setText("黄浦支行");
        waitUntil(() -> {
            bind.findViewById(R.id.llt_select_bank_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        bind.findViewById(R.id.btn_bind_commit).performClick();
        // The four-digit number is refused by the server, whose reply shows as a toast, hence the
        // wait; nothing is inserted.
        waitUntil(() -> ShadowToast.showedToast("请输入正确的银行卡号"));
        assertEquals(0, server.db().where("bankCards", "memberId", 3).size());
    }
}
