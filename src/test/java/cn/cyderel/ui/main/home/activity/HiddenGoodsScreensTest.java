package cn.cyderel.ui.main.home.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.home.fragment.CommentFragment;
import cn.cyderel.ui.main.home.fragment.CommentPagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens reached only from hidden controls or unused adapters open and work when started. */
public class HiddenGoodsScreensTest extends AppTestCase {

    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void storeHomePageLeadsToBuyMapAndReviews() {
        ShopHomePageActivity activity = Robolectric.buildActivity(ShopHomePageActivity.class).setup().get();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.shop_homepage_recyclerview);
        assertEquals(4, page.getAdapter().getItemCount());

        page.findViewById(R.id.tv_order_now).performClick();
        assertEquals(HomePayOrderActivity.class.getName(), next(activity));
        page.findViewById(R.id.tv_shop_address_detail).performClick();
        assertEquals(HomeMapActivity.class.getName(), next(activity));
        page.findViewById(R.id.iv_shop_call).performClick();
        assertEquals("Call Phone", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.llt_more_comment).performClick();
        assertEquals(CustomerCommentActivity.class.getName(), next(activity));
    }

    @Test
    public void submitOrderPaysThroughItsPopups() {
        SubmitOrderActivity activity = Robolectric.buildActivity(SubmitOrderActivity.class).setup().get();
        assertEquals("提交订单", ((TextView) activity.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        activity.findViewById(R.id.btn_home_commit_order).performClick();
        TextView choose = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_order_choose_pay_mode);
        android.view.View orderPopup = choose.getRootView();
        choose.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rlt_weichat_pay).performClick();
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());

        orderPopup.findViewById(R.id.btn_home_commit_pay).performClick();
        assertEquals("去支付", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentFragmentJoinsItsPager() {
        ShopHomePageActivity host = Robolectric.buildActivity(ShopHomePageActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommentFragment.newInstance()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentPagerFragment pager = (CommentPagerFragment) host.getSupportFragmentManager().findFragmentById(R.id.comment_contentFrame);
        assertNotNull(pager);
        TextView newest = (TextView) pager.getView().findViewById(R.id.fragment_pager_title2);
        assertEquals("最新", newest.getText().toString());
        newest.performClick();
        assertEquals(1, ((ViewPager) pager.getView().findViewById(R.id.fragment_pager)).getCurrentItem());
        assertTrue(newest.isSelected());
    }

}
