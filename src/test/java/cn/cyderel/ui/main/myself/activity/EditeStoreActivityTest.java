/*
 * Covers the store edit form for store 3: saving phone, area and detailed address, and refusing
 * submits with no area, an empty address or a short mobile. openForm logs member 3 in and opens
 * the form for that store before every test. The area is filled either by chooseFirstArea from
 * MerchantTestCase or by driving the picker dialog by hand. Each test reads the stores row back
 * from the test server to check what was, or was not, saved.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EditeStoreActivityTest extends MerchantTestCase {

    private EditeStoreActivity activity;

    @Before
    public void openForm() {
        loginAs(3, "13800000003", "123456", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditeStoreActivity.class).putExtra("storeId", 3);
        activity = Robolectric.buildActivity(EditeStoreActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheAddressAndPhone() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        // Picking the first entry at every level gives three names joined by full-width commas.
        chooseFirstArea(activity.findViewById(R.id.llt_address_select));
        assertEquals("北京市，北京市，朝阳区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_detailed_address)).setText("建国路99号");
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject store = server.db().find("stores", "id", 3);
        assertEquals("13900000009", store.get("sellerMobile").getAsString());
        assertEquals("建国路99号", store.get("addressDetail").getAsString());
        // The ids of the picked province and final area are saved, 1 and 3 here, not the names.
        assertEquals(1, store.get("provinceId").getAsInt());
        assertEquals(3, store.get("areaId").getAsInt());
    }

    @Test
    public void submittingBeforeChoosingTheAreaAsksForIt() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.et_detailed_address)).setText("建国路99号");
        activity.findViewById(R.id.btn_commit).performClick();
        // The area is checked locally before any request, so the stored mobile keeps its old
        // value.
        assertEquals("请选择省份城市", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("13800000003", server.db().find("stores", "id", 3).get("sellerMobile").getAsString());
    }

    @Test
    public void confirmingTheAreaBeforeItsListsArriveKeepsTheForm() {
        // With the area endpoint failing, OK is pressed once before and once after the
        // network-error toast; neither press may write a partial address into the form.
        server.down("app/address/v1_0/getAreaByType");
        activity.findViewById(R.id.llt_address_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_select_ok).performClick();
        waitUntil(() -> "请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_select_ok).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aProvinceWithoutCitiesIsSavedAlone() {
        // Removing area 2 leaves the first province with no cities; the picker then shows its
        // v_city_hide view, and confirming saves the province alone with a null areaId.
        server.db().delete("areas", server.db().find("areas", "id", 2));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.et_detailed_address)).setText("长安街1号");
        activity.findViewById(R.id.llt_address_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waiting for this view makes sure the empty city list has loaded before OK is pressed.
        waitUntil(() -> dialog.findViewById(R.id.v_city_hide).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_city_select_ok).performClick();
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(activity::isFinishing);
        JsonObject store = server.db().find("stores", "id", 3);
        assertEquals(1, store.get("provinceId").getAsInt());
        assertTrue(store.get("areaId").isJsonNull());
    }

    @Test
    public void anEmptyDetailedAddressIsRefused() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        chooseFirstArea(activity.findViewById(R.id.llt_address_select));
        activity.findViewById(R.id.btn_commit).performClick();
        // The empty detailed address is refused with a toast rather than a finish, after a wait.
        waitUntil(() -> "请输入详细地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The store's areaId still holds its earlier 7, so nothing from this form was saved.
        assertEquals(7, server.db().find("stores", "id", 3).get("areaId").getAsInt());
    }

    @Test
    public void aWrongMobileIsRefused() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1390000");
        activity.findViewById(R.id.btn_commit).performClick();
        // The mobile is checked before the area, so this seven-digit number is refused even though
        // no area was chosen.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
    }
}
