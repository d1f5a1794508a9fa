package cn.cyderel.ui.main.myself.addmodule;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;

/**
 * Tests the agent's list of stores under them and the agent's income history. Both are shown in
 * the activity's mXRecyclerView and loaded from the test server. row reads one cell by building
 * and binding a view holder for a position, without waiting for the list to lay that row out.
 */
public class AgentTest extends AppTestCase {

    private static String row(RecyclerView rv, int position, int viewId) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void storesUnderMePageWithLoadMore() {
        // Nine more stores for member 2 make twelve in all, which the count tile shows. The first
        // page holds ten, and scrolling to the end loads the last two.
        for (int i = 0; i < 9; i++) {
            JsonObject store = new JsonObject();
            store.addProperty("memberId", 2);
            store.addProperty("storeName", "分店" + i);
            store.addProperty("sellerName", "李四");
            store.addProperty("sellerMobile", "13800000002");
            server.db().insert("stores", store);
        }
        loginAs(1, "13800000001", "123456", "0");
        PersonalAgentActivity a = Robolectric.buildActivity(PersonalAgentActivity.class).setup().get();
        RecyclerView rv = a.mXRecyclerView;
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("12", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("好味小馆", row(rv, 0, R.id.tv_name));
        assertEquals("300.0", row(rv, 0, R.id.tv_all_income));

        // Scrolling far past the end triggers the list's load-more.
        rv.scrollBy(0, 100000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("分店8", row(rv, 11, R.id.tv_name));
    }

    @Test
    public void incomeHistoryListsTheServersRows() {
        loginAs(1, "13800000001", "123456", "0");
        AgentHistoryActivity a = Robolectric.buildActivity(AgentHistoryActivity.class).setup().get();
        waitUntil(() -> a.mXRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("15.0", row(a.mXRecyclerView, 0, R.id.tv_money));
        assertEquals("2024-04-30", row(a.mXRecyclerView, 1, R.id.tv_time));
    }

    @Test
    public void anAgentWithNoIncomeSeesAnEmptyList() {
        loginAs(3, "13800000003", "123456", "1");
        AgentHistoryActivity a = Robolectric.buildActivity(AgentHistoryActivity.class).setup().get();
        // Member 3 has no income, so the item count stays at 0 and cannot show that the server
        // answered. An adapter observer records that onChanged fired after the refresh.
        boolean[] answered = new boolean[1];
        a.mXRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        a.mXRecyclerView.refresh();
        waitUntil(() -> answered[0]);
        assertEquals(0, a.mXRecyclerView.getAdapter().getItemCount());
    }
}
