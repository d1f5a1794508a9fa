/*
 * Robolectric tests of the favourites screen, which holds two CollectionFragment tabs, shops and
 * goods, each a RecyclerView with a CollectionRvAdapter inside a SwipeToLoadLayout. Each test logs
 * in a seeded member and sometimes adds rows to the test server's collects table. It then opens
 * the activity and polls with waitUntil until the adapters reach the expected counts, because
 * pages load asynchronously. page and tab look a tab up by its "title" argument, so they work only
 * after setup() has attached the fragments.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity;
import cn.cyderel.ui.main.myself.adapter.CollectionRvAdapter;
import cn.cyderel.ui.main.myself.fragment.CollectionFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionActivityTest extends AppTestCase {

    /** The page of the "店铺" or "商品" tab. */
    private static CollectionFragment page(MyCollectionActivity activity, String title) {
        // Only a CollectionFragment whose arguments carry this title matches; every other fragment
        // in the manager is skipped. The AssertionError names the missing tab, so the test fails
        // with a clear message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionFragment && title.equals(f.getArguments().getString("title"))) {
                return (CollectionFragment) f;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static RecyclerView tab(MyCollectionActivity activity, String title) {
        // The list is the fragment view's swipe_target; the tests below cast its parent to
        // SwipeToLoadLayout.
        return page(activity, title).getView().findViewById(R.id.swipe_target);
    }

    private static CollectionRvAdapter adapter(RecyclerView list) {
        return (CollectionRvAdapter) list.getAdapter();
    }

    @Test
    public void aGoodsFavouriteAppearsUnderGoodsAndCanBeRemoved() {
        // Member 1 favourites goods 2 from its details page. Together with the seed's goods 9, the
        // goods tab then holds two rows and the shops tab one.
        loginAs(1, "13800000001", "123456", "0");
        Intent goodsPage = new Intent(RuntimeEnvironment.getApplication(), HomeShopDetailsActivity.class)
                .putExtra("productId", 2L).putExtra("storeId", 1L).putExtra("longitude", 116.46).putExtra("latitude", 39.91);
        HomeShopDetailsActivity details = Robolectric.buildActivity(HomeShopDetailsActivity.class, goodsPage).setup().get();
        details.findViewById(R.id.iv_shop_collection).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView goods = tab(activity, "商品");
        RecyclerView shops = tab(activity, "店铺");
        // The two tabs load independently, so the wait covers both counts before any data is read.
        waitUntil(() -> adapter(goods).getItemCount() == 2 && adapter(shops).getItemCount() == 1);
        // The newest favourite comes first: goods 2, just added, is ahead of goods 9.
        assertEquals(2, adapter(goods).getData().get(0).getId());
        assertEquals("好味小馆", adapter(shops).getData().get(0).getStoreName());

        // The list must be laid out before findViewHolderForAdapterPosition can return row 0.
        MeScreens.layout(goods);
        // The row's tv_collection_goods control removes the favourite, and afterwards only goods 9
        // is left in the adapter.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection_goods).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, adapter(goods).getItemCount());
        assertEquals(9, adapter(goods).getData().get(0).getId());
        // The server keeps exactly one goods favourite (collectType "2") for member 1, so the
        // removal reached the database and not just the list.
        assertEquals(1, server.db().where("collects", "memberId", 1).stream()
                .filter(c -> c.get("collectType").getAsString().equals("2")).count());

        // No city picked yet (empty location prefs): the goods page still opens.
        MeScreens.layout(goods);
        // Tapping the remaining row starts HomeShopDetailsActivity for productId 9. Longitude
        // comes through as 0.0 rather than the -1 default, so the extra is always sent even with
        // no saved location.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeShopDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9L, opened.getLongExtra("productId", -1));
        assertEquals(0.0, opened.getDoubleExtra("longitude", -1), 0);
    }

    @Test
    public void aFavouriteShopOpensThatShopsGoods() {
        loginAs(2, "13800000002", "123456", "1"); // 浦江丽人 (store 3) is a favourite
        // Tapping the single shop row starts the details page, which is then built from that same
        // started intent.
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView shops = tab(activity, "店铺");
        waitUntil(() -> adapter(shops).getItemCount() == 1);
        MeScreens.layout(shops);
        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeShopDetailsActivity details = Robolectric.buildActivity(HomeShopDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView store = details.findViewById(R.id.tv_shop_name_branch);
        // The store name is filled in after a request, so the test waits for non-empty text.
        waitUntil(() -> store.getText().length() > 0);
        assertEquals("浦江丽人", store.getText().toString());
    }

    /** Goods favourites of member 1, newer than the seed's one (goods 9) and each newer than the one before. */
    private void favourites(long... goods) {
        for (long id : goods) {
            JsonObject c = new JsonObject();
            c.addProperty("memberId", 1);
            c.addProperty("collectType", "2");
            c.addProperty("targetId", id);
            // The base plus the current size of collects grows by one with every insert, so each
            // id is newer than the one before. For example, with n rows present, favourites(1, 2)
            // gives base+n and then base+n+1.
            c.addProperty("addTime", 1763000000000L + server.db().table("collects").size());
            server.db().insert("collects", c);
        }
    }

    @Test
    public void afterLoadingMoreAPullBringsTheNewestFavourite() {
        loginAs(1, "13800000001", "123456", "0");
        favourites(1, 2, 3, 4, 5, 6, 7, 8, 10, 11); // eleven: goods 9 alone on page 2
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView goods = tab(activity, "商品");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) goods.getParent();
        // The first page holds the ten newest rows; goods 9 is the oldest and only arrives with
        // page 2.
        waitUntil(() -> adapter(goods).getItemCount() == 10);
        // Asking the layout to load more fetches page 2 and brings the count to 11.
        swipe.setLoadingMore(true);
        waitUntil(() -> adapter(goods).getItemCount() == 11);
        // A twelfth favourite is added after paging and is newer than all the others.
        favourites(12);
        // The pull must put that favourite first and end with all twelve rows, rather than a
        // single page of ten.
        swipe.setRefreshing(true);
        waitUntil(() -> adapter(goods).getItemCount() == 12);
        assertEquals(12, adapter(goods).getData().get(0).getId());
    }

    @Test
    public void aLoadMoreThatFailedCanBeTriedAgain() {
        loginAs(1, "13800000001", "123456", "0");
        favourites(1, 2, 3, 4, 5, 6, 7, 8, 10, 11);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView goods = tab(activity, "商品");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) goods.getParent();
        waitUntil(() -> adapter(goods).getItemCount() == 10);
        // With the collect endpoint down, the load-more fails and only the network toast appears.
        server.down("app/member/v1_0/myCollect");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查网络"));
        server.reset(); // reachable again, with the seed's favourites
        // reset restored the seed, so the ten extra favourites are inserted again to keep goods 9
        // alone on page 2.
        favourites(1, 2, 3, 4, 5, 6, 7, 8, 10, 11);
        // The retry must ask for page 2 again; index 10 ends as goods 9 only if the failed attempt
        // did not move past that page.
        swipe.setLoadingMore(true);
        waitUntil(() -> adapter(goods).getItemCount() == 11);
        assertEquals(9, adapter(goods).getData().get(10).getId());
    }

    @Test
    public void loadingMorePastTheLastPageSaysSo() {
        loginAs(1, "13800000001", "123456", "0");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView shops = tab(activity, "店铺");
        waitUntil(() -> adapter(shops).getItemCount() == 1);
        // Shops has a single favourite, so calling onLoadMore asks for a page past the last one.
        // The fragment toasts and the list stays at one row.
        page(activity, "店铺").onLoadMore();
        waitUntil(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, adapter(shops).getItemCount());
    }
}
