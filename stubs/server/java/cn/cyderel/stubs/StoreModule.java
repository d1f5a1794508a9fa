// Part of the mall server replacement: store applications, store info, goods publishing.
package cn.cyderel.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StoreModule implements MallServer.Module {

    /** storeStatus: "0" 失败, "1" 开启, "2" 审核中, "3" 审核失败; goods aduitStatus: "0" 未通过, "1" 通过, "2" 审核中; goods status "0" = off sale. */
    private static final String UNDER_AUDIT = "2";

    private static final String[] STORE_FIELDS = {"storeName", "sellerName", "sellerMobile", "sellerEmail", "addressDetail",
            "storeType", "storePro", "companyRegisteredCapital", "organizationCode", "taxRegistrationCertificate",
            "businessLicenceNumber", "businessLicenceAddress", "businessLicenceStart", "businessLicenceEnd", "businessSphere",
            "isSettlementAccount", "bankAccountName", "bankAccountNumber", "bankName", "bankAddress",
            "settlementBankAccountName", "settlementBankAccountNumber", "settlementBankName", "settlementBankAddress"};

    @Override
    public void register(final MallServer s) {
        s.post("app/store/v1_0/addStore", req -> {
            MallServer.Db db = s.db();
            JsonObject member = db.member(req.get("account"));
            for (String name : new String[]{"storeName", "sellerName", "sellerMobile", "storeCitys", "addressDetail"}) {
                req.need(name);
            }
            for (JsonObject st : db.where("stores", "memberId", member.get("id").getAsLong())) {
                if (UNDER_AUDIT.equals(st.get("storeStatus").getAsString())) {
                    throw new MallServer.Fail(400, "您的入驻申请正在审核中，请勿重复提交");
                }
            }
            List<String> pictures = pictures(req.get("fileContent"));
            if (pictures.isEmpty()) {
                throw new MallServer.Fail(400, "请上传营业执照电子版");
            }
            JsonObject store = new JsonObject();
            store.addProperty("memberId", member.get("id").getAsLong());
            for (String name : STORE_FIELDS) {
                if (req.get(name) != null) {
                    store.addProperty(name, req.get(name).trim());
                }
            }
            setCitys(db, store, req.get("storeCitys"));
            store.addProperty("storeStatus", UNDER_AUDIT);
            store.addProperty("longitude", 0.0);
            store.addProperty("latitude", 0.0);
            store.addProperty("storeBanner", "");
            store.addProperty("storeDescription", "");
            JsonArray licence = new JsonArray();
            for (String p : pictures) {
                licence.add(save(s, p));
            }
            store.add("licenceImgs", licence);
            db.insert("stores", store);
            return MallServer.ok("提交成功，请等待审核", null);
        });

        s.post("app/store/v1_0/myStore", req -> {
            JsonObject st = myStore(s.db(), req.get("account"));
            MallServer.Db db = s.db();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", st.get("id").getAsLong());
            r.put("storeName", text(st, "storeName"));
            r.put("storeBanner", image(s, text(st, "storeBanner")));
            r.put("storeDescription", text(st, "storeDescription"));
            r.put("sellerMobile", text(st, "sellerMobile"));
            r.put("storeStatus", text(st, "storeStatus"));
            r.put("addressDetail", text(st, "addressDetail"));
            r.put("provinceId", named("province", db.find("areas", "id", text(st, "provinceId"))));
            r.put("cityId", named("city", db.find("areas", "id", text(st, "cityId"))));
            r.put("areaId", named("area", db.find("areas", "id", text(st, "areaId"))));
            return MallServer.ok(r);
        });

        s.post("app/store/v1_0/updateBanner", req -> {
            JsonObject st = storeById(s.db(), req.get("storeId"));
            List<String> pictures = pictures(req.get("fileContent"));
            if (pictures.isEmpty()) {
                throw new MallServer.Fail(400, "请选择封面图片");
            }
            st.addProperty("storeBanner", save(s, pictures.get(0)));
            return MallServer.ok("封面更换成功", null);
        });

        s.post("app/store/v1_0/updateIntro", req -> {
            JsonObject st = storeById(s.db(), req.get("storeId"));
            st.addProperty("storeDescription", req.get("description") == null ? "" : req.get("description").trim());
            return MallServer.ok("保存成功", null);
        });

        s.post("app/store/v1_0/updateAddressInfo", req -> {
            JsonObject st = storeById(s.db(), req.get("storeId"));
            String mobile = req.need("sellerMobile");
            if (!mobile.matches("^1[3-9]\\d{9}$")) {
                throw new MallServer.Fail(400, "请输入正确的手机号码");
            }
            String detail = req.get("addressDetail") == null ? "" : req.get("addressDetail").trim();
            if (detail.isEmpty()) {
                throw new MallServer.Fail(400, "请输入详细地址");
            }
            setCitys(s.db(), st, req.need("cityValue"));
            st.addProperty("sellerMobile", mobile);
            st.addProperty("addressDetail", detail);
            return MallServer.ok("修改成功", null);
        });

        s.post("app/product/v1_0/myStorePro", req -> {
            JsonObject st = myStore(s.db(), req.get("account"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject g : s.db().where("goods", "storeId", st.get("id").getAsLong())) {
                if ("0".equals(text(g, "status"))) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", g.get("id").getAsLong());
                r.put("name", text(g, "name"));
                r.put("notice", text(g, "notice"));
                r.put("indate", text(g, "indate"));
                // The app reads prices and score as whole numbers.
                r.put("price", Math.round(g.get("price").getAsDouble()));
                r.put("marketPrice", Math.round(g.get("marketPrice").getAsDouble()));
                r.put("salesNum", g.get("salesNum").getAsLong());
                r.put("score", Math.round(g.get("score").getAsDouble()));
                r.put("aduitStatus", text(g, "aduitStatus"));
                r.put("imgUrl", image(s, text(g, "imgUrl")));
                list.add(r);
            }
            return MallServer.ok(list);
        });

        s.post("app/product/v1_0/delStorePro", req -> {
            JsonObject st = myStore(s.db(), req.get("account"));
            List<JsonObject> goods = new ArrayList<>();
            for (String id : req.need("id").split(",")) {
                goods.add(ownGoods(s.db(), st, id.trim()));
            }
            for (JsonObject g : goods) {
                g.addProperty("status", "0");
            }
            return MallServer.ok("下架成功", null);
        });

        s.post("app/product/v1_0/toUpdate", req -> {
            MallServer.Db db = s.db();
            JsonObject g = ownGoods(db, myStore(db, req.get("account")), req.need("id"));
            JsonObject column = db.find("columns", "id", text(g, "columnId"));
            Map<String, Object> columnId = new LinkedHashMap<>();
            columnId.put("id", column.get("id").getAsLong());
            columnId.put("names", text(column, "names"));
            columnId.put("father", column.get("father").getAsLong());
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("columnId", columnId);
            List<Map<String, Object>> columns = new ArrayList<>();
            for (JsonObject c : firstColumns(db)) {
                columns.add(one("colunm", column(c)));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("product", product);
            r.put("column", columns);
            return MallServer.ok(r);
        });

        s.post("app/product/v1_0/toAdd", req -> {
            MallServer.Db db = s.db();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : firstColumns(db)) {
                Map<String, Object> r = one("colunm", column(c));
                r.put("subColunm", subColumns(db, c.get("id").getAsLong()));
                list.add(r);
            }
            return MallServer.ok(list);
        });

        s.post("app/product/v1_0/subColumn", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : firstColumns(s.db())) {
                list.addAll(subColumns(s.db(), c.get("id").getAsLong()));
            }
            return MallServer.ok(list);
        });

        s.post("app/product/v1_0/addProduct", req -> {
            MallServer.Db db = s.db();
            JsonObject st = myStore(db, req.get("account"));
            JsonObject g = new JsonObject();
            g.addProperty("storeId", st.get("id").getAsLong());
            fillGoods(db, g, req);
            List<String> pictures = pictures(req.get("fileContent"));
            if (pictures.isEmpty()) {
                throw new MallServer.Fail(400, "请选择商品图片");
            }
            String img = save(s, pictures.get(0));
            g.addProperty("imgUrl", img);
            g.addProperty("imgUrl1", img);
            g.addProperty("score", 0.0);
            g.addProperty("salesNum", 0);
            g.addProperty("addTime", System.currentTimeMillis());
            g.addProperty("status", "1");
            db.insert("goods", g);
            return MallServer.ok("发布成功，请等待审核", null);
        });

        s.post("app/product/v1_0/updatePro", req -> {
            MallServer.Db db = s.db();
            JsonObject g = ownGoods(db, myStore(db, req.get("account")), req.need("id"));
            JsonObject changed = g.deepCopy();
            fillGoods(db, changed, req);
            List<String> pictures = pictures(req.get("fileContent"));
            if (!pictures.isEmpty()) {
                String img = save(s, pictures.get(0));
                changed.addProperty("imgUrl", img);
                changed.addProperty("imgUrl1", img);
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                g.add(e.getKey(), e.getValue());
            }
            return MallServer.ok("修改成功，请等待审核", null);
        });
    }

    /** The goods fields of the publish/edit form, checked; an edit goes back to audit. */
    private static void fillGoods(MallServer.Db db, JsonObject g, MallServer.Request req) {
        String name = req.need("name");
        double price = number(req, "price");
        double marketPrice = number(req, "marketPrice");
        JsonObject column = db.find("columns", "id", req.need("columnId"));
        if (column == null || column.get("father").getAsLong() == 0 || !"index".equals(text(column, "kind"))) {
            throw new MallServer.Fail(400, "请选择二级分类");
        }
        g.addProperty("name", name);
        g.addProperty("description", name);
        g.addProperty("content", name);
        g.addProperty("notice", req.need("notice"));
        g.addProperty("indate", req.need("indate"));
        g.addProperty("price", price);
        g.addProperty("marketPrice", marketPrice);
        g.addProperty("columnId", column.get("id").getAsLong());
        g.addProperty("aduitStatus", UNDER_AUDIT);
    }

    private static double number(MallServer.Request req, String name) {
        double v = req.doubleOf(name, -1);
        if (v <= 0) {
            throw new MallServer.Fail(400, "请输入正确的价格");
        }
        return v;
    }

    /** The member's store (the first one, as the dashboard shows it). */
    private static JsonObject myStore(MallServer.Db db, String account) {
        JsonObject member = db.member(account);
        List<JsonObject> stores = db.where("stores", "memberId", member.get("id").getAsLong());
        if (stores.isEmpty()) {
            throw new MallServer.Fail(400, "您还没有店铺，请先申请入驻");
        }
        return stores.get(0);
    }

    private static JsonObject storeById(MallServer.Db db, String storeId) {
        JsonObject st = storeId == null ? null : db.find("stores", "id", storeId.trim());
        if (st == null) {
            throw new MallServer.Fail(400, "店铺不存在");
        }
        return st;
    }

    private static JsonObject ownGoods(MallServer.Db db, JsonObject store, String id) {
        JsonObject g = db.find("goods", "id", id);
        if (g == null || g.get("storeId").getAsLong() != store.get("id").getAsLong() || "0".equals(text(g, "status"))) {
            throw new MallServer.Fail(400, "商品不存在");
        }
        return g;
    }

    /** "prov" or "prov,city,area" (the area codes the area lists hand out) onto the store, as area row ids. */
    private static void setCitys(MallServer.Db db, JsonObject store, String citys) {
        String[] codes = citys.split(",");
        String[] fields = {"provinceId", "cityId", "areaId"};
        if (codes.length != 1 && codes.length != 3) {
            throw new MallServer.Fail(400, "请选择省份城市");
        }
        String father = "0";
        for (int i = 0; i < 3; i++) {
            if (i >= codes.length) {
                store.add(fields[i], null);
                continue;
            }
            JsonObject area = db.find("areas", "code", codes[i].trim());
            if (area == null || area.get("type").getAsInt() != i + 1 || !text(area, "fatherId").equals(father)) {
                throw new MallServer.Fail(400, "请选择省份城市");
            }
            father = text(area, "id");
            store.addProperty(fields[i], area.get("id").getAsLong());
        }
    }

    /** The pictures of a "fileContent" field: Base64 texts joined by ",", the first one may follow "base,". */
    private static List<String> pictures(String fileContent) {
        List<String> out = new ArrayList<>();
        if (fileContent == null) {
            return out;
        }
        for (String part : fileContent.split(",")) {
            if (!part.trim().isEmpty() && !"base".equals(part.trim())) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** Keeps one uploaded picture (Base64 text) and returns the path it is served at. */
    private static String save(MallServer s, String base64) {
        try {
            return s.db().saveFile("jpg", Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw new MallServer.Fail(400, "图片格式不正确");
        }
    }

    private static List<JsonObject> firstColumns(MallServer.Db db) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("columns", "father", 0)) {
            if ("index".equals(text(c, "kind"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> subColumns(MallServer.Db db, long father) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : db.where("columns", "father", father)) {
            out.add(column(c));
        }
        return out;
    }

    private static Map<String, Object> column(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id").getAsLong());
        m.put("names", text(c, "names"));
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** {key: area name} ("" when the store has no such level): the app reads all three levels. */
    private static Map<String, Object> named(String key, JsonObject area) {
        return one(key, area == null ? "" : text(area, "name"));
    }

    private static String image(MallServer s, String path) {
        return path.isEmpty() ? "" : s.url(path);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
