/*
 * Drives the home screen of MainActivity against the stub server. The setup grants coarse
 * location, stores a Shanghai position in the "location" preferences, starts the activity, and
 * waits until the goods list holds ten items and the category pager has pages. Each test then uses
 * the shared controller, activity and adapter fields: it reads the category grid, goods order and
 * banner, scrolls or swipes to load more or refresh, pauses and resumes, answers the permission
 * request, or taps into detail screens. Replies arrive asynchronously, so every check that depends
 * on them goes through waitUntil instead of asserting at once.
 */
package cn.cyderel.ui.main.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.HomeGradViewInfoBean;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.home.activity.BannerDetailActivity;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.home.activity.SingleCategoryActivity;
import cn.cyderel.ui.main.home.adapter.HomeRvAdapter;
import cn.cyderel.widget.BannerCycleViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    /**
     * Kept so that tests can pause and resume the same activity instance to exercise its lifecycle
     * without rebuilding it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Adapter of the swipe_target list; most waits poll its getData() size, for example 10 after
     * the first page and 20 after one load-more.
     */
    private HomeRvAdapter goods;

    /** The app starts on the home tab, in Shanghai, with the location permission granted. */
    @Before
    public void startInShanghai() {
        // Granted before the activity starts so the home screen has no reason to ask for it; the
        // denial test revokes it later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // apply() updates the in-memory preferences at once, so the activity built on the next
        // line already reads these coordinates and city.
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
                .putString("longitude", "121.47").putString("latitude", "31.23").putString("city", "上海").apply();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // home fragment is attached and its first requests are sent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        goods = (HomeRvAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter();
        ViewPager categories = (ViewPager) activity.findViewById(R.id.vp_home_index_allcategory);
        // Waiting on both the goods and the category pages keeps tests from starting on a
        // half-loaded screen where only one has arrived.
        waitUntil(() -> goods.getData().size() == 10 && categories.getChildCount() > 0);
    }

    @Test
    public void showsCategoriesBannerAndNearestGoodsFirst() {
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_home)).isChecked());
        // The first child of the category pager is the first page of categories, shown as a grid.
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.vp_home_index_allcategory)).getChildAt(0);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("美食", ((HomeGradViewInfoBean) grid.getAdapter().getItem(0)).getNames());

        List<GoodsBean.GoodsModel> data = goods.getData();
        assertEquals("浦江丽人", data.get(0).getStoreName());
        // Compares each goods item with the one before it, so any item farther away than its
        // successor fails; together with the check above, the nearest store comes first.
        for (int i = 1; i < data.size(); i++) {
            assertTrue(data.get(i - 1).getDistance() <= data.get(i).getDistance());
        }

        BannerCycleViewPager banner = (BannerCycleViewPager) activity.findViewById(R.id.vp_home_index_banner);
        // The banner wraps an inner ViewPager as its first child; clicking that pager's first page
        // stands for tapping an ad.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), ad.getComponent().getClassName());
        // The ad link must point under the stub server's static/ad path, which shows it comes from
        // the server's data.
        assertTrue(ad.getStringExtra("address").startsWith(server.url("static/ad")));
    }

    /**
     * Load-more goes 10 to 20, then 20 to 22 because the last page holds only two, and a third
     * scroll shows the no-more toast while the count stays at 22.
     */
    @Test
    public void loadMoreAppendsPagesUntilTheEnd() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // 100000 pixels is far beyond the list height, so the scroll always reaches the last row
        // and triggers load-more.
        list.scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 20);
        list.scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 22);
        list.scrollBy(0, 100000);
        waitUntil(() -> "已无更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, goods.getData().size());
    }

    @Test
    public void pullToRefreshPutsOnlyNewGoodsOnTop() {
        ((RecyclerView) activity.findViewById(R.id.swipe_target)).scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 20);
        // deepCopy leaves stored goods 16 unchanged; the renamed copy is inserted as an extra
        // goods item.
        JsonObject added = server.db().find("goods", "id", 16).deepCopy();
        added.addProperty("name", "新品洗护");
        server.db().insert("goods", added);
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitUntil(() -> goods.getData().size() == 21); // the refresh asks for the first page, where the new goods is
        // The count grows by exactly one, to 21, and the new item is first, so the refresh neither
        // drops the loaded second page nor repeats items.
        assertEquals("新品洗护", goods.getData().get(0).getName());
    }

    @Test
    public void failedLoadMoreAndRefreshSaySoAndCanBeTriedAgain() {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // Requests to the like endpoint fail from here on, so both load-more and refresh end in
        // the network toast.
        server.down("app/index/v1_0/o2o/like");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查你的网络"));
        // Clears recorded toasts so the next wait can only be met by the refresh's own toast, not
        // the one left by the load-more.
        ShadowToast.reset();
        swipe.setRefreshing(true);
        waitUntil(() -> ShadowToast.showedToast("请检查你的网络"));

        // Makes the endpoint reachable again.
        server.reset();
        swipe.setLoadingMore(true); // the footer is free again and asks for page 2, not 3
        // 20 means page 2 was appended to the first ten; a request for page 3 after the failed try
        // would give 12 instead.
        waitUntil(() -> goods.getData().size() == 20);
    }

    @Test
    public void comingBackShowsTheFirstPageAgain() {
        long nearest = goods.getData().get(0).getId();
        ((RecyclerView) activity.findViewById(R.id.swipe_target)).scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 20);
        // pause().resume() runs onPause and onResume on the same instance, so the same adapter
        // shows the reload back to the first ten.
        controller.pause().resume();
        waitUntil(() -> goods.getData().size() == 10);
        // After the reload the nearest goods is first again, not the item that was on top before
        // the pause.
        assertEquals(nearest, goods.getData().get(0).getId());
    }

    @Test
    public void deniedLocationIsNotAskedForAgainWhenTheDialogCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the permission now revoked, resuming makes the home screen request coarse location.
        controller.pause().resume();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        controller.pause(); // the permission dialog covers the screen
        // The denial is delivered between pause and resume, the way the system reports the answer
        // while its dialog is showing.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        controller.resume();
        // assertSame proves that resuming after the denial made no new request: the last recorded
        // request is still the same object.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tapsOpenTheCategoryAndTheGoods() {
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.vp_home_index_allcategory)).getChildAt(0);
        // Taps the second category (position 1, id 1), whose columnId extra must be 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("columnId", -1));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Adapter position 1 holds data item 0, as the productId check below shows, so position 0
        // holds another row.
        list.scrollToPosition(1);
        // The scroll lays out on a later pass, so the holder may not exist yet.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(goods.getData().get(0).getId(), details.getLongExtra("productId", -1));
        assertEquals(3, details.getLongExtra("storeId", -1));
        // The longitude extra carries the 121.47 stored in the setup's preferences.
        assertEquals(121.47, details.getDoubleExtra("longitude", 0), 0.0001);
    }
}
