/*
 * Tests the category screen and provides static helpers that the search tests reuse. locateIn
 * writes a city and coordinates into the location preferences the screens read, and category
 * starts the screen for a column id. tabGoods and swipe reach into the four sort tabs of the tab
 * pager. tabGoods returns the adapter's own list, so a test can wait on its size while paging,
 * refresh and reload change it. The cases cover sort order per tab, paging with a failed page,
 * reload on resume, pull-to-refresh, failed sub-columns, a sub-category screen and city picking.
 */
package cn.cyderel.ui.main.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.ui.main.home.adapter.FoodChildfrgmentRvAdapter;
import cn.cyderel.ui.main.home.adapter.SingleCategoryRvAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SingleCategoryActivityTest extends AppTestCase {

    static SharedPreferences location() {
        // Every location value is stored as a string, coordinates included, so readers parse them;
        // the unknown-city test compares the exact string "116.4074".
        return RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    static void locateIn(String city, double longitude, double latitude) {
        // Appending "" stores the double's string form; commit writes synchronously, so the values
        // are in place before the next activity is built.
        location().edit().putString("city", city).putString("longitude", longitude + "")
                .putString("latitude", latitude + "").commit();
    }

    /** The category page of a top-level column, as the home tab's category grid starts it. */
    static SingleCategoryActivity category(int columnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCategoryActivity.class).putExtra("columnId", columnId);
        return Robolectric.buildActivity(SingleCategoryActivity.class, intent).setup().get();
    }

    /** The sort tab i (0..3) of a screen's tab pager, shown, with its goods list once loaded. */
    static List<GoodsBean.GoodsModel> tabGoods(Activity activity, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.single_tab_viewPager);
        // After setCurrentItem, idling the main looper lets the pager create and attach the tab's
        // fragment before it is looked up.
        pager.setCurrentItem(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
        // the tab fragment is found by rebuilding that tag.
        Fragment tab = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.single_tab_viewPager + ":" + i);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab.getView().findViewById(R.id.swipe_target)).getAdapter();
        // Either adapter class can back a tab depending on the screen; both hand back the list
        // they render.
        final List<GoodsBean.GoodsModel> goods = adapter instanceof SingleCategoryRvAdapter
                ? ((SingleCategoryRvAdapter) adapter).getData() : ((FoodChildfrgmentRvAdapter) adapter).getData();
        // Returns only once the first page has arrived; a tab that loads nothing never meets this
        // wait.
        waitUntil(() -> !goods.isEmpty());
        return goods;
    }

    static SwipeToLoadLayout swipe(Activity activity, int i) {
        Fragment tab = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.single_tab_viewPager + ":" + i);
        // Does not switch tabs, so the tab's fragment must already exist, for example after
        // tabGoods.
        return (SwipeToLoadLayout) tab.getView().findViewById(R.id.swipeToLoadLayout);
    }

    @Test
    public void categoryShowsSubCategoriesAndGoodsInFourSortTabs() {
        locateIn("上海", 121.4737, 31.2304);
        SingleCategoryActivity activity = category(1);
        // The sub-column pager gets its adapter only after the sub-column request returns.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.single_category_viewpager)).getAdapter() != null);
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.single_category_viewpager)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount()); // 火锅、家常菜
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_singlecategory_toolbar_citylocation)).getText().toString());

        // Tab order: 0 by ascending distance, 1 by descending sales, 2 by descending price, 3
        // newest first.
        List<GoodsBean.GoodsModel> nearest = tabGoods(activity, 0);
        for (int k = 1; k < nearest.size(); k++) {
            assertTrue(nearest.get(k - 1).getDistance() <= nearest.get(k).getDistance());
        }
        List<GoodsBean.GoodsModel> popular = tabGoods(activity, 1);
        for (int k = 1; k < popular.size(); k++) {
            assertTrue(popular.get(k - 1).getSalesNum() >= popular.get(k).getSalesNum());
        }
        List<GoodsBean.GoodsModel> dearest = tabGoods(activity, 2);
        for (int k = 1; k < dearest.size(); k++) {
            assertTrue(dearest.get(k - 1).getPrice() >= dearest.get(k).getPrice());
        }
        List<GoodsBean.GoodsModel> newest = tabGoods(activity, 3);
        assertEquals(8, newest.get(0).getId()); // 美食's latest addTime
        // 美食's goods only (1-8: 火锅、家常菜), and no next page
        assertEquals(8, newest.size());
        assertTrue(newest.stream().allMatch(g -> g.getId() <= 8));
        // 8 goods fit within one page of 10, so load-more finds nothing and only shows the
        // end-of-list toast.
        swipe(activity, 3).setLoadingMore(true);
        waitUntil(() -> "已无更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, newest.size());
    }

    /** Four more goods in 美食 (copies of 红烧肉), so it has a second page. */
    private void twelveGoodsInFood() {
        for (int k = 0; k < 4; k++) {
            // Four copies of goods 4 give column 1 twelve goods: a first page of 10 and a second
            // page of 2.
            server.db().insert("goods", server.db().find("goods", "id", 4).deepCopy());
        }
    }

    @Test
    public void sortTabRetriesAFailedPageAndComesBackAndRefreshesFromTheFirstPage() {
        twelveGoodsInFood();
        ActivityController<SingleCategoryActivity> controller = Robolectric.buildActivity(SingleCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleCategoryActivity.class).putExtra("columnId", 1)).setup();
        List<GoodsBean.GoodsModel> goods = tabGoods(controller.get(), 3); // newest first
        waitUntil(() -> goods.size() == 10);
        SwipeToLoadLayout swipe = swipe(controller.get(), 3);

        server.down("app/product/v1_0/o2o/products");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查你的网络"));
        server.reset();
        // The copies are inserted again after reset so that a second page exists for the retry.
        twelveGoodsInFood();
        swipe.setLoadingMore(true); // page 2 again
        // 10 + 2 = 12 shows the retry asked for page 2 again.
        waitUntil(() -> goods.size() == 12);

        // Resuming reloads page one: 10 rows with id 8 back on top.
        controller.pause().resume();
        waitUntil(() -> goods.size() == 10);
        assertEquals(8, goods.get(0).getId());

        swipe.setLoadingMore(true);
        waitUntil(() -> goods.size() == 12);
        JsonObject added = server.db().find("goods", "id", 8).deepCopy();
        added.addProperty("addTime", 1762000000000L);
        server.db().insert("goods", added);
        swipe.setRefreshing(true);
        // The refresh keeps the 12 rows and adds the newer copy on top: 12 + 1 = 13.
        waitUntil(() -> goods.size() == 13);
        assertEquals(added.get("id").getAsLong(), goods.get(0).getId());
    }

    @Test
    public void pullToRefreshPutsNewGoodsOnTopInTheServersOrder() {
        locateIn("北京", 116.4074, 39.9042);
        SingleCategoryActivity activity = category(1);
        List<GoodsBean.GoodsModel> newest = tabGoods(activity, 3);
        for (int i = 1; i <= 2; i++) {
            JsonObject g = server.db().find("goods", "id", 8).deepCopy();
            g.addProperty("name", "新品" + i);
            // Subtracting i gives 新品1 an addTime one greater than 新品2, so the server puts 新品1
            // first.
            g.addProperty("addTime", 1800000000000L - i);
            server.db().insert("goods", g);
        }
        swipe(activity, 3).setRefreshing(true);
        // The 8 goods plus the 2 new ones make 10, and the screen keeps the server's order for
        // them.
        waitUntil(() -> newest.size() == 10);
        assertEquals("新品1", newest.get(0).getName());
        assertEquals("新品2", newest.get(1).getName());
    }

    @Test
    public void subColumnsThatFailToLoadSaySo() {
        // Only the sub-column request for column 1 fails; the screen must show the network toast
        // rather than crash.
        server.down("app/index/v1_0/o2o/subColumn/1");
        category(1);
        waitUntil(() -> ShadowToast.showedToast("请检查网络"));
    }

    @Test
    public void subCategoryShowsOnlyItsGoods() {
        locateIn("北京", 116.4074, 39.9042);
        SingleCategoryActivity activity = category(1);
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.single_category_viewpager)).getAdapter() != null);
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.single_category_viewpager)).getChildAt(0);
        // Position 1 is the second sub-category in the grid; a null view is enough for the click
        // listener here.
        grid.performItemClick(null, 1, 1); // 家常菜

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodChildCategoryActivity.class.getName(), next.getComponent().getClassName());
        FoodChildCategoryActivity child = Robolectric.buildActivity(FoodChildCategoryActivity.class, next).setup().get();
        List<GoodsBean.GoodsModel> goods = tabGoods(child, 0);
        // The sub-category holds exactly the 5 goods with ids 4 to 8.
        assertEquals(5, goods.size());
        for (GoodsBean.GoodsModel g : goods) {
            assertTrue(g.getId() >= 4 && g.getId() <= 8);
        }
    }

    @Test
    public void pickedCityIsGeocodedStoredAndSentWithTheGoodsRequest() {
        ActivityController<SingleCategoryActivity> controller = Robolectric.buildActivity(SingleCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleCategoryActivity.class).putExtra("columnId", 3)).setup();
        SingleCategoryActivity activity = controller.get();
        // With no stored location, the screen shows the location-failed toast right after start.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast()); // no location yet: no crash, the tabs say so
        activity.findViewById(R.id.tv_singlecategory_toolbar_citylocation).performClick();
        // The city picker is started for a result, which is read back below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        ((EditText) cities.findViewById(R.id.et_city_search)).setText("上海");
        // Typing filters the city list, and tapping the first row sets the picker's result.
        CityListActivityTest.rowAt((RecyclerView) cities.findViewById(R.id.rv_search_city), 0).performClick();
        // The picker's result is handed back by hand, since Robolectric does not deliver it
        // between the two activities.
        shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        TextView label = (TextView) activity.findViewById(R.id.tv_singlecategory_toolbar_citylocation);
        // The label changes only after geocoding finishes, so the test waits for it.
        waitUntil(() -> "上海".equals(label.getText().toString()));
        assertEquals("上海", location().getString("city", ""));
        // The stored coordinates are parsed back and compared within 1e-6.
        assertEquals(121.4737, Double.parseDouble(location().getString("longitude", "")), 1e-6);
        assertEquals(31.2304, Double.parseDouble(location().getString("latitude", "")), 1e-6);

        // back on the screen, the goods request goes out from Shanghai: its nearest goods are the Shanghai store's
        controller.pause().resume();
        List<GoodsBean.GoodsModel> goods = tabGoods(activity, 0);
        // Waits for the reloaded list, because the old list can still be showing until the request
        // sent from the new location returns.
        waitUntil(() -> goods.get(0).getDistance() < 5000);
        assertEquals("浦江丽人", goods.get(0).getStoreName());
    }

    @Test
    public void unknownCityLeavesTheOldLocation() {
        locateIn("北京", 116.4074, 39.9042);
        SingleCategoryActivity activity = category(1);
        activity.findViewById(R.id.tv_singlecategory_toolbar_citylocation).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An unknown city name is injected directly as the picker result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityName", "火星"));

        // Geocoding fails with the error toast, and the label and stored location keep their
        // earlier values.
        waitUntil(() -> "错误信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_singlecategory_toolbar_citylocation)).getText().toString());
        assertEquals("北京", location().getString("city", ""));
        assertEquals("116.4074", location().getString("longitude", ""));
    }
}
