/*
 * Tests the merchant dashboard: reaching it from MainActivity's personal tab, the store details it
 * shows, the pages its rows start, changing the cover photo, calling the store, and what happens
 * when the store fails to load or the member has none. open builds the activity and waits until
 * the shop name is filled, which shows the store reply has been applied. Tests expecting failure
 * build the activity directly instead. Started screens are checked with getNextStartedActivity,
 * which returns the next started Intent and removes it, so each click's Intent is read once.
 */
package cn.cyderel.ui.main.myself.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;
import cn.cyderel.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantManageActivityTest extends MerchantTestCase {

    private MerchantManageActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MerchantManageActivity.class));
    }

    private MerchantManageActivity open(Intent intent) {
        MerchantManageActivity activity = Robolectric.buildActivity(MerchantManageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_manage_shop_name);
        // The shop name stays empty until the store reply arrives, so a non-empty name means the
        // data is bound.
        waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void personalTabOpensTheStoreAndItsPages() {
        loginAs(2, "13800000002", "123456", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        // Idling the main looper lets the tab switch finish, so the personal page's rows exist
        // before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llt_personal_merchant).performClick();
        MerchantManageActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals("好味小馆", text(activity, R.id.tv_manage_shop_name));
        // The address text joins the stored parts with no separator.
        assertEquals("北京市北京市朝阳区朝阳区建国路88号", text(activity, R.id.tv_manage_shop_address));
        assertEquals("店铺审核状态:  开启", text(activity, R.id.tv_store_status));
        // The receipt-bill row is hidden for this store.
        assertEquals(View.GONE, activity.findViewById(R.id.llt_receipt_bill).getVisibility());

        activity.findViewById(R.id.rl_about_shop_more).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyShopAboutActivity.class.getName(), about.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the assertion instead of passing by chance.
        assertEquals(1, about.getIntExtra("storeId", -1));
        assertEquals("家常菜馆", about.getStringExtra("storeDescription"));
        activity.findViewById(R.id.llt_shop_address_edit).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("storeId", -1));
        activity.findViewById(R.id.llt_commodity_management).performClick();
        assertEquals(MyShopManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llt_release_commodity).performClick();
        assertEquals(UploadGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesTheCoverPhoto() {
        loginAs(2, "13800000002", "123456", "1");
        MerchantManageActivity activity = open();
        activity.findViewById(R.id.tv_shop_change_cover).performClick();
        pickPhoto(activity);
        waitUntil(() -> "封面更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new banner is the path of a file uploaded under static/files/.
        assertTrue(server.db().find("stores", "id", 1).get("storeBanner").getAsString().startsWith("static/files/"));
    }

    @Test
    public void callsTheStoreOnceAllowed() {
        loginAs(2, "13800000002", "123456", "1");
        MerchantManageActivity activity = open();
        activity.findViewById(R.id.llt_shop_phone_number).performClick();
        // The click asks for CALL_PHONE; the test grants it and then delivers the grant itself
        // through onRequestPermissionsResult with request code 200, which must start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the loaded store's phone.
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void aStoreThatDidNotLoadIsNeitherCalledNorGivenACover() {
        loginAs(2, "13800000002", "123456", "1");
        // Only the myStore request fails, so the dashboard never receives its store.
        server.down("app/store/v1_0/myStore");
        MerchantManageActivity activity = Robolectric.buildActivity(MerchantManageActivity.class).setup().get();
        waitUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.llt_shop_phone_number).performClick();
        // This drops whatever the click itself started, so the null check below sees only what the
        // grant started.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("拨打失败，请检查网络！", ShadowToast.getTextOfLatestToast());
        // Without a loaded store the grant starts no call, only the toast above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.tv_shop_change_cover).performClick();
        pickPhoto(activity);
        // Picking a cover without a loaded store is refused with a toast right away, with no wait.
        assertEquals("封面更换失败，请检查网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberWithoutAStoreIsToldToApply() {
        loginAs(1, "13800000001", "123456", "1");
        Robolectric.buildActivity(MerchantManageActivity.class).setup();
        // Member 1 has no store, so the dashboard's reply is a toast asking the member to apply.
        waitUntil(() -> "您还没有店铺，请先申请入驻".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(MerchantManageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
