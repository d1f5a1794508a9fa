// Part of the mall server replacement: profile, real-name, QR, addresses, favourites list, rule pages.
package cn.cyderel.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class MemberModule implements MallServer.Module {

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /** The rule pages: path below app/rule/v1_0/ → page in data/static. */
    private static final String[][] RULES = {
            {"consumption", "static/rule_consumption.html"},
            {"service", "static/rule_service.html"},
            {"download", "static/rule_download.html"},
            {"aboutGjf", "static/rule_about.html"},
            {"agent", "static/rule_agent.html"},
            {"memService", "static/rule_user.html"},
    };

    @Override
    public void register(MallServer s) {
        s.post("app/member/v1_0/update", req -> {
            JsonObject m = s.db().member(req.get("account"));
            if (!m.get("id").getAsString().equals(req.get("id"))) {
                throw new MallServer.Fail(400, "用户信息不符");
            }
            m.addProperty("nickName", req.need("nickName"));
            m.addProperty("remark", req.get("remark") == null ? "" : req.get("remark"));
            String content = req.get("fileContent");
            if (content != null && content.startsWith("base,")) {
                byte[] img = Base64.getMimeDecoder().decode(content.substring(5));
                if (img.length == 0) {
                    throw new MallServer.Fail(400, "头像图片为空");
                }
                String name = req.get("fileName");
                String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
                m.addProperty("imgHeadUrl", s.db().saveFile(ext, img));
            }
            return MallServer.ok("保存成功", null);
        });

        s.post("app/member/v1_0/realNameByAly", req -> {
            JsonObject m = s.db().member(req.get("account"));
            String name = req.need("idCardName");
            String idCardNo = req.need("idCardNo").toUpperCase();
            if (!isIdCardNo(idCardNo)) {
                throw new MallServer.Fail(400, "身份证号码有误");
            }
            m.addProperty("realName", name);
            m.addProperty("idCardNo", idCardNo);
            m.addProperty("isRealName", "1");
            return MallServer.ok("认证成功", null);
        });

        s.post("app/member/v1_0/myQr", req -> {
            JsonObject m = s.db().member(req.get("account"));
            if (!m.has("imgAppQrUrl")) {
                // The promotion code: the download page with this member's invite code (the mobile).
                String invite = s.url("static/rule_download.html") + "?invite=" + m.get("mobile").getAsString();
                m.addProperty("imgAppQrUrl", s.db().saveFile("png", qrPng(invite)));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("imgAppQrUrl", s.url(m.get("imgAppQrUrl").getAsString()));
            r.put("imgHeadUrl", s.url(m.get("imgHeadUrl").getAsString()));
            return MallServer.ok(r);
        });

        s.post("app/member/v1_0/getMemberLowerLevel", req -> {
            String superId = req.need("superId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject m : MallServer.page(s.db().where("members", "superId", superId),
                    req.intOf("pageNo", 1), req.intOf("pageSize", 10))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", m.get("id").getAsLong());
                r.put("nickName", m.get("nickName").getAsString());
                r.put("imgHeadUrl", s.url(m.get("imgHeadUrl").getAsString()));
                r.put("mobile", m.get("mobile").getAsString());
                out.add(r);
            }
            return MallServer.ok(out);
        });

        s.post("app/member/v1_0/myCollect", req -> {
            JsonObject m = s.db().member(req.get("account"));
            String type = req.need("collectType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.db().where("collects", "memberId", m.get("id").getAsString())) {
                if (type.equals(c.get("collectType").getAsString())) {
                    rows.add(c);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("addTime").getAsLong()).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : MallServer.page(rows, req.intOf("pageNo", 1), req.intOf("pageSize", 10))) {
                Map<String, Object> r = new LinkedHashMap<>();
                JsonObject store;
                if ("1".equals(type)) {
                    store = s.db().find("stores", "id", c.get("targetId").getAsString());
                    // The app opens a row's id as a goods page: a shop's row carries its first goods on sale (0 with none).
                    r.put("id", s.db().where("goods", "storeId", store.get("id").getAsLong()).stream()
                            .filter(g -> GoodsModule.onSale(s, g) != null).mapToLong(g -> g.get("id").getAsLong()).min().orElse(0));
                    r.put("img", s.url(store.get("storeBanner").getAsString()));
                    r.put("goodName", "");
                } else {
                    JsonObject goods = s.db().find("goods", "id", c.get("targetId").getAsString());
                    store = s.db().find("stores", "id", goods.get("storeId").getAsString());
                    r.put("id", goods.get("id").getAsLong());
                    r.put("img", s.url(goods.get("imgUrl").getAsString()));
                    r.put("goodName", goods.get("name").getAsString());
                }
                r.put("storeName", store.get("storeName").getAsString());
                r.put("addTime", c.get("addTime").getAsLong());
                r.put("colId", c.get("id").getAsLong());
                out.add(r);
            }
            return MallServer.ok(out);
        });

        s.post("app/member/v1_0/delectMyCollect", req -> {
            JsonObject c = s.db().find("collects", "id", req.need("colId"));
            if (c == null) {
                throw new MallServer.Fail(400, "收藏不存在");
            }
            s.db().delete("collects", c);
            return MallServer.ok("取消收藏成功", null);
        });

        s.post("app/address/v1_0/getAreaByType", req -> {
            String type = req.need("addressType");
            List<JsonObject> rows;
            if ("1".equals(type)) {
                rows = s.db().where("areas", "type", 1);
            } else {
                // fatherId is the father's provinceId / cityId (its code), not its row id.
                JsonObject father = s.db().find("areas", "code", req.need("fatherId"));
                rows = father == null ? new ArrayList<>() : s.db().where("areas", "fatherId", father.get("id").getAsString());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject a : rows) {
                if (!type.equals(a.get("type").getAsString())) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", a.get("id").getAsInt());
                r.put("1".equals(type) ? "provinceId" : "cityId", a.get("code").getAsInt());
                r.put("1".equals(type) ? "province" : "city", a.get("name").getAsString());
                out.add(r);
            }
            return MallServer.ok(out);
        });

        s.post("app/address/v1_0/getMyAddress", req -> {
            JsonObject m = s.db().member(req.get("account"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject a : s.db().where("addresses", "memberId", m.get("id").getAsString())) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", a.get("id").getAsLong());
                r.put("consigneeName", a.get("consigneeName").getAsString());
                r.put("mobile", a.get("mobile").getAsString());
                r.put("isDefault", a.get("isDefault").getAsString());
                r.put("addressDetail", a.get("addressDetail").getAsString());
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("mobile", m.get("mobile").getAsString());
                r.put("memberId", member);
                r.put("proviceId", area(s.db(), a.get("proviceId"), "province"));
                r.put("cityId", area(s.db(), a.get("cityId"), "city"));
                r.put("areaId", area(s.db(), a.get("areaId"), "area"));
                out.add(r);
            }
            return MallServer.ok(out);
        });

        s.post("app/address/v1_0/default", req -> {
            JsonObject a = myAddress(s.db(), req.need("id"), req.get("account"));
            for (JsonObject other : s.db().where("addresses", "memberId", a.get("memberId").getAsString())) {
                other.addProperty("isDefault", other == a ? "1" : "0");
            }
            return MallServer.ok("设置成功", null);
        });

        s.post("app/address/v1_0/delAdress", req -> {
            s.db().delete("addresses", myAddress(s.db(), req.need("id"), req.get("account")));
            return MallServer.ok("删除成功", null);
        });

        s.post("app/address/v1_0/newsAddress", req -> {
            JsonObject m = s.db().member(req.get("account"));
            JsonObject a = new JsonObject();
            a.addProperty("memberId", m.get("id").getAsLong());
            fillAddress(s.db(), a, req);
            a.addProperty("isDefault", s.db().where("addresses", "memberId", m.get("id").getAsString()).isEmpty() ? "1" : "0");
            s.db().insert("addresses", a);
            return MallServer.ok("添加成功", null);
        });

        s.post("app/address/v1_0/updateAddress", req -> {
            fillAddress(s.db(), myAddress(s.db(), req.need("id"), req.get("account")), req);
            return MallServer.ok("修改成功", null);
        });

        for (String[] rule : RULES) {
            s.post("app/rule/v1_0/" + rule[0], req -> MallServer.ok(s.url(rule[1])));
        }
    }

    /** The address with this id, when it belongs to the member with this account. */
    private static JsonObject myAddress(MallServer.Db db, String id, String account) {
        JsonObject m = db.member(account);
        JsonObject a = db.find("addresses", "id", id);
        if (a == null || !a.get("memberId").getAsString().equals(m.get("id").getAsString())) {
            throw new MallServer.Fail(400, "地址不存在");
        }
        return a;
    }

    /** Copies the form into the address: a province (an areas row of type 1), then optionally its city and the city's area. */
    private static void fillAddress(MallServer.Db db, JsonObject a, MallServer.Request req) {
        String name = req.need("consigneeName");
        String mobile = req.need("mobile");
        String detail = req.need("addressDetail");
        JsonObject province = db.find("areas", "id", req.need("proviceId"));
        if (province == null || province.get("type").getAsInt() != 1) {
            throw new MallServer.Fail(400, "请选择省份");
        }
        Long cityId = null;
        Long areaId = null;
        String city = req.get("cityId");
        if (city != null && !city.isEmpty()) {
            JsonObject c = db.find("areas", "id", city);
            if (c == null || c.get("type").getAsInt() != 2 || c.get("fatherId").getAsLong() != province.get("id").getAsLong()) {
                throw new MallServer.Fail(400, "城市与省份不符");
            }
            cityId = c.get("id").getAsLong();
            JsonObject area = db.find("areas", "id", req.get("areaId"));
            if (area == null || area.get("type").getAsInt() != 3 || area.get("fatherId").getAsLong() != cityId) {
                throw new MallServer.Fail(400, "区域与城市不符");
            }
            areaId = area.get("id").getAsLong();
        }
        a.addProperty("consigneeName", name);
        a.addProperty("consigneeSex", req.get("consigneeSex") == null ? "1" : req.get("consigneeSex"));
        a.addProperty("mobile", mobile);
        a.addProperty("addressDetail", detail);
        a.addProperty("proviceId", province.get("id").getAsLong());
        a.addProperty("cityId", cityId);
        a.addProperty("areaId", areaId);
    }

    /** An area of an address as the app reads it: {id, provinceId, province} / {id, cityId, city} / {id, area}; null if none. */
    private static Map<String, Object> area(MallServer.Db db, JsonElement id, String kind) {
        JsonObject a = id == null || id.isJsonNull() ? null : db.find("areas", "id", id.getAsString());
        if (a == null) {
            return null;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", a.get("id").getAsLong());
        if (!"area".equals(kind)) {
            r.put(kind + "Id", a.get("code").getAsLong());
        }
        r.put(kind, a.get("name").getAsString());
        return r;
    }

    /** An 18-digit ID card number: a valid birth date and the check character over the first 17 digits. */
    static boolean isIdCardNo(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        try {
            java.time.LocalDate birth = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(java.time.LocalDate.now()) || birth.getYear() < 1900) {
                return false;
            }
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /** The text as a QR code: a grey-scale PNG, 4 pixels a module. */
    private static byte[] qrPng(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        int scale = 4;
        int w = bits.getWidth() * scale;
        int h = bits.getHeight() * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(bits.get(x / scale, y / scale) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
