/*
 * Tests the search flow against the test server that AppTestCase provides, set up and failed
 * through server.db, down and reset. A keyword typed or tapped on the search screen starts
 * FoodChildCategoryActivity, whose sort tabs list the goods that match. The static search helper
 * is reused by other tests; it checks which screen was started and builds it from that same
 * intent, so the extras arrive unchanged. Tabs and their swipe layouts are reached through the
 * helpers in SingleCategoryActivityTest.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeSearchActivityTest extends AppTestCase {

    /** Types the keyword, taps 搜索 and opens the result screen the search starts. */
    static FoodChildCategoryActivity search(String keyword) {
        // A fresh search screen is built on every call; whether the search is saved in the history
        // depends on the login state the caller set up.
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.toolbar_home_search)).setText(keyword);
        activity.findViewById(R.id.tv_toolbar_search).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each started screen
        // can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodChildCategoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FoodChildCategoryActivity.class, next).setup().get();
    }

    @Test
    public void typedSearchListsMatchingGoodsAndIsKeptInTheHistory() {
        // The user logs in first because only a logged-in search is stored in the history; the
        // logged-out test expects the searchHistory table to stay empty.
        loginAs(1, "13800000001", "123456", "0");
        FoodChildCategoryActivity results = search("锅");
        assertEquals("商品搜索", ((TextView) results.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        // Tab 0 for the keyword 锅 holds exactly 3 goods, and each one's name contains the keyword.
        List<GoodsBean.GoodsModel> goods = SingleCategoryActivityTest.tabGoods(results, 0);
        assertEquals(3, goods.size());
        for (GoodsBean.GoodsModel g : goods) {
            assertTrue(g.getName().contains("锅"));
        }

        // the next search page shows the keyword; a tap searches it again
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        TagFlowLayout history = (TagFlowLayout) again.findViewById(R.id.id_flowlayout);
        // The history tags fill in asynchronously, so the test waits for the single tag instead of
        // reading the view at once.
        waitUntil(() -> history.getChildCount() == 1);
        assertEquals("锅", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        // Tapping a history tag starts the search again, with the keyword carried in the searchKey
        // extra.
        assertEquals("锅", shadowOf(again).getNextStartedActivity().getStringExtra("searchKey"));
    }

    @Test
    public void emptyKeywordListsAllGoodsAndLoggedOutKeepsNoHistory() {
        // An empty keyword matches every goods item, loaded in pages of 10: the first page gives
        // 10 and one load-more gives 20.
        FoodChildCategoryActivity results = search("");
        List<GoodsBean.GoodsModel> goods = SingleCategoryActivityTest.tabGoods(results, 0);
        assertEquals(10, goods.size());
        SingleCategoryActivityTest.swipe(results, 0).setLoadingMore(true);
        waitUntil(() -> goods.size() == 20);
        assertTrue(server.db().table("searchHistory").isEmpty());
    }

    @Test
    public void resultsRetryAFailedPageAndComeBackAndRefreshFromTheFirstPage() {
        HomeSearchActivity page = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Tapping search without typing runs the same empty-keyword search.
        page.findViewById(R.id.tv_toolbar_search).performClick();
        ActivityController<FoodChildCategoryActivity> controller =
                Robolectric.buildActivity(FoodChildCategoryActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // tabGoods returns the adapter's live list, so the waits below see every reload and append
        // as it happens.
        List<GoodsBean.GoodsModel> goods = SingleCategoryActivityTest.tabGoods(controller.get(), 3); // newest first
        waitUntil(() -> goods.size() == 10);
        // The top id is kept so the test can check that the reload on resume starts again from the
        // same first page.
        long newest = goods.get(0).getId();
        SwipeToLoadLayout swipe = SingleCategoryActivityTest.swipe(controller.get(), 3);

        // With the products endpoint down, load-more shows the network toast and the list stays at
        // 10.
        server.down("app/product/v1_0/o2o/products");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查你的网络"));
        server.reset();
        // After reset, one load-more brings the list to 20, which shows the failed request did not
        // move on the page counter.
        swipe.setLoadingMore(true); // page 2 again
        waitUntil(() -> goods.size() == 20);

        // Pausing and resuming reloads page one: the list drops back to 10 with the same item on
        // top.
        controller.pause().resume();
        waitUntil(() -> goods.size() == 10);
        assertEquals(newest, goods.get(0).getId());

        swipe.setLoadingMore(true);
        waitUntil(() -> goods.size() == 20);
        // deepCopy leaves the stored row for goods 22 untouched while the copy gets a new addTime
        // and is inserted as a separate row.
        JsonObject added = server.db().find("goods", "id", 22).deepCopy();
        added.addProperty("addTime", 1762000000000L);
        server.db().insert("goods", added);
        swipe.setRefreshing(true);
        // The refresh keeps the 20 rows and puts the one newer item on top: 20 + 1 = 21.
        waitUntil(() -> goods.size() == 21);
        assertEquals(added.get("id").getAsLong(), goods.get(0).getId());
    }
}
