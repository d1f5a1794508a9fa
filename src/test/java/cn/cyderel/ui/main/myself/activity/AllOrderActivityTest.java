/*
 * Drives the order list screen against the stub server's orders, logged in as member 1 before each
 * test. open builds AllOrderActivity on a given state tab and returns that tab's list through
 * shownList, which idles the main looper so the pager's fragment views exist. row measures and
 * lays a list out at a fixed size so its holders exist, order fetches a stored order by number,
 * and fiveMoreOrders adds copies so paging reaches a second page. The tests cover reaching the
 * screen from the personal tab, payment, refresh and load-more, recycled rows, confirming receipt,
 * commenting, and the store's order view.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.myself.adapter.AllOrderPagerAdapter;
import cn.cyderel.ui.main.myself.adapter.AllOrderRvAdapter;

import static cn.cyderel.ui.main.myself.activity.MyShopCartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllOrderActivityTest extends AppTestCase {

    /**
     * Set by open or by a test that builds the activity itself; getNextStartedActivity and
     * receiveResult act on it.
     */
    private AllOrderActivity orders;

    @Before
    public void login() {
        loginAs(1, "13800000001", "123456", "0");
    }

    @Test
    public void personalTabOpensTheOrdersByState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        // Runs pending main-looper tasks so the personal tab's views are in place before the order
        // entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llt_personal_order).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        orders = Robolectric.buildActivity(AllOrderActivity.class, started).setup().get();
        assertEquals("我的订单", text(orders, R.id.tv_login_tool_bar_title));
        RecyclerView list = shownList(orders);
        // The all tab lists member 1's six orders: row 0 is reviewed and row 5 is the unpaid one
        // with its order number.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("已评价", text(row(list, 0), R.id.tv_order_statu));
        assertEquals("未付款", text(row(list, 5), R.id.tv_order_statu));
        assertEquals("订单编号: 202401010001", text(row(list, 5), R.id.tv_order_code));

        ((TabLayout) orders.findViewById(R.id.tab_all_order_title)).getTabAt(3).select();
        RecyclerView toReceive = shownList(orders);
        waitUntil(() -> toReceive.getAdapter().getItemCount() == 1);
        assertEquals("已发货", text(row(toReceive, 0), R.id.tv_order_statu));
        assertEquals("确认收货", text(row(toReceive, 0), R.id.tv_statu_wait_pay));
    }

    @Test
    public void payingByAlipayOrWeChatLeavesTheOrderUnpaid() {
        RecyclerView unpaid = open(1);
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 2);
        // newest first: 202401010002 is paid by WeChat, 202401010001 by Alipay
        row(unpaid, 1).findViewById(R.id.rl_button_container).performClick();
        // The Alipay order's payment ends in the failure toast.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        row(unpaid, 0).findViewById(R.id.rl_button_container).performClick();
        // the WeChat SDK finds no WeChat app here and sends nothing
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // Neither attempt changes anything: both orders are still listed and their status stays
        // "0".
        assertEquals(2, unpaid.getAdapter().getItemCount());
        assertEquals("0", order("202401010001").get("orderStatus").getAsString());
        assertEquals("0", order("202401010002").get("orderStatus").getAsString());
    }

    @Test
    public void pullingDownAddsOnlyTheNewOrder() {
        RecyclerView all = open(0);
        waitUntil(() -> all.getAdapter().getItemCount() == 6);
        // A copy under a new order number stands for a newly placed order.
        JsonObject added = order("202401010001").deepCopy();
        added.addProperty("orderSn", "202401010099");
        server.db().insert("orders", added);
        ((SwipeToLoadLayout) all.getParent()).setRefreshing(true);
        // Waits for any change and then asserts exactly 7, so a refresh that repeated or dropped
        // rows fails here instead of timing out.
        waitUntil(() -> all.getAdapter().getItemCount() != 6);
        assertEquals(7, all.getAdapter().getItemCount());
    }

    @Test
    public void afterLoadingMoreAPullBringsTheNewestOrder() {
        fiveMoreOrders();
        RecyclerView all = open(0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) all.getParent();
        // With eleven orders the first page shows ten and load-more brings the eleventh.
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        swipe.setLoadingMore(true);
        waitUntil(() -> all.getAdapter().getItemCount() == 11);
        JsonObject added = order("202401010001").deepCopy();
        added.addProperty("orderSn", "202401010099");
        server.db().insert("orders", added);
        swipe.setRefreshing(true);
        // 12 is the eleven already shown plus the new order, with no page lost or repeated by the
        // refresh.
        waitUntil(() -> all.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aLoadMoreThatFailedCanBeTriedAgain() {
        fiveMoreOrders();
        RecyclerView all = open(0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) all.getParent();
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        server.down("app/order/v1_0/getOrder");
        // The order endpoint is down, so this load-more ends in the network toast.
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("请检查网络"));
        server.reset(); // reachable again, with the seed's orders
        // The reset restored the seed, so the five extra orders are added again to give page 2 its
        // one order.
        fiveMoreOrders();
        swipe.setLoadingMore(true);
        waitUntil(() -> all.getAdapter().getItemCount() == 11);
        // Position 10, the eleventh row, is the oldest seeded order, so the retry asked for page 2
        // again.
        assertEquals("202401010001", ((AllOrderRvAdapter) all.getAdapter()).getData().get(10).getOrderSn());
    }

    @Test
    public void anUnpaidOrderInARecycledRowShowsItsTotalAndPayButton() {
        RecyclerView all = open(0);
        waitUntil(() -> all.getAdapter().getItemCount() == 6);
        all.scrollBy(0, 100000); // the rows of the paid and reviewed orders on top are reused below
        // After the scroll, the unpaid order's holder is one reused from a paid or reviewed row,
        // yet it must show the pay button and the total.
        View unpaid = all.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("付款", text(unpaid, R.id.tv_statu_wait_pay));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_statu_wait_pay).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_total_account_money).getVisibility());
    }

    @Test
    public void confirmingReceiptReachesTheServer() {
        RecyclerView toReceive = open(3);
        waitUntil(() -> toReceive.getAdapter().getItemCount() == 1);
        row(toReceive, 0).findViewById(R.id.rl_button_container).performClick();
        // Confirming receipt removes the order from the to-receive tab and sets its stored status
        // to "3".
        waitUntil(() -> toReceive.getAdapter().getItemCount() == 0);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order("202401010004").get("orderStatus").getAsString());
    }

    @Test
    public void commentWithPhotoReachesTheServerAndTheRow() {
        RecyclerView done = open(4);
        waitUntil(() -> done.getAdapter().getItemCount() == 2);
        // Row 1 is the completed order not yet reviewed, so its button reads 评价.
        assertEquals("评价", text(row(done, 1), R.id.tv_statu_wait_pay));
        row(done, 1).findViewById(R.id.rl_button_container).performClick();
        Intent start = shadowOf(orders).getNextStartedActivity();
        assertEquals("202401010005", start.getStringExtra("orderSn"));
        // The comment screen receives the order number and product id 4 as string extras.
        assertEquals("4", start.getStringExtra("proId"));

        CommentGoodsActivity comment = Robolectric.buildActivity(CommentGoodsActivity.class, start).setup().get();
        comment.findViewById(R.id.tool_bar_right).performClick();
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());

        comment.findViewById(R.id.iv_upload_comment_picture).performClick();
        // The select entry of the photo dialog starts a picker; the test answers it below with a
        // content Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_select).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Lets the content resolver open the picked Uri, serving a bundled image as the photo's
        // bytes.
        shadowOf(comment.getContentResolver()).registerInputStream(picked, cn.cyderel.stubs.MallServer.class.getResourceAsStream("/static/goods.png"));
        // Delivers the picker's result to the comment screen as if the user had chosen the image.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        ((RatingBar) comment.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment_goods)).setText("红烧肉很入味");
        comment.findViewById(R.id.tool_bar_right).performClick();
        waitUntil(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = server.db().find("comments", "orderSn", "202401010005");
        assertEquals("红烧肉很入味", saved.get("content").getAsString());
        assertEquals(4.0, saved.get("comScore").getAsDouble(), 0);
        assertEquals(4, saved.get("goodsId").getAsLong());
        assertEquals(1, saved.getAsJsonArray("pictures").size());
        // The one picture is stored under static/files/, so the upload went through the server's
        // file storage.
        assertTrue(saved.getAsJsonArray("pictures").get(0).getAsString().startsWith("static/files/"));

        // Checked right after the result, without waiting, so the row is updated in place: the
        // status shows reviewed and the button is hidden.
        shadowOf(orders).receiveResult(start, Activity.RESULT_OK, new Intent());
        assertEquals("已评价", text(row(done, 1), R.id.tv_order_statu));
        assertEquals(View.GONE, row(done, 1).findViewById(R.id.tv_statu_wait_pay).getVisibility());
    }

    @Test
    public void aReviewedOrderCannotBeReviewedAgain() {
        Intent start = new Intent().setClassName("cn.cyderel", CommentGoodsActivity.class.getName())
                .putExtra("orderSn", "202401010006").putExtra("proId", "9").putExtra("goodsImg", "");
        // Built straight from an Intent for an order that already has a comment.
        CommentGoodsActivity comment = Robolectric.buildActivity(CommentGoodsActivity.class, start).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment_goods)).setText("再评一次");
        comment.findViewById(R.id.tool_bar_right).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该订单不能评价", message.getText().toString());
        assertTrue(!comment.isFinishing());
        // The refusal shows an alert, the screen stays open, and no second comment is stored.
        assertEquals(1, server.db().where("comments", "orderSn", "202401010006").size());
    }

    @Test
    public void theStoresOrdersAreListedByState() {
        // The flag and storeId switch the screen to one store's orders, with the store title.
        Intent i = new Intent().setClassName("cn.cyderel", AllOrderActivity.class.getName()).putExtra("flag", "orderIntent").putExtra("storeId", 1);
        orders = Robolectric.buildActivity(AllOrderActivity.class, i).setup().get();
        assertEquals("店铺的订单", text(orders, R.id.tv_login_tool_bar_title));
        RecyclerView all = shownList(orders);
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        assertEquals("订单编号: 202401010008", text(row(all, 0), R.id.tv_order_code));

        ((TabLayout) orders.findViewById(R.id.tab_all_order_title)).getTabAt(2).select();
        RecyclerView done = shownList(orders);
        waitUntil(() -> done.getAdapter().getItemCount() == 2);
        // After the tab switch, the loading dialog must no longer be showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView open(int tab) {
        // selectindex picks the starting state tab: 0 all, 1 unpaid, 3 to receive, 4 completed, as
        // the tests use it.
        Intent i = new Intent().setClassName("cn.cyderel", AllOrderActivity.class.getName()).putExtra("selectindex", tab);
        orders = Robolectric.buildActivity(AllOrderActivity.class, i).setup().get();
        return shownList(orders);
    }

    /** The list of the order state tab that is shown. */
    static RecyclerView shownList(AllOrderActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_all_order_pager);
        // Idling first lets pending fragment work and tab changes finish, so the current page has
        // its view.
        shadowOf(Looper.getMainLooper()).idle();
        AllOrderPagerAdapter adapter = (AllOrderPagerAdapter) pager.getAdapter();
        // Returns the list inside the current page's fragment view.
        return adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.swipe_target);
    }

    private static View row(RecyclerView list, int i) {
        // An exact 1080 by 6000 measure followed by layout gives every row the tests read a
        // holder; a list that has not been laid out has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Five more orders of member 1, newer than the seed's: eleven in all, the oldest alone on page 2. */
    private void fiveMoreOrders() {
        for (int i = 0; i < 5; i++) {
            JsonObject more = order("202401010001").deepCopy();
            // Numbers end in 0 to 4, so each copy is a distinct order.
            more.addProperty("orderSn", "20240201000" + i);
            server.db().insert("orders", more);
        }
    }

    private JsonObject order(String sn) {
        // The stored order with this number, used for copies and status checks.
        return server.db().find("orders", "orderSn", sn);
    }

}
