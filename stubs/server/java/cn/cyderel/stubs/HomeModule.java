// Part of the mall server replacement: home tab categories, banners, goods near the user.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
        // The home tab's category grid (top-level index columns) and its banner (ads of place 0).
        s.post("app/index/v1_0/o2o", req -> {
            MallServer.Db db = s.db();
            List<JsonObject> columns = new ArrayList<>();
            for (JsonObject c : db.where("columns", "kind", "index")) {
                if (c.get("father").getAsLong() == 0) {
                    JsonObject col = new JsonObject();
                    col.addProperty("id", c.get("id").getAsInt());
                    col.addProperty("names", c.get("names").getAsString());
                    col.addProperty("pic2", s.url(c.get("pic2").getAsString()));
                    col.addProperty("linkUrl", c.get("linkUrl").getAsString());
                    columns.add(col);
                }
            }
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject a : db.where("ads", "place", 0)) {
                JsonObject ad = new JsonObject();
                ad.addProperty("id", a.get("id").getAsLong());
                ad.addProperty("photo", s.url(a.get("photo").getAsString()));
                ad.addProperty("address", s.url(a.get("address").getAsString()));
                ads.add(ad);
            }
            JsonObject result = new JsonObject();
            result.add("indexColumn", MallServer.GSON.toJsonTree(columns));
            result.add("indexAd", MallServer.GSON.toJsonTree(ads));
            return MallServer.ok(result);
        });

        // "Guess you like": the goods on sale, nearest store first from longitude/latitude, paged by pageNo/pageSize.
        s.post("app/index/v1_0/o2o/like", req -> {
            double lng = req.doubleOf("longitude", 0);
            double lat = req.doubleOf("latitude", 0);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : s.db().table("goods")) {
                JsonObject store = s.db().find("stores", "id", g.get("storeId").getAsLong());
                if (store != null && "1".equals(g.get("aduitStatus").getAsString()) && "1".equals(g.get("status").getAsString())) {
                    goods.add(goodsModel(s, g, store, lng, lat));
                }
            }
            goods.sort(Comparator.<JsonObject>comparingDouble(g -> g.get("distance").getAsDouble())
                    .thenComparingLong(g -> g.get("id").getAsLong()));
            return MallServer.ok(MallServer.page(goods, req.intOf("pageNo", 1), req.intOf("pageSize", 10)));
        });
    }

    /** A goods row as the app's GoodsModel reads it, with its store and the distance (metres) from lng/lat. */
    static JsonObject goodsModel(MallServer s, JsonObject g, JsonObject store, double lng, double lat) {
        JsonObject m = new JsonObject();
        for (String f : new String[]{"id", "storeId", "name", "price", "marketPrice", "indate", "content", "description", "score", "salesNum"}) {
            m.add(f, g.get(f));
        }
        m.addProperty("imgUrl", s.url(g.get("imgUrl").getAsString()));
        m.addProperty("imgUrl1", s.url(g.get("imgUrl1").getAsString()));
        m.addProperty("storeName", store.get("storeName").getAsString());
        m.addProperty("storeAddress", store.get("addressDetail").getAsString());
        m.addProperty("storeMobile", store.get("sellerMobile").getAsString());
        m.addProperty("distance", Math.round(distance(lng, lat, store.get("longitude").getAsDouble(), store.get("latitude").getAsDouble())));
        return m;
    }

    /** Great-circle distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
