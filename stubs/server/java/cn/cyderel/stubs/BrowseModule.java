// Part of the mall server replacement: category pages, goods search, nearby tab.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class BrowseModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
        // A top-level column's second-level columns and its banner (the ads whose place is the column id).
        s.post("app/index/v1_0/o2o/subColumn/{}", req -> {
            JsonObject column = s.db().find("columns", "id", req.pathArg);
            if (column == null) {
                throw new MallServer.Fail(400, "栏目不存在");
            }
            long id = column.get("id").getAsLong();
            List<JsonObject> subColumns = new ArrayList<>();
            for (JsonObject c : s.db().where("columns", "father", id)) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", c.get("id").getAsLong());
                sub.addProperty("names", c.get("names").getAsString());
                sub.addProperty("pic2", s.url(c.get("pic2").getAsString()));
                sub.addProperty("linkUrl", c.get("linkUrl").getAsString());
                subColumns.add(sub);
            }
            List<JsonObject> subAds = new ArrayList<>();
            for (JsonObject a : s.db().where("ads", "place", id)) {
                JsonObject ad = new JsonObject();
                ad.addProperty("id", a.get("id").getAsLong());
                ad.addProperty("photo", s.url(a.get("photo").getAsString()));
                ad.addProperty("address", s.url(a.get("address").getAsString()));
                subAds.add(ad);
            }
            JsonObject result = new JsonObject();
            result.addProperty("columnId", id);
            result.add("subColumns", MallServer.GSON.toJsonTree(subColumns));
            result.add("subAds", MallServer.GSON.toJsonTree(subAds));
            return MallServer.ok(result);
        });

        // The goods on sale of a column (columnType "1": a category or sub-category; "2": a nearby column or
        // sub-column; columnId 0 = all) whose name, description or store name holds likeValue, sorted by orderType
        // ("1" nearest store to longitude/latitude, "2" most sold, "3" highest price, "4" newest), paged.
        s.post("app/product/v1_0/o2o/products", req -> {
            double lng = req.doubleOf("longitude", 0);
            double lat = req.doubleOf("latitude", 0);
            long columnId = req.intOf("columnId", 0);
            String field = "2".equals(req.get("columnType")) ? "nearColumnId" : "columnId";
            String likeValue = req.get("likeValue") == null ? "" : req.get("likeValue").trim();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : s.db().table("goods")) {
                JsonObject store = s.db().find("stores", "id", g.get("storeId").getAsLong());
                if (store == null || !"1".equals(g.get("aduitStatus").getAsString()) || !"1".equals(g.get("status").getAsString())
                        || columnId != 0 && !inColumn(s, g, field, columnId)) {
                    continue;
                }
                JsonObject m = HomeModule.goodsModel(s, g, store, lng, lat);
                if (m.get("name").getAsString().contains(likeValue) || m.get("description").getAsString().contains(likeValue)
                        || m.get("storeName").getAsString().contains(likeValue)) {
                    m.add("addTime", g.get("addTime"));
                    goods.add(m);
                }
            }
            Comparator<JsonObject> order;
            switch (String.valueOf(req.get("orderType"))) {
                case "1":
                    order = Comparator.comparingDouble(g -> g.get("distance").getAsDouble());
                    break;
                case "2":
                    order = Comparator.comparingInt((JsonObject g) -> g.get("salesNum").getAsInt()).reversed();
                    break;
                case "3":
                    order = Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed();
                    break;
                case "4":
                    order = Comparator.comparingLong((JsonObject g) -> g.get("addTime").getAsLong()).reversed();
                    break;
                default:
                    order = (a, b) -> 0;
            }
            goods.sort(order.thenComparingLong(g -> g.get("id").getAsLong()));
            for (JsonObject g : goods) {
                g.remove("addTime");
            }
            return MallServer.ok(MallServer.page(goods, req.intOf("pageNo", 1), req.intOf("pageSize", 10)));
        });

        // The search history of member `memberId`, newest first (empty for 0 = not logged in).
        s.post("app/index/v1_0/o2o/search", req -> {
            List<JsonObject> history = s.db().where("searchHistory", "memberId", req.intOf("memberId", 0));
            List<JsonObject> result = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject k = new JsonObject();
                k.addProperty("keyWord", history.get(i).get("keyWord").getAsString());
                result.add(k);
            }
            return MallServer.ok(result);
        });

        // Adds keyword likeValue to the history of member `account`; a keyword already there moves to the front.
        s.post("app/index/v1_0/o2o/addSearch", req -> {
            long memberId = s.db().member(req.get("account")).get("id").getAsLong();
            String keyWord = req.need("likeValue");
            for (JsonObject h : s.db().where("searchHistory", "memberId", memberId)) {
                if (keyWord.equals(h.get("keyWord").getAsString())) {
                    s.db().delete("searchHistory", h);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("memberId", memberId);
            h.addProperty("keyWord", keyWord);
            s.db().insert("searchHistory", h);
            return MallServer.ok("添加成功", null);
        });

        // The nearby tab: the top-level "near" columns, each with its sub-columns.
        s.post("app/index/v1_0/near", req -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject c : s.db().where("columns", "kind", "near")) {
                if (c.get("father").getAsLong() != 0) {
                    continue;
                }
                List<JsonObject> subColumn = new ArrayList<>();
                for (JsonObject sub : s.db().where("columns", "father", c.get("id").getAsLong())) {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", sub.get("id").getAsLong());
                    n.addProperty("names", sub.get("names").getAsString());
                    subColumn.add(n);
                }
                JsonObject near = new JsonObject();
                near.addProperty("columnName", c.get("names").getAsString());
                near.add("subColumn", MallServer.GSON.toJsonTree(subColumn));
                result.add(near);
            }
            return MallServer.ok(result);
        });
    }

    /** Whether the goods' column (field columnId or nearColumnId) is the column or one of its sub-columns. */
    private static boolean inColumn(MallServer s, JsonObject g, String field, long columnId) {
        if (!g.has(field)) {
            return false;
        }
        long own = g.get(field).getAsLong();
        if (own == columnId) {
            return true;
        }
        JsonObject column = s.db().find("columns", "id", own);
        return column != null && column.get("father").getAsLong() == columnId;
    }
}
