/*
 * Drives member 1's shopping cart screen against the test server's cartLines table, whose seed
 * holds three lines for that member. openCart builds the activity and waits until the adapter has
 * the expected number of lines. row lays the list out at 1080 by 4000 so every row has a holder,
 * then returns that row's view. Totals are checked after rows are selected. Checkout is followed
 * through the started intent's url using http, which performs the web page's GET or form POST.
 * text reads a TextView found under either a View or an Activity.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GetOrderbean;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.ui.main.myself.adapter.AllOrderRvAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopCartActivityTest extends AppTestCase {

    /**
     * Both fields are set by openCart and read by every helper below, so openCart must run first.
     */
    private MyShopCartActivity cart;
    private RecyclerView list;

    @Before
    public void login() {
        loginAs(1, "13800000001", "123456", "0");
    }

    /**
     * The lines arrive from the server after setup, so the count is awaited. A null intent gives a
     * plain launch.
     */
    private void openCart(Intent intent, int lines) {
        cart = Robolectric.buildActivity(MyShopCartActivity.class, intent).setup().get();
        list = cart.findViewById(R.id.rlv_shopcart);
        waitUntil(() -> list.getAdapter().getItemCount() == lines);
    }

    private void openCart() {
        // Three is the number of seeded lines for member 1.
        openCart(null, 3);
    }

    @Test
    public void personalTabOpensTheCartWithTheLinesAddedOnTheShopPage() throws Exception {
        // This replaces the login from the @Before method; after the add below, member 3's cart
        // holds exactly that one line.
        loginAs(3, "13800000003", "123456", "1");
        // the shop tab page's add-to-cart form
        assertTrue(http(server.url("mall/online/addCart"), "memberId=3&goodsId=5&goodsNum=2").contains("已加入购物车"));
        // Idling the main looper after choosing the personal tab lets that tab's views appear
        // before the cart entry is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llt_personal_cart).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MyShopCartActivity.class.getName(), started.getComponent().getClassName());

        openCart(started, 1);
        assertEquals("宫保鸡丁", text(row(0), R.id.tv_name));
        assertEquals("默认", text(row(0), R.id.tv_goodsAttr));
        assertEquals("2", text(row(0), R.id.tv_item_shopcart_count));
        row(0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // The two units total ¥75.0, which is 37.5 each.
        assertEquals("¥75.0", text(cart, R.id.tv_shopcart_totalprice));
    }

    @Test
    public void listsLinesAndTotalsTheSelectedOnes() {
        openCart();
        assertEquals("鸳鸯锅双人餐", text(row(0), R.id.tv_name));
        assertEquals("¥23.5", text(row(0), R.id.tv_item_shopcart_cloth_price));
        assertEquals("2", text(row(0), R.id.tv_item_shopcart_count));

        row(0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        row(1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // Row 0 is 2 × 23.5 = 47.0, so row 1 accounts for 51.5 of the 98.5. The count shows 2, the
        // number of selected lines, not units.
        assertEquals("¥98.5", text(cart, R.id.tv_shopcart_totalprice));
        assertEquals("共2件商品", text(cart, R.id.tv_shopcart_totalnum));

        cart.findViewById(R.id.ll_select_all_container).performClick();
        // Select all adds the third line, worth 174.5 − 98.5 = 76.0; the second tap clears every
        // selection back to ¥0.0.
        assertEquals("¥174.5", text(cart, R.id.tv_shopcart_totalprice));
        cart.findViewById(R.id.ll_select_all_container).performClick();
        assertEquals("¥0.0", text(cart, R.id.tv_shopcart_totalprice));
    }

    @Test
    public void quantityChangeReachesTheServerAndTheTotal() {
        openCart();
        row(0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // Edit mode shows the count editor. Add raises the count to 3, and finish sends it to the
        // server.
        row(0).findViewById(R.id.tv_edit).performClick();
        row(0).findViewById(R.id.iv_item_shopcart_count_add).performClick();
        row(0).findViewById(R.id.tv_finish).performClick();
        waitUntil(() -> "3".equals(text(row(0), R.id.tv_item_shopcart_count)));
        assertEquals(3, line(1).get("goodsNum").getAsInt());
        // 3 × 23.5 = 70.5, so the selected total follows the new count.
        assertEquals("¥70.5", text(cart, R.id.tv_shopcart_totalprice));

        // the editor's minus stops at 1
        row(0).findViewById(R.id.tv_edit).performClick();
        // Four minus taps from 3 would go below zero, but the editor stays at 1.
        for (int i = 0; i < 4; i++) {
            row(0).findViewById(R.id.iv_item_shopcart_count_minus).performClick();
        }
        assertEquals("1", text(row(0), R.id.et_item_shopcart_count));
    }

    @Test
    public void deleteReachesTheServer() {
        openCart();
        row(0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        row(1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        row(0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(line(1));
        assertEquals("¥51.5", text(cart, R.id.tv_shopcart_totalprice));
        assertEquals("共1件商品", text(cart, R.id.tv_shopcart_totalnum));
    }

    @Test
    public void checkoutTakesEveryLineSelectedBeforeAndAfterADelete() throws Exception {
        openCart();
        // two lines are in sight: the third is bound only when the delete brings it up
        list.getChildAt(1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // getChildAt is used instead of row(), because row()'s 4000-pixel layout would bind all
        // three rows before the delete.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // After the delete, row 1 is the former third line. One selection now comes from before
        // the delete and one from after.
        row(1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        assertEquals("共2件商品", text(cart, R.id.tv_shopcart_totalnum));
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // consumes the intent, so a second call would return null.
        waitUntil(() -> (started[0] = shadowOf(cart).getNextStartedActivity()) != null);
        String page = http(started[0].getStringExtra("url"), null);
        // The checkout page must list the goods of both selected lines.
        assertTrue(page.contains("红富士苹果") && page.contains("洗剪吹"));
    }

    @Test
    public void aRowLeftInEditModeDoesNotPassItOnWhenScrolledAway() {
        for (long goods = 2; goods <= 6; goods++) {
            JsonObject line = line(1).deepCopy();
            line.addProperty("goodsId", goods);
            server.db().insert("cartLines", line);
        }
        openCart(null, 8);
        View edited = list.getChildAt(0);
        edited.findViewById(R.id.tv_edit).performClick();
        for (int step = 0; step < 6; step++) { // a line at a time: the edited line's row is reused further down
            // Scrolling one row height per step recycles the views one at a time. Every visible
            // row other than adapter position 0 must show edit, not finish, so the edit state
            // stays with its line rather than with the reused view.
            list.scrollBy(0, edited.getHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) != 0) {
                    assertEquals(View.GONE, row.findViewById(R.id.tv_finish).getVisibility());
                    assertEquals(View.VISIBLE, row.findViewById(R.id.tv_edit).getVisibility());
                }
            }
        }
    }

    @Test
    public void checkoutNeedsASelectedLine() {
        openCart();
        // With nothing selected, submit toasts immediately and starts no activity.
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        assertEquals("请选择至少一件商品!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutPageCreatesAnUnpaidOrder() throws Exception {
        openCart();
        row(0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        row(1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        cart.findViewById(R.id.tv_shopcart_submit).performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(cart).getNextStartedActivity()) != null);
        String url = started[0].getStringExtra("url");

        // The pay screen first loads the checkout url. When the page finishes, it runs appLogin in
        // JavaScript with the member's account, the password and "1".
        PayShopCarActivity pay = Robolectric.buildActivity(PayShopCarActivity.class, started[0]).setup().get();
        WebView web = pay.findViewById(R.id.wv_web_load);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView loads no real page, so onPageFinished is called by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("javascript:appLogin(\"13800000001\",\"123456\",\"1\")", shadowOf(web).getLastLoadedUrl());

        String page = http(url, null);
        assertTrue(page.contains("鸳鸯锅双人餐") && page.contains("红富士苹果") && page.contains("¥98.50"));
        assertTrue(page.contains("function appLogin(account, password, type)"));
        String submit = server.url("mall/checkout/submit");
        assertTrue(http(submit, "cartIds=1,2&account=&password=&type=&payType=1").contains("请先登录"));
        assertTrue(http(submit, "cartIds=1,2&account=13800000001&password=654321&type=1&payType=2").contains("登录已失效"));
        String done = http(submit, "cartIds=1,2&account=13800000001&password=123456&type=1&payType=2");
        assertTrue(done.contains("下单成功"));
        assertEquals(1, server.db().where("cartLines", "memberId", 1).size());

        // With selectindex 1, the orders screen shows the list that AllOrderActivityTest.shownList
        // returns; it must reach four orders.
        Intent orders = new Intent().putExtra("selectindex", 1);
        AllOrderActivity all = Robolectric.buildActivity(AllOrderActivity.class,
                orders.setClassName(cart, AllOrderActivity.class.getName())).setup().get();
        RecyclerView unpaid = AllOrderActivityTest.shownList(all);
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 4);
        List<GetOrderbean.ResultBean> rows = ((AllOrderRvAdapter) unpaid.getAdapter()).getData();
        // the two stores' new orders, newest first, then the seed's unpaid ones
        assertEquals("鲜果坊", rows.get(0).getStoreName());
        assertEquals("好味小馆", rows.get(1).getStoreName());
        assertEquals(47.0, rows.get(1).getGoodsTotalAmount(), 0.001);
        assertEquals("2", rows.get(1).getPayType());
        assertEquals("0", rows.get(1).getOrderStatus());
    }

    private void layout() {
        // An exact 1080 by 4000 layout is tall enough for every row in these tests to be bound at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private View row(int i) {
        layout();
        // The layout is repeated on every lookup, so rows changed by a click or a reload get
        // current holders.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private JsonObject line(long id) {
        return server.db().find("cartLines", "id", id);
    }

    static String text(Object parent, int id) {
        // Activity and View both have findViewById but share no type, hence the instanceof branch;
        // any other parent fails the cast.
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** GET (form == null) or POST of a form, as the web page would, returning the page. */
    static String http(String url, String form) throws Exception {
        // Enabling output makes the connection send a POST whose body is the form string in UTF-8,
        // exactly as given. A null form leaves a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so a failing page fails the test. Otherwise
        // the body is read whole and decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }
}
