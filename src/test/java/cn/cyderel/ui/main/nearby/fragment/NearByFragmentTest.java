package cn.cyderel.ui.main.nearby.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.home.activity.CityListActivityTest;
import cn.cyderel.ui.main.nearby.adapter.ItemChildContentRvAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the nearby tab of the main screen: one tab per server column, paging of a column's goods
 * and the sub-column chips. showNearby taps the tab and finds NearByFragment. column selects a
 * ViewPager page and finds its child fragment by tag. goodsOf returns the adapter's data list,
 * whose size the tests wait on. The location test sets the device's last GPS fix before the screen
 * opens.
 */
public class NearByFragmentTest extends AppTestCase {

    /** The main screen with its nearby tab tapped. */
    static NearByFragment showNearby() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_nearby).performClick();
        // Idling the main looper runs the pending fragment transaction, so the fragment is in the
        // manager when it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearByFragment) {
                return (NearByFragment) f;
            }
        }
        throw new AssertionError("no nearby tab");
    }

    /** Column tab i, shown. */
    static NearByChildFragment column(NearByFragment nearby, int i) {
        ViewPager pager = (ViewPager) nearby.getView().findViewById(R.id.nearby_viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag form FragmentPagerAdapter gives its
        // pages, so page i is found once it has been created.
        return (NearByChildFragment) nearby.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.nearby_viewpager + ":" + i);
    }

    static List<GoodsBean.GoodsModel> goodsOf(NearByChildFragment column) {
        RecyclerView list = (RecyclerView) column.getView().findViewById(R.id.swipe_target);
        return ((ItemChildContentRvAdapter) list.getAdapter()).getData();
    }

    @Test
    public void showsOneTabPerServerColumn() {
        TabLayout tabs = (TabLayout) showNearby().getView().findViewById(R.id.nearby_tablayout);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("附近美食", tabs.getTabAt(0).getText().toString());
        assertEquals("附近生活", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        NearByChildFragment food = column(showNearby(), 0);
        List<GoodsBean.GoodsModel> goods = goodsOf(food);
        waitUntil(() -> goods.size() == 10);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) food.getView().findViewById(R.id.swipeToLoadLayout);
        // The failed load-more shows the network toast. After reset the same load-more asks for
        // page 2 again, so the list reaches 20, not 30.
        server.down("app/product/v1_0/o2o/products");
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查你的网络"));
        server.reset();
        swipe.setLoadingMore(true); // page 2 again
        waitUntil(() -> goods.size() == 20);

        // a refresh asks for the first page, where a new goods of the nearest store is
        JsonObject added = server.db().insert("goods", server.db().find("goods", "id", 9).deepCopy());
        swipe.setRefreshing(true);
        waitUntil(() -> goods.size() == 21);
        assertEquals(added.get("id").getAsLong(), goods.get(0).getId());
    }

    @Test
    public void subColumnChipFiltersTheGoodsFromTheDevicesLocation() {
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLongitude(121.4737);
        shanghai.setLatitude(31.2304);
        shanghai.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow gives the app this fix as the last known GPS
        // location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);

        NearByChildFragment life = column(showNearby(), 1);
        List<GoodsBean.GoodsModel> goods = goodsOf(life);
        waitUntil(() -> goods.size() == 10);
        assertEquals("浦江丽人", goods.get(0).getStoreName()); // the first page is measured from the device's location
        ((SwipeToLoadLayout) life.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitUntil(() -> goods.size() == 20);
        RecyclerView chips = (RecyclerView) life.getView().findViewById(R.id.child_title_recyclerview);
        assertEquals(3, chips.getAdapter().getItemCount()); // 水果、丽人、休闲娱乐
        CityListActivityTest.rowAt(chips, 0).performClick();

        // Tapping the first chip replaces the twenty rows with that sub-column's seven goods, all
        // from one store.
        waitUntil(() -> goods.size() == 7);
        for (GoodsBean.GoodsModel g : goods) {
            assertEquals("鲜果坊", g.getStoreName());
            // The bounds are 1,000,000 to 1,200,000, and Beijing to Shanghai is about 1,070 km, so
            // the distances are in metres.
            assertTrue(g.getDistance() > 1000000 && g.getDistance() < 1200000); // Beijing, measured from Shanghai
        }
    }
}
