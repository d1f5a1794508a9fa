// Part of the mall server replacement: goods details, store goods, favourites.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GoodsModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
        // One goods on sale with its store, the distance from longitude/latitude and its comments (newest first).
        // The request names no member, so isCollect is always "0".
        s.post("app/product/v1_0/o2o/productDetail/{}", req -> {
            JsonObject g = onSale(s, s.db().find("goods", "id", req.pathArg));
            if (g == null) {
                throw new MallServer.Fail(400, "商品不存在或已下架");
            }
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : s.db().where("comments", "goodsId", g.get("id").getAsLong())) {
                JsonObject m = s.db().find("members", "id", c.get("memberId").getAsLong());
                JsonObject row = new JsonObject();
                row.addProperty("imgHeadUrl", m == null ? "" : s.url(m.get("imgHeadUrl").getAsString()));
                row.addProperty("nickName", m == null ? "" : m.get("nickName").getAsString());
                row.add("comTime", c.get("comTime"));
                row.add("comScore", c.get("comScore"));
                row.add("content", c.get("content"));
                comments.add(row);
            }
            comments.sort(Comparator.comparing((JsonObject c) -> c.get("comTime").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.add("product", goodsModel(s, g, req.doubleOf("longitude", 0), req.doubleOf("latitude", 0)));
            result.addProperty("isCollect", "0");
            result.addProperty("comCount", comments.size());
            result.add("comment", MallServer.GSON.toJsonTree(comments));
            return MallServer.ok(result);
        });

        // The goods on sale of store `id`, best selling first, paged by pageNo/pageSize (no location: distance 0).
        s.post("app/product/v1_0/o2o/hotProduct", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : s.db().where("goods", "storeId", req.need("id"))) {
                if (onSale(s, g) != null) {
                    goods.add(g);
                }
            }
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("salesNum").getAsInt()).reversed()
                    .thenComparingLong(g -> g.get("id").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : MallServer.page(goods, req.intOf("pageNo", 1), req.intOf("pageSize", 10))) {
                out.add(goodsModel(s, g, Double.NaN, Double.NaN));
            }
            return MallServer.ok(out);
        });

        // Adds goods (collectType "2") or a store ("1") `id` to the favourites of member `account`, once.
        s.post("app/member/v1_0/addMyCollect", req -> {
            JsonObject m = s.db().member(req.get("account"));
            String type = req.need("collectType");
            String targetId = req.need("id");
            if ("2".equals(type) ? onSale(s, s.db().find("goods", "id", targetId)) == null
                    : !"1".equals(type) || s.db().find("stores", "id", targetId) == null) {
                throw new MallServer.Fail(400, "收藏失败，请稍后再试");
            }
            for (JsonObject c : s.db().where("collects", "memberId", m.get("id").getAsLong())) {
                if (type.equals(c.get("collectType").getAsString()) && targetId.equals(c.get("targetId").getAsString())) {
                    return MallServer.ok("已收藏", null);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("memberId", m.get("id").getAsLong());
            c.addProperty("collectType", type);
            c.addProperty("targetId", Long.parseLong(targetId));
            c.addProperty("addTime", System.currentTimeMillis());
            s.db().insert("collects", c);
            return MallServer.ok("收藏成功", null);
        });
    }

    /** The goods row if it is approved, on sale and its store exists; else null. */
    static JsonObject onSale(MallServer s, JsonObject g) {
        if (g == null || !"1".equals(g.get("aduitStatus").getAsString()) || !"1".equals(g.get("status").getAsString())
                || s.db().find("stores", "id", g.get("storeId").getAsLong()) == null) {
            return null;
        }
        return g;
    }

    /** A goods row as the app's GoodsModel reads it, with its store and the distance in metres (0 with no location). */
    private static JsonObject goodsModel(MallServer s, JsonObject g, double lng, double lat) {
        JsonObject store = s.db().find("stores", "id", g.get("storeId").getAsLong());
        JsonObject m = new JsonObject();
        for (String f : new String[]{"id", "storeId", "name", "price", "marketPrice", "indate", "content", "description", "score", "salesNum"}) {
            m.add(f, g.get(f));
        }
        m.addProperty("imgUrl", s.url(g.get("imgUrl").getAsString()));
        m.addProperty("imgUrl1", s.url(g.get("imgUrl1").getAsString()));
        m.addProperty("storeName", store.get("storeName").getAsString());
        m.addProperty("storeAddress", store.get("addressDetail").getAsString());
        m.addProperty("storeMobile", store.get("sellerMobile").getAsString());
        m.addProperty("distance", Double.isNaN(lng) ? 0
                : Math.round(distance(lng, lat, store.get("longitude").getAsDouble(), store.get("latitude").getAsDouble())));
        return m;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
