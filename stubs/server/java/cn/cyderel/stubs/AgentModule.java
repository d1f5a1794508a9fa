// Part of the mall server replacement: agent dashboard, stores under an agent, agent income.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An agent's stores are the stores of the members it recommended (members.superId, stores.memberId); their sales are
 * the paid sale entries (trades of kind "benefit") of those stores. The agent earns a share of them: settled income is
 * in its "agent" trades, the rest is pending.
 */
class AgentModule implements MallServer.Module {

    static final double AGENT_RATE = 0.1;

    @Override
    public void register(MallServer s) {
        s.post("app/trade/v1_0/agent", req -> {
            JsonObject agent = s.db().member(req.get("account"));
            List<JsonObject> sales = sales(s.db(), stores(s.db(), agent));
            double pending = 0;
            for (JsonObject t : sales) {
                if (!t.get("settled").getAsBoolean()) {
                    pending += t.get("benefitMoney").getAsDouble() * AGENT_RATE;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("agentTotalMoney", WalletModule.sum(WalletModule.trades(s.db(), WalletModule.id(agent), "agent"), "tradeMoney"));
            r.put("agentMoney", WalletModule.round(pending));
            r.put("noStoreTotalBenefit", WalletModule.sum(WalletModule.onDay(sales, 0), "benefitMoney"));
            r.put("storeTotalBenefit", WalletModule.sum(sales, "benefitMoney"));
            return MallServer.ok(r);
        });

        s.post("app/trade/v1_0/findNextAgent", req -> {
            List<JsonObject> stores = stores(s.db(), s.db().member(req.get("account")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject store : MallServer.page(stores, req.intOf("pageNo", 1), req.intOf("pageSize", 10))) {
                List<JsonObject> one = new ArrayList<>();
                one.add(store);
                List<JsonObject> sales = sales(s.db(), one);
                Map<String, Object> r = WalletModule.fields(store, "id", "storeName", "sellerName", "sellerMobile");
                r.put("storeSaleTotalMoney", WalletModule.sum(sales, "benefitMoney"));
                r.put("storeMonthSaleTotalMoney", WalletModule.sum(thisMonth(sales), "benefitMoney"));
                rows.add(r);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalCount", stores.size());
            r.put("agentType", "个代");
            r.put("agentList", rows);
            return MallServer.ok(r);
        });

        s.post("app/trade/v1_0/agentHistory", req -> {
            long id = WalletModule.id(s.db().member(req.get("account")));
            List<JsonObject> all = WalletModule.newestFirst(WalletModule.trades(s.db(), id, "agent"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalCount", all.size());
            r.put("resultList", WalletModule.list(MallServer.page(all, req.intOf("pageNo", 1), req.intOf("pageSize", 10)), "addTime", "tradeMoney"));
            return MallServer.ok(r);
        });
    }

    /** The stores of the members whose recommender is the agent, oldest first. */
    private static List<JsonObject> stores(MallServer.Db db, JsonObject agent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("members", "superId", WalletModule.id(agent))) {
            out.addAll(db.where("stores", "memberId", WalletModule.id(m)));
        }
        out.sort(Comparator.comparingLong(WalletModule::id));
        return out;
    }

    /** The paid sale entries of these stores. */
    private static List<JsonObject> sales(MallServer.Db db, List<JsonObject> stores) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject store : stores) {
            for (JsonObject t : WalletModule.paid(db.where("trades", "kind", "benefit"))) {
                if (t.get("storeId").getAsLong() == WalletModule.id(store)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> thisMonth(List<JsonObject> rows) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            if (t.get("addTime").getAsLong() >= c.getTimeInMillis()) {
                out.add(t);
            }
        }
        return out;
    }
}
