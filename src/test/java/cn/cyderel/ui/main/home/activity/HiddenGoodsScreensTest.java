package cn.cyderel.ui.main.home.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.ui.main.home.adapter.HomeRvAdapter;
import cn.cyderel.ui.main.home.adapter.UserCommentListViewAdapter;
import cn.cyderel.ui.main.home.fragment.CommentFragment;
import cn.cyderel.ui.main.home.fragment.CommentPagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens reached only from hidden controls or unused adapters open and work when started. */
public class HiddenGoodsScreensTest extends AppTestCase {

    /**
     * getNextStartedActivity consumes the recorded intent and returns null when none was started,
     * so this throws if nothing was launched.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void storeHomePageLeadsToBuyMapAndReviews() {
        ShopHomePageActivity activity = Robolectric.buildActivity(ShopHomePageActivity.class).setup().get();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.shop_homepage_recyclerview);
        // The store page shows four rows.
        assertEquals(4, page.getAdapter().getItemCount());

        page.findViewById(R.id.tv_order_now).performClick();
        assertEquals(HomePayOrderActivity.class.getName(), next(activity));
        page.findViewById(R.id.tv_shop_address_detail).performClick();
        assertEquals(HomeMapActivity.class.getName(), next(activity));
        page.findViewById(R.id.iv_shop_call).performClick();
        // The call control only shows a toast.
        assertEquals("Call Phone", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.llt_more_comment).performClick();
        assertEquals(CustomerCommentActivity.class.getName(), next(activity));
    }

    @Test
    public void submitOrderPaysThroughItsPopups() {
        SubmitOrderActivity activity = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        assertEquals("提交订单", ((TextView) activity.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        activity.findViewById(R.id.btn_home_commit_order).performClick();
        // The commit button opens a popup holding the pay-mode row. Its root view is kept because
        // the pay-mode popup then becomes the latest popup.
        TextView choose = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_order_choose_pay_mode);
        android.view.View orderPopup = choose.getRootView();
        choose.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rlt_weichat_pay).performClick();
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());

        // The pay button inside the first popup shows a toast and finishes the activity.
        orderPopup.findViewById(R.id.btn_home_commit_pay).performClick();
        assertEquals("去支付", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static List<GoodsBean.GoodsModel> goods(String json) {
        // Gson's fromJson on a string reads leniently, so unquoted keys parse. Copying into an
        // ArrayList hands the adapter a resizable list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, GoodsBean.GoodsModel[].class)));
    }

    @Test
    public void homeGoodsAdapterWithoutHeaderShowsEveryGoodsRefreshedOnTopAndItsFooter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        HomeRvAdapter adapter = new HomeRvAdapter(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setData(goods("[{id:1,storeName:'甲店'},{id:2,storeName:'乙店'}]"), false, false);
        // The refresh flag puts the new goods on top: [1,2] refreshed with [3,4,1] gives
        // [3,4,1,2]. Id 1 appears once, so duplicates by id are dropped.
        adapter.setData(goods("[{id:3,storeName:'丙店'},{id:4,storeName:'丁店'},{id:1,storeName:'甲店'}]"), true, false);
        View footer = new View(host);
        adapter.setmFooterView(footer);
        // A 10000-pixel height lays out all five positions so each has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);

        // The four goods plus the footer make five positions, with the footer last at position 4.
        assertEquals(5, adapter.getItemCount());
        String[] names = {"丙店", "丁店", "甲店", "乙店"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_home_shop_name)).getText().toString());
        }
        assertSame(footer, list.findViewHolderForAdapterPosition(4).itemView);
    }

    @Test
    public void commentListRebindsAndKeepsTheChosenTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        UserCommentListViewAdapter adapter = new UserCommentListViewAdapter(host);
        List<Integer> asked = new ArrayList<>();
        // Records every position passed to the part-refresh listener.
        adapter.setPartRefreshListener(asked::add);
        list.setAdapter(adapter);
        host.setContentView(list);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Choosing the middle tab in row 0 must report position 1 exactly once and stay checked
        // after the rebind caused by notifyDataSetChanged.
        list.getChildAt(0).findViewById(R.id.rb_middle).performClick();
        adapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), asked);
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rb_middle)).isChecked());
    }

    @Test
    public void commentFragmentJoinsItsPager() {
        ShopHomePageActivity host = Robolectric.buildActivity(ShopHomePageActivity.class).setup().get();
        // commitNow attaches CommentFragment at once. Idling then lets its child
        // CommentPagerFragment attach into comment_contentFrame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommentFragment.newInstance()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentPagerFragment pager = (CommentPagerFragment) host.getSupportFragmentManager().findFragmentById(R.id.comment_contentFrame);
        assertNotNull(pager);
        TextView newest = (TextView) pager.getView().findViewById(R.id.fragment_pager_title2);
        assertEquals("最新", newest.getText().toString());
        // Tapping the second title moves the pager to index 1 and marks that title selected.
        newest.performClick();
        assertEquals(1, ((ViewPager) pager.getView().findViewById(R.id.fragment_pager)).getCurrentItem());
        assertTrue(newest.isSelected());
    }

}
