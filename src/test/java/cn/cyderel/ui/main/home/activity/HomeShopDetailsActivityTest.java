/*
 * Tests the goods details screen against the in-process server. It covers the goods, store,
 * distance and comments shown after loading, paging of the store's hot goods with failure and
 * end-of-list toasts, and the loading dialog closing on failure. It also covers a favourite that
 * first goes through login for a result, and the address and call rows, both gated on runtime
 * permissions. open waits for both the goods name and the hot-goods list, because they come from
 * separate endpoints and finish asynchronously.
 */
package cn.cyderel.ui.main.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.ui.login.activity.LoginActivity;
import cn.cyderel.ui.main.home.adapter.ShopGoodsRvAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeShopDetailsActivityTest extends AppTestCase {

    /** Opens goods 2 of store 1 as the goods lists do, standing at the store's own place. */
    private HomeShopDetailsActivity open() {
        // The ids go in as longs and the position as doubles; the 0m distance that is asserted
        // later depends on this position matching store 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopDetailsActivity.class)
                .putExtra("productId", 2L).putExtra("storeId", 1L).putExtra("longitude", 116.46).putExtra("latitude", 39.91);
        final HomeShopDetailsActivity activity = Robolectric.buildActivity(HomeShopDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_merchandise_name).length() > 0 && hotGoods(activity).getItemCount() > 0);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter hotGoods(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static int heart(Activity a) {
        // Reads which drawable resource the collect icon was last set from, so the favourite state
        // is compared by resource id.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_shop_collection)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Inserts a comment row straight into the server's db, so the screen shows it on its next
     * load.
     */
    private void addComment(long goodsId, long memberId, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("memberId", memberId);
        c.addProperty("goodsId", goodsId);
        c.addProperty("comScore", 4.0);
        c.addProperty("content", content);
        c.addProperty("comTime", "2099-01-01 12:00:00");
        server.db().insert("comments", c);
    }

    @Test
    public void showsGoodsStoreAndCommentsFromServer() {
        addComment(2, 1, "锅底够辣");
        // The count is read after the insert, so the expected total includes the new comment along
        // with the seeded ones.
        int comments = server.db().where("comments", "goodsId", 2).size();
        HomeShopDetailsActivity activity = open();

        assertEquals("麻辣牛油锅", text(activity, R.id.tv_merchandise_name));
        assertEquals("27.0", text(activity, R.id.tv_price_sale));
        assertEquals("39.0", text(activity, R.id.tv_price_shop));
        assertEquals("好味小馆", text(activity, R.id.tv_shop_name_branch));
        assertEquals("朝阳区建国路88号", text(activity, R.id.tv_shop_address_detail));
        // The distance is zero because the requested position is the store's own; the label joins
        // the prefix, the number and the unit.
        assertEquals("距离我最近0m", text(activity, R.id.tv_shop_near_distance));
        assertEquals("用户评价5.0分", text(activity, R.id.tv_customer_everage_comment));
        assertEquals("共" + comments + "条", text(activity, R.id.tv_customer_total_comment));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.shop_merchandise_comment_rv);
        assertEquals(comments, list.getAdapter().getItemCount());
        // The inserted comment is expected in the first bound row, with the member name taken from
        // memberId 1.
        assertEquals("锅底够辣", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_cotent)).getText().toString());
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        // With only a few goods in store 1, the first hot-goods page holds all of them.
        assertEquals(server.db().where("goods", "storeId", 1).size(), hotGoods(activity).getItemCount());
    }

    /** Four more goods of store 1: its hot goods then fill a second page of 2. */
    private void addFourGoods() {
        for (int i = 1; i <= 4; i++) {
            // Each copy of goods 1 gets its own name and a small salesNum; deepCopy leaves the
            // source row as it is.
            JsonObject g = server.db().find("goods", "id", 1).deepCopy();
            g.addProperty("name", "新品" + i);
            g.addProperty("salesNum", i);
            server.db().insert("goods", g);
        }
    }

    @Test
    public void loadMoreAppendsTheStoresNextGoods() {
        addFourGoods();
        HomeShopDetailsActivity activity = open();
        // Store 1 now has 12 goods, but the first page is capped at 10.
        assertEquals(10, hotGoods(activity).getItemCount());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        // Load-more appends the remaining two rows: 10 + 2 = 12.
        waitUntil(() -> hotGoods(activity).getItemCount() == 12);

        swipe.setLoadingMore(true);
        // A further request finds nothing more, shows the end-of-list toast and leaves the 12 rows
        // in place.
        waitUntil(() -> "已无更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, hotGoods(activity).getItemCount());

        // A first page handed over again replaces the rows.
        ((ShopGoodsRvAdapter) hotGoods(activity)).setData(Arrays.asList(new Gson().fromJson("[{id:1},{id:2}]", GoodsBean.GoodsModel[].class)), false);
        // Gson builds two GoodsModel objects with only their id set; with false the adapter holds
        // 2 rows, not 12 + 2.
        assertEquals(2, hotGoods(activity).getItemCount());
    }

    @Test
    public void failedLoadMoreStopsAndTheNextAsksForTheSamePage() {
        addFourGoods();
        HomeShopDetailsActivity activity = open();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // Only the hot-goods endpoint fails, so the details part of the screen has already loaded.
        server.down("app/product/v1_0/o2o/hotProduct");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查网络"));

        server.reset();
        // The goods are added again after reset so that store 1 once more has a second page to
        // fetch.
        addFourGoods();
        swipe.setLoadingMore(true);
        // Reaching 12 shows the retry asked for page 2 again, not page 3.
        waitUntil(() -> hotGoods(activity).getItemCount() == 12);
    }

    @Test
    public void failedGoodsDetailClosesTheLoadingDialog() {
        server.down("app/product/v1_0/o2o/productDetail/2");
        // This intent carries no coordinates, unlike open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopDetailsActivity.class)
                .putExtra("productId", 2L).putExtra("storeId", 1L);
        Robolectric.buildActivity(HomeShopDetailsActivity.class, intent).setup();
        // The loading dialog is the latest one shown; waiting for it to hide shows that the
        // failure path dismisses it.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("请检查网络"));
    }

    @Test
    public void favouriteWhileLoggedOutGoesThroughLoginThenIsSaved() {
        HomeShopDetailsActivity activity = open();
        assertEquals(R.drawable.details_collect_no, heart(activity));

        activity.findViewById(R.id.iv_shop_collection).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // When logged out, the tap starts login for a result instead of saving the favourite; the
        // test fixes the request code the screen uses.
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(0x2b04, toLogin.requestCode);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        // Robolectric does not link the two activities, so the caller is set by hand and the login
        // result is later handed back with receiveResult.
        shadowOf(login).setCallingActivity(new ComponentName(activity, HomeShopDetailsActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Login finishes once the server accepts the credentials; its result code and intent then
        // go back to the details screen.
        waitUntil(login::isFinishing);
        shadowOf(activity).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // The favourite is saved from the login result without a second tap, and the icon switches
        // to the collected drawable.
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.details_collect_in, heart(activity));
        // Exactly one collects row of type "2" for target 2 belongs to member 1.
        assertEquals(1, server.db().where("collects", "memberId", 1).stream()
                .filter(c -> c.get("collectType").getAsString().equals("2") && c.get("targetId").getAsLong() == 2).count());

        // Collecting it again keeps one row.
        activity.findViewById(R.id.iv_shop_collection).performClick();
        // A second tap reports that the item is already collected, and the row count stays at 1.
        waitUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.db().where("collects", "memberId", 1).stream()
                .filter(c -> c.get("collectType").getAsString().equals("2") && c.get("targetId").getAsLong() == 2).count());
    }

    @Test
    public void addressRowOpensTheMapWithTheStoreAddress() {
        HomeShopDetailsActivity activity = open();
        activity.findViewById(R.id.llt_shop_address_detail).performClick();
        // Without storage permission, the tap starts the system permission request instead of the
        // map.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the same tap opens the map.
        activity.findViewById(R.id.llt_shop_address_detail).performClick();
        Intent toMap = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMapActivity.class.getName(), toMap.getComponent().getClassName());
        // The map screen is built from the started intent, so the store address it shows came
        // through the extras.
        HomeMapActivity map = Robolectric.buildActivity(HomeMapActivity.class, toMap).setup().get();
        assertEquals("朝阳区建国路88号", text(map, R.id.tv_location_address));
    }

    @Test
    public void callAsksThenDialsTheStore() {
        HomeShopDetailsActivity activity = open();
        // The first tap asks for CALL_PHONE; the grant and the callback are then delivered by hand
        // with the request code the screen expects.
        activity.findViewById(R.id.iv_shop_call).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(0x00c8, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm text embeds the store's phone number, and its exact spacing is part of the
        // expected string.
        assertEquals("确定拨打电话：13800000002  吗？", ((TextView) dialog.findViewById(R.id.tv_contexts)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // Confirming starts ACTION_CALL with a tel: URI holding the same number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getData().toString());
    }
}
