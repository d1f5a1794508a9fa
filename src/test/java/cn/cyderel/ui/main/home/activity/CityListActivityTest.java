/*
 * Tests the city picker: the full lettered list, search by name or pinyin, the empty-result state,
 * and the round trip from the home tab. In that round trip the picked city is stored in the
 * location preferences and the goods list reloads from page one. The round trip is driven by hand:
 * the picker is built from the intent the main screen started for a result, and backFromCityList
 * feeds the result back. rowAt lays a RecyclerView out at a fixed size so a view holder exists for
 * the requested position.
 */
package cn.cyderel.ui.main.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.home.adapter.HomeRvAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityListActivityTest extends AppTestCase {

    @Test
    public void listsCitiesByLetterAndReturnsTheTappedOne() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_city_list);
        // three fixed rows (located, hot, letters), then every city of the data file in pinyin order
        assertEquals(3 + 51, list.getAdapter().getItemCount());
        // Position 3 is the first city after the three fixed rows.
        View firstCity = rowAt(list, 3);
        assertEquals("澳门", ((TextView) firstCity.findViewById(R.id.tv_city_letter_child)).getText().toString());

        firstCity.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Tapping a city returns RESULT_OK with the name in "cityName" and finishes the picker.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("澳门", shadow.getResultIntent().getStringExtra("cityName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchByNameOrPinyinNarrowsTheList() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        EditText search = (EditText) activity.findViewById(R.id.et_city_search);
        RecyclerView result = (RecyclerView) activity.findViewById(R.id.rv_search_city);

        search.setText("chang");
        assertEquals(3, result.getAdapter().getItemCount()); // 长沙、长春、常州
        search.setText("州");
        // A single character matches by name, giving ten cities here.
        assertEquals(10, result.getAdapter().getItemCount());
        search.setText("hangz");
        // A longer pinyin prefix narrows the results to one city, which is then tapped.
        assertEquals(1, result.getAdapter().getItemCount());
        rowAt(result, 0).performClick();
        assertEquals("杭州", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void unknownCityShowsNoResult() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_city_search)).setText("火星");
        // With no match, the empty label shows and the result list hides. Clearing the text brings
        // the full list back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search_city_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_search_city).getVisibility());

        ((EditText) activity.findViewById(R.id.et_city_search)).setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_city_list).getVisibility());
    }

    @Test
    public void cityPickedOnTheHomeTabIsStoredAndListsThatCitysFirstPageOnly() {
        // The permission and locateIn give the home tab a starting location, so its goods list
        // loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SingleCategoryActivityTest.locateIn("北京", 116.4074, 39.9042);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipe_target);
        HomeRvAdapter goods = (HomeRvAdapter) list.getAdapter();
        // The first page holds 10 items. Scrolling to the bottom loads a second page, making 20.
        waitUntil(() -> goods.getData().size() == 10);
        assertEquals("好味小馆", goods.getData().get(0).getStoreName());
        list.scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 20);

        main.findViewById(R.id.tv_home_toolbar_citylocation).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The main screen is paused and stopped, as on a device while the picker covers it.
        controller.pause().stop();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        ((EditText) cities.findViewById(R.id.et_city_search)).setText("shanghai");
        rowAt((RecyclerView) cities.findViewById(R.id.rv_search_city), 0).performClick();
        backFromCityList(controller, pick, shadowOf(cities).getResultIntent());

        TextView label = (TextView) main.findViewById(R.id.tv_home_toolbar_citylocation);
        waitUntil(() -> "上海".equals(label.getText().toString()) && "浦江丽人".equals(goods.getData().get(0).getStoreName()));
        settle();
        // After settle, a count of 10 shows the list was replaced from page one and not extended
        // by a late reply for the old city.
        assertEquals(10, goods.getData().size());
        assertEquals("上海", SingleCategoryActivityTest.location().getString("city", ""));
        // Coordinates are stored as strings.
        assertEquals("121.4737", SingleCategoryActivityTest.location().getString("longitude", ""));
        assertEquals("31.2304", SingleCategoryActivityTest.location().getString("latitude", ""));
        assertTrue(goods.getData().get(0).getDistance() < 5000); // measured from Shanghai

        // a name the geocoder cannot place leaves the list as it was, and later resumes refresh it again
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitUntil(() -> goods.getData().size() == 20);
        label.performClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        // An unplaceable name yields an error toast while the label and the 20 items stay
        // unchanged.
        backFromCityList(controller, again, new Intent().putExtra("cityName", "火星"));
        waitUntil(() -> ShadowToast.showedToast("错误信息"));
        settle();
        assertEquals("上海", label.getText().toString());
        assertEquals(20, goods.getData().size());
        // A later resume still reloads the first page.
        controller.pause().resume();
        waitUntil(() -> goods.getData().size() == 10);
    }

    /** Lets replies still on their way arrive. */
    private static void settle() {
        // Waits 300 ms of wall-clock time so replies already in flight arrive before counts are
        // asserted.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The main screen comes back in a device's order: onRestart, onStart, onActivityResult, onResume. */
    private static void backFromCityList(ActivityController<MainActivity> controller, Intent pick, Intent result) {
        // restart runs onRestart and onStart, receiveResult runs onActivityResult, and resume runs
        // onResume. This keeps the result handled before onResume, as on a device.
        controller.restart();
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, result);
        controller.resume();
    }

    /** The row view at an adapter position, scrolled into view. */
    public static View rowAt(RecyclerView list, int position) {
        // Measuring and laying out at exactly 480 by 800 creates the row's view holder. If the
        // position is not laid out, findViewHolderForAdapterPosition returns null and the next
        // line throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
