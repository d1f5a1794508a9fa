/*
 * Checks the record lists reached from the wallet: welfare records, personal and business
 * consumption records, joinable rights, and the paged credit records whose pull-down and pull-up
 * go to the server. Every screen is built with the extras that pick its list, and rows are read
 * through row, which binds a fresh holder for any position. The credit tests seed twelve records
 * so paging is 10 then 2, and check how refreshes and failed pulls change the list.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;

public class RecordsTest extends AppTestCase {

    /** The text of a view of the list's row at this position, bound as the list would. */
    static String row(RecyclerView rv, int position, int viewId) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void welfareRecordsListTheServersRows() {
        loginAs(2, "13800000002", "123456", "1");
        // Flag 0 opens welfare records under the title checked below; flag 1 opens consumption
        // records.
        WelfareecordActivity a = Robolectric.buildActivity(WelfareecordActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_welfare_record);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("福利记录", ((TextView) a.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        assertEquals("3.3", row(rv, 0, R.id.tv_withdraw_count));
        // The status text depends on each record's kind, so rows 0 and 2 differ.
        assertEquals("直推会员分红权", row(rv, 0, R.id.tv_status));
        assertEquals("普通用户分红权", row(rv, 2, R.id.tv_status));
    }

    @Test
    public void consumptionRecordsFollowTheWalletTab() {
        loginAs(2, "13800000002", "123456", "1");
        // mFlagToDistin and nowType 0 choose member 2's personal records; 1 and "1" below choose
        // the business ones, with one row.
        WelfareecordActivity personal = Robolectric.buildActivity(WelfareecordActivity.class, new Intent()
                .putExtra("flag", 1).putExtra("mFlagToDistin", 0).putExtra("nowType", "0")).setup().get();
        RecyclerView rv = personal.findViewById(R.id.rv_welfare_record);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("浦江丽人", row(rv, 0, R.id.tv_name));
        assertEquals("88.0", row(rv, 0, R.id.tv_withdraw_count));

        WelfareecordActivity business = Robolectric.buildActivity(WelfareecordActivity.class, new Intent()
                .putExtra("flag", 1).putExtra("mFlagToDistin", 1).putExtra("nowType", "1")).setup().get();
        RecyclerView brv = business.findViewById(R.id.rv_welfare_record);
        waitUntil(() -> brv.getAdapter().getItemCount() == 1);
        assertEquals("张三", row(brv, 0, R.id.tv_name));
    }

    @Test
    public void noRecordsShowsTheNoDataView() {
        // Member 3 has no welfare records, so the screen shows its no-data view instead of rows.
        loginAs(3, "13800000003", "123456", "1");
        WelfareecordActivity a = Robolectric.buildActivity(WelfareecordActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        waitUntil(() -> a.findViewById(R.id.tv_hava_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rightsICanJoin() {
        loginAs(2, "13800000002", "123456", "1");
        CanJoinBenefitActivity a = Robolectric.buildActivity(CanJoinBenefitActivity.class, new Intent()
                .putExtra("flag", 0).putExtra("nowType", "0")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_can_join_bebifit);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1", row(rv, 0, R.id.tv_count));
        assertEquals("2", row(rv, 1, R.id.tv_count));
    }

    @Test
    public void creditRecordsPage() {
        loginAs(2, "13800000002", "123456", "1");
        // With this flag the screen lists credit records, as its title shows.
        SellerBenefitsActivity a = Robolectric.buildActivity(SellerBenefitsActivity.class,
                new Intent().putExtra("flag", 11010)).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("授信记录列表", ((TextView) a.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        // The money column prefixes the amount, printed as a double, with the recharge label.
        assertEquals("充值5000.0", row(rv, 0, R.id.tv_pay_money));
        assertEquals("已支付", row(rv, 0, R.id.tv_pay_status));
    }

    /** Member 2's credit records: the seed's one and eleven older ones, two pages of ten. */
    private void twoPagesOfCreditRecords() {
        for (int i = 1; i <= 11; i++) {
            JsonObject t = server.db().find("trades", "kind", "shouXin").deepCopy();
            t.addProperty("addTime", 1700000000000L - i);
            t.addProperty("applyMoney", i);
            server.db().insert("trades", t);
        }
    }

    @Test
    public void creditRecordsPullDownAfterTheLastPageAddsTheNewRecordOnTop() {
        loginAs(2, "13800000002", "123456", "1");
        twoPagesOfCreditRecords();
        SellerBenefitsActivity a = Robolectric.buildActivity(SellerBenefitsActivity.class,
                new Intent().putExtra("flag", 11010)).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // A load-more pull fetches the second page; a further one after the last page only toasts
        // that there is no more.
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.showedToast("已无更多数据"));

        // This record's addTime is later than every other, so a pull-down puts it at the top.
        JsonObject t = server.db().find("trades", "kind", "shouXin").deepCopy();
        t.addProperty("addTime", 1720000000000L);
        t.addProperty("applyMoney", 777);
        server.db().insert("trades", t);
        swipe.setRefreshing(true);
        // Waiting for any change and then asserting 13 makes a wrong count fail here rather than
        // leave the wait running.
        waitUntil(() -> rv.getAdapter().getItemCount() != 12);
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("充值777.0", row(rv, 0, R.id.tv_pay_money));
        // Row 12 is still the oldest copy, so the refresh kept both pages and added one row in
        // front.
        assertEquals("充值11.0", row(rv, 12, R.id.tv_pay_money));
    }

    @Test
    public void creditRecordsFailedPullsStopAndTheNextPullGetsTheNextPage() {
        loginAs(2, "13800000002", "123456", "1");
        twoPagesOfCreditRecords();
        SellerBenefitsActivity a = Robolectric.buildActivity(SellerBenefitsActivity.class,
                new Intent().putExtra("flag", 11010)).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // With the credit endpoint down, a pull-down and then a load-more each fail and each show
        // one toast.
        server.down("app/member/v1_0/goAllShouXin");
        swipe.setRefreshing(true);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        swipe.setLoadingMore(true);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        // After reset the records are seeded again; the next load-more still gets page two, giving
        // 12 rows with the oldest copy last, so the failed pull did not move on a page.
        server.reset();
        twoPagesOfCreditRecords();
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("充值11.0", row(rv, 11, R.id.tv_pay_money));
    }
}
