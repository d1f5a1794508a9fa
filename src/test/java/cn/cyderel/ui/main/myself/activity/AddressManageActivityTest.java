/*
 * Drives the address list and the add or edit form against the stub server, logged in as member 2.
 * pick turns the area picker's wheel with a synthetic drag and confirms, settle runs the main
 * looper for half a second so late replies can land, and row lays the list out before it fetches a
 * row's view. Tests follow a new address from the pickers through saving, the stored ids,
 * switching the default and deleting. They also check that an edit keeps the ids it did not touch,
 * and that after deletes the right row is default and the empty view appears.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressManageActivityTest extends AppTestCase {

    /** Moves the picker's wheel down by some rows (a drag upwards) and confirms. */
    private static void pick(int rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView wheel = dialog.findViewById(R.id.wv_area_select);
        // The drag grows with rows and with screen density; for example, 2 rows at density 1 give
        // 48 pixels, so the finger lifts at y 252.
        float drag = rows * 2 * 12 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down at y 300 and up higher by the drag 100 ms later reads as an upward drag, which
        // moves the wheel down the list.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - drag, 0));
        dialog.findViewById(R.id.tv_city_select_ok).performClick();
    }

    /** Lets replies that may be under way arrive: half a second of the main looper. */
    private static void settle() {
        // Waits on wall-clock time instead of a condition, so the looper keeps running for the
        // whole half second even if nothing arrives.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Lays the list out first so the view holder at the position exists; the holder is looked
        // up anew on each call because reloads can rebind rows.
        MeScreens.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void addThroughThePickerSetDefaultAndDelete() {
        loginAs(2, "13800000002", "123456", "1");
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = controller.get();
        RecyclerView list = manage.findViewById(R.id.address_recyclerview);
        // Member 2 starts with one address, so the new one becomes the second row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        manage.findViewById(R.id.llt_add_new_address).performClick();
        Intent add = shadowOf(manage).getNextStartedActivity();
        ActivityController<AddNewAddressActivity> formController = Robolectric.buildActivity(AddNewAddressActivity.class, add).setup();
        AddNewAddressActivity form = formController.get();
        TextView area = form.findViewById(R.id.et_addaddress_block);
        // The form's first area must arrive before any picker opens, or the pick would act on an
        // empty wheel.
        waitUntil(() -> "朝阳区".equals(area.getText().toString()));
        form.findViewById(R.id.et_addaddress_province).performClick();
        pick(2);
        // A province pick also changes the city and area: the area field then shows 天河区, and after
        // the city pick it shows 南山区.
        waitUntil(() -> "天河区".equals(area.getText().toString()));
        form.findViewById(R.id.et_addaddress_city).performClick();
        pick(1);
        waitUntil(() -> "南山区".equals(area.getText().toString()));
        assertEquals("广东省", ((TextView) form.findViewById(R.id.et_addaddress_province)).getText().toString());
        assertEquals("深圳市", ((TextView) form.findViewById(R.id.et_addaddress_city)).getText().toString());
        formController.pause().stop().restart().resume(); // back from the background: the picks stay
        // Gives any reload started by the restart time to overwrite the fields, so the checks
        // below would catch a reset.
        settle();
        assertEquals("广东省", ((TextView) form.findViewById(R.id.et_addaddress_province)).getText().toString());
        assertEquals("南山区", area.getText().toString());

        ((EditText) form.findViewById(R.id.et_addaddress_name)).setText("王小二");
        ((EditText) form.findViewById(R.id.et_addaddress_mobile)).setText("13900000009");
        form.findViewById(R.id.btn_add_new_address).performClick();
        // A missing street address is refused with a toast at once, before any request is sent.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_addaddress_detailaddress)).setText("科技园1号");
        form.findViewById(R.id.btn_add_new_address).performClick();
        // Waits until the latest dialog is the tips dialog carrying the OK button, not an earlier
        // one.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_ok) != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("添加成功", ((TextView) tips.findViewById(R.id.tv_contexts)).getText().toString());
        tips.findViewById(R.id.tv_tips_ok).performClick();
        // Confirming the success tips finishes the form.
        assertTrue(form.isFinishing());

        List<JsonObject> rows = server.db().where("addresses", "memberId", 2);
        assertEquals(2, rows.size());
        // The second of member 2's rows is the new one; ids 12 and 13 are the picked city and
        // area, and it is not the default.
        JsonObject added = rows.get(1);
        assertEquals("12", added.get("cityId").getAsString());
        assertEquals("13", added.get("areaId").getAsString());
        assertEquals("0", added.get("isDefault").getAsString());

        // restart() alone reloads the list, as the wait for two rows shows; no resume is needed.
        controller.pause().stop().restart();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The row shows province, city and area joined, then two spaces and the street.
        assertEquals("广东省深圳市南山区  科技园1号", ((TextView) row(list, 1, R.id.tv_item_address_address)).getText().toString());

        // Making row 1 the default clears the flag on the first address, so one address stays
        // default.
        row(list, 1, R.id.iv_address_selected).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", added.get("isDefault").getAsString());
        assertEquals("0", rows.get(0).get("isDefault").getAsString());

        row(list, 1, R.id.tv_item_address_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion runs only after the positive button of the confirmation dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // The row leaves both the adapter and the stored table.
        assertEquals(1, server.db().where("addresses", "memberId", 2).size());
    }

    @Test
    public void editingOnlyTheStreetKeepsCityAreaAndMr() {
        loginAs(2, "13800000002", "123456", "1");
        JsonObject address = server.db().find("addresses", "id", 1);
        // Moves address 1 to 9/12/13 before the list loads, so the edit form opens on a city other
        // than the province's first.
        address.addProperty("proviceId", 9);
        address.addProperty("cityId", 12);
        address.addProperty("areaId", 13); // 广东省深圳市南山区: not the province's first city
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.address_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0, R.id.tv_item_address_edit).performClick();
        ActivityController<AddNewAddressActivity> formController =
                Robolectric.buildActivity(AddNewAddressActivity.class, shadowOf(manage).getNextStartedActivity()).setup();
        AddNewAddressActivity form = formController.get();
        // Opens and closes the area picker until its wheel is visible, which stands for the city's
        // areas having loaded; each try dismisses its own dialog first.
        waitUntil(() -> { // loaded: the area picker lists the city's areas
            form.findViewById(R.id.et_addaddress_block).performClick();
            ShadowDialog.getLatestDialog().dismiss();
            return ShadowDialog.getLatestDialog().findViewById(R.id.wv_area_select).getVisibility() == View.VISIBLE;
        });
        formController.pause().stop().restart().resume(); // back from the background
        settle();
        // After the restart the area must still read 南山区 and must not be reset to the city's first
        // area.
        assertEquals("南山区", ((TextView) form.findViewById(R.id.et_addaddress_block)).getText().toString());
        ((EditText) form.findViewById(R.id.et_addaddress_detailaddress)).setText("科技园2号");
        form.findViewById(R.id.btn_add_new_address).performClick();
        // The save updates the same stored row, so waiting on its street shows the reply has been
        // applied.
        waitUntil(() -> "科技园2号".equals(address.get("addressDetail").getAsString()));
        assertEquals("12", address.get("cityId").getAsString());
        assertEquals("13", address.get("areaId").getAsString());
        assertEquals("2", address.get("consigneeSex").getAsString()); // 先生, as checked
    }

    @Test
    public void afterADeleteTheRowsMarkTheRightDefaultAndTheLastLeavesTheEmptyView() {
        loginAs(2, "13800000002", "123456", "1");
        // A non-default copy of address 1 gives member 2 two rows before the list loads.
        JsonObject second = server.db().find("addresses", "id", 1).deepCopy();
        second.addProperty("isDefault", "0");
        server.db().insert("addresses", second);
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.address_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0, R.id.tv_item_address_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // After row 0 is deleted, the remaining row moves to position 0 and is made the default
        // there.
        row(list, 0, R.id.iv_address_selected).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The icon must come from the selected drawable, so the row that moved up shows the new
        // default.
        assertEquals(R.drawable.shopcart_selected,
                shadowOf(((ImageView) row(list, 0, R.id.iv_address_selected)).getDrawable()).getCreatedFromResId());

        row(list, 0, R.id.tv_item_address_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last row empties the adapter, and the empty view must then be visible.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.root_address_empty).getVisibility());
    }
}
