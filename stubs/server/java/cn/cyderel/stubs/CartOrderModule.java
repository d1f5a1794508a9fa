// Part of the mall server replacement: cart, checkout page, orders, payment signatures, comments.
package cn.cyderel.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart lines (table cartLines: id, memberId, goodsId, goodsNum, goodsAttr, price) are added by the online mall page
 * (MainModule). Orders (table orders: orderSn, memberId, storeId, storeName, orderStatus 0 unpaid / 1 paid / 2 shipped /
 * 3 received, evaluationStatus 0 / 1 / 2, payType 1 WeChat / 2 Alipay, goodsTotalAmount, goods[]) are created by the
 * checkout page. Paying is a billing service: the signatures below only start a payment app; no order is marked paid here.
 */
class CartOrderModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
        s.post("app/cart/v1_0/myCart", req -> {
            JsonObject m = s.db().member(req.get("account"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject line : s.db().where("cartLines", "memberId", m.get("id").getAsLong())) {
                JsonObject goods = s.db().find("goods", "id", line.get("goodsId").getAsLong());
                JsonObject r = new JsonObject();
                r.addProperty("id", line.get("id").getAsInt());
                r.addProperty("goodsAttr", line.get("goodsAttr").getAsString());
                r.addProperty("goodsNum", line.get("goodsNum").getAsInt());
                JsonObject stock = new JsonObject();
                stock.addProperty("price", line.get("price").getAsDouble());
                r.add("goodsAttrStockId", stock);
                JsonObject g = new JsonObject();
                g.addProperty("id", line.get("goodsId").getAsLong());
                g.addProperty("name", goods == null ? "商品已下架" : goods.get("name").getAsString());
                g.addProperty("imgUrl", goods == null ? "" : s.url(goods.get("imgUrl").getAsString()));
                r.add("goodsId", g);
                out.add(r);
            }
            return MallServer.ok(out);
        });

        s.post("app/cart/v1_0/updateCartNum", req -> {
            JsonObject line = memberLine(s, req.get("account"), req.get("id"));
            int num = req.intOf("goodsNum", 0);
            if (num < 1) {
                throw new MallServer.Fail(400, "商品数量至少为1");
            }
            line.addProperty("goodsNum", num);
            return MallServer.ok("修改成功", num);
        });

        s.post("app/cart/v1_0/delCart/{}", req -> {
            JsonObject line = memberLine(s, req.get("account"), req.pathArg);
            s.db().delete("cartLines", line);
            return MallServer.ok("删除成功", null);
        });

        // Checkout: the page for the chosen lines of this member's cart.
        s.post("app/order/v1_0/actCart", req -> {
            String account = req.get("account");
            String ids = String.join(",", chosenLines(s, account, req.need("cartIds")).keySet());
            return MallServer.ok(s.url("mall/checkout?cartIds=" + ids));
        });
        s.page("mall/checkout", req -> checkoutPage(s, req.get("cartIds"), ""));
        // The page's submit: the account appLogin filled in, its password for a phone login (type 1), the pay type.
        s.page("mall/checkout/submit", req -> {
            String cartIds = req.get("cartIds");
            String account = req.get("account");
            if (account == null || account.isEmpty() || s.db().find("members", "mobile", account) == null) {
                return checkoutPage(s, cartIds, "请先登录");
            }
            JsonObject member = s.db().member(account);
            if ("1".equals(req.get("type")) && !member.get("password").getAsString().equals(req.get("password"))) {
                return checkoutPage(s, cartIds, "登录已失效，请重新登录");
            }
            String payType = req.get("payType");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return checkoutPage(s, cartIds, "请选择支付方式");
            }
            Map<String, JsonObject> lines;
            try {
                lines = chosenLines(s, account, cartIds);
            } catch (MallServer.Fail f) {
                return checkoutPage(s, cartIds, f.getMessage());
            }
            List<String> sns = createOrders(s, member, lines.values(), payType);
            StringBuilder h = head("下单成功");
            h.append("<p id=\"notice\">下单成功，请在我的订单中付款</p><ul>");
            for (String sn : sns) {
                h.append("<li class=\"order\">订单编号: ").append(sn).append("</li>");
            }
            return h.append("</ul></body></html>").toString();
        });

        s.post("app/order/v1_0/getOrder", req -> {
            JsonObject m = s.db().member(req.get("account"));
            String status = req.need("status");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : s.db().where("orders", "memberId", m.get("id").getAsLong())) {
                if ("7".equals(status) || status.equals(o.get("orderStatus").getAsString())) {
                    mine.add(0, orderReply(s, o));
                }
            }
            return MallServer.ok(MallServer.page(mine, req.intOf("pageNo", 1), req.intOf("pageSize", 10)));
        });

        // The app's only status change: confirm receipt of a shipped order (2 -> 3).
        s.post("app/order/v1_0/updateOrderStatus", req -> {
            JsonObject o = memberOrder(s, req.get("account"), req.get("orderSn"));
            if (!"3".equals(req.get("status")) || !"2".equals(o.get("orderStatus").getAsString())) {
                throw new MallServer.Fail(400, "订单当前状态不能进行此操作");
            }
            o.addProperty("orderStatus", "3");
            return MallServer.ok("确认收货成功", null);
        });

        // The payment app's order for an unpaid order, in the shape of the order's pay type.
        s.post("app/order/v1_0/payOrderSign", req -> {
            JsonObject o = memberOrder(s, req.get("account"), req.get("orderSn"));
            if (!"0".equals(o.get("orderStatus").getAsString())) {
                throw new MallServer.Fail(400, "该订单不是待支付订单");
            }
            String sn = o.get("orderSn").getAsString();
            String amount = String.format("%.2f", o.get("goodsTotalAmount").getAsDouble());
            JsonObject r = new JsonObject();
            if ("2".equals(o.get("payType").getAsString())) {
                String content = "app_id=standin&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"" + o.get("storeName").getAsString() + "\"}&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "&version=1.0";
                // The sign is a hex SHA-256 digest of the content plus a fixed key, not the Base64
                // RSA signature that Alipay checks for sign_type RSA2.
                r.addProperty("alyString", content + "&sign=" + digest("SHA-256", content + "standin-key"));
            } else {
                String nonce = digest("MD5", sn + System.nanoTime());
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String prepay = "wx" + sn;
                r.addProperty("partnerid", "standin");
                r.addProperty("prepayid", prepay);
                r.addProperty("package", "Sign=WXPay");
                r.addProperty("noncestr", nonce);
                r.addProperty("timestamp", time);
                // The signed fields leave out appid, which WeChat Pay's APP payment signature
                // includes along with these five.
                r.addProperty("paySign", digest("MD5", "noncestr=" + nonce + "&package=Sign=WXPay&partnerid=standin&prepayid="
                        + prepay + "&timestamp=" + time + "&key=standin-key").toUpperCase());
            }
            return MallServer.ok(r);
        });

        s.post("app/order/v1_0/findO2oOrderByPage", req -> {
            String status = req.need("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.db().where("orders", "storeId", req.need("storeId"))) {
                if ("7".equals(status) || status.equals(o.get("orderStatus").getAsString())) {
                    out.add(0, orderReply(s, o));
                }
            }
            return MallServer.ok(MallServer.page(out, req.intOf("pageNo", 1), req.intOf("pageSize", 10)));
        });

        // A review of one goods of a received, not yet reviewed order, with photos (comma-joined Base64).
        s.post("app/comment/v1_0/newProCommet", req -> {
            JsonObject m = s.db().find("members", "id", req.need("memberId"));
            if (m == null) {
                throw new MallServer.Fail(400, "用户不存在");
            }
            JsonObject o = memberOrder(s, m.get("mobile").getAsString(), req.get("orderSn"));
            if (!"3".equals(o.get("orderStatus").getAsString()) || !"0".equals(o.get("evaluationStatus").getAsString())) {
                throw new MallServer.Fail(400, "该订单不能评价");
            }
            String proId = req.need("proId");
            boolean inOrder = false;
            for (JsonElement g : o.getAsJsonArray("goods")) {
                inOrder |= g.getAsJsonObject().get("goodsId").getAsString().equals(proId);
            }
            if (!inOrder) {
                throw new MallServer.Fail(400, "订单中没有该商品");
            }
            double score = req.doubleOf("comScore", -1);
            if (score < 1 || score > 5) {
                throw new MallServer.Fail(400, "请给商品评分");
            }
            String content = req.need("content");
            JsonArray pictures = new JsonArray();
            String files = req.get("fileContent");
            if (files != null && !files.isEmpty()) {
                for (String p : files.split(",")) {
                    byte[] img;
                    try {
                        img = Base64.getMimeDecoder().decode(p);
                    } catch (IllegalArgumentException e) {
                        throw new MallServer.Fail(400, "图片格式不正确");
                    }
                    if (!isImage(img)) {
                        throw new MallServer.Fail(400, "图片格式不正确");
                    }
                    pictures.add(s.db().saveFile(img[0] == (byte) 0x89 ? "png" : "jpg", img));
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("memberId", m.get("id").getAsLong());
            c.addProperty("goodsId", Long.parseLong(proId));
            c.addProperty("orderSn", o.get("orderSn").getAsString());
            c.addProperty("comScore", score);
            c.addProperty("content", content);
            c.addProperty("comTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.add("pictures", pictures);
            s.db().insert("comments", c);
            o.addProperty("evaluationStatus", "1");
            return MallServer.ok("评价成功", null);
        });
    }

    private static JsonObject memberLine(MallServer s, String account, String id) {
        JsonObject m = s.db().member(account);
        JsonObject line = s.db().find("cartLines", "id", id == null ? "" : id.trim());
        if (line == null || line.get("memberId").getAsLong() != m.get("id").getAsLong()) {
            throw new MallServer.Fail(400, "购物车中没有该商品");
        }
        return line;
    }

    private static JsonObject memberOrder(MallServer s, String account, String orderSn) {
        JsonObject m = s.db().member(account);
        JsonObject o = s.db().find("orders", "orderSn", orderSn);
        if (o == null || o.get("memberId").getAsLong() != m.get("id").getAsLong()) {
            throw new MallServer.Fail(400, "订单不存在");
        }
        return o;
    }

    /** The member's cart lines named in "a,b,c", by id in that order; any other id is refused. */
    private static Map<String, JsonObject> chosenLines(MallServer s, String account, String cartIds) {
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (String id : (cartIds == null ? "" : cartIds).split(",")) {
            if (!id.trim().isEmpty()) {
                lines.put(id.trim(), memberLine(s, account, id));
            }
        }
        if (lines.isEmpty()) {
            throw new MallServer.Fail(400, "请选择至少一件商品");
        }
        return lines;
    }

    /** One unpaid order per store from the lines, which leave the cart. */
    private static List<String> createOrders(MallServer s, JsonObject member, Iterable<JsonObject> lines, String payType) {
        Map<Long, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject goods = s.db().find("goods", "id", line.get("goodsId").getAsLong());
            long storeId = goods.get("storeId").getAsLong();
            JsonObject o = byStore.get(storeId);
            if (o == null) {
                JsonObject store = s.db().find("stores", "id", storeId);
                o = new JsonObject();
                o.addProperty("memberId", member.get("id").getAsLong());
                o.addProperty("storeId", storeId);
                o.addProperty("storeName", store.get("storeName").getAsString());
                o.addProperty("orderStatus", "0");
                o.addProperty("evaluationStatus", "0");
                o.addProperty("payType", payType);
                o.addProperty("goodsTotalAmount", 0.0);
                o.add("goods", new JsonArray());
                byStore.put(storeId, o);
            }
            int num = line.get("goodsNum").getAsInt();
            double pay = Math.round(line.get("price").getAsDouble() * num * 100) / 100.0;
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", goods.get("id").getAsLong());
            g.addProperty("goodsName", goods.get("name").getAsString());
            g.addProperty("goodsImg", goods.get("imgUrl").getAsString());
            g.addProperty("goodNum", num);
            g.addProperty("goodsPayAcmount", pay);
            o.getAsJsonArray("goods").add(g);
            o.addProperty("goodsTotalAmount", Math.round((o.get("goodsTotalAmount").getAsDouble() + pay) * 100) / 100.0);
            s.db().delete("cartLines", line);
        }
        List<String> sns = new ArrayList<>();
        String day = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        for (JsonObject o : byStore.values()) {
            s.db().insert("orders", o);
            String sn = day + String.format("%04d", o.get("id").getAsLong());
            o.addProperty("orderSn", sn);
            sns.add(sn);
        }
        return sns;
    }

    private static JsonObject orderReply(MallServer s, JsonObject o) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"id", "orderSn", "orderStatus", "evaluationStatus", "payType", "storeName", "goodsTotalAmount"}) {
            r.add(f, o.get(f));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("goodsImg", s.url(g.get("goodsImg").getAsString()));
            goods.add(g);
        }
        r.add("goods", goods);
        return r;
    }

    /** The checkout page: the chosen lines, their total, the pay type and a submit that needs appLogin's account. */
    private static String checkoutPage(MallServer s, String cartIds, String notice) {
        StringBuilder h = head("结算");
        if (!notice.isEmpty()) {
            h.append("<p id=\"notice\">").append(esc(notice)).append("</p>");
        }
        double total = 0;
        for (String id : (cartIds == null ? "" : cartIds).split(",")) {
            JsonObject line = s.db().find("cartLines", "id", id.trim());
            if (line == null) {
                continue;
            }
            JsonObject goods = s.db().find("goods", "id", line.get("goodsId").getAsLong());
            int num = line.get("goodsNum").getAsInt();
            double price = line.get("price").getAsDouble();
            total += price * num;
            h.append("<div class=\"line\">").append(esc(goods.get("name").getAsString())).append(" (")
                    .append(esc(line.get("goodsAttr").getAsString())).append(") ¥").append(price).append(" ×").append(num)
                    .append("</div>");
        }
        h.append("<p>合计: <b id=\"total\">¥").append(String.format("%.2f", total)).append("</b></p>")
                .append("<form method=\"post\" action=\"").append(esc(s.url("mall/checkout/submit"))).append("\">")
                .append("<input type=\"hidden\" name=\"cartIds\" value=\"").append(esc(cartIds == null ? "" : cartIds)).append("\">")
                .append("<input type=\"hidden\" id=\"account\" name=\"account\">")
                .append("<input type=\"hidden\" id=\"password\" name=\"password\">")
                .append("<input type=\"hidden\" id=\"type\" name=\"type\">")
                .append("<p id=\"who\">未登录</p>")
                .append("<label><input type=\"radio\" name=\"payType\" value=\"1\" checked>微信支付</label>")
                .append("<label><input type=\"radio\" name=\"payType\" value=\"2\">支付宝</label>")
                .append("<p><button type=\"submit\">提交订单</button></p></form></body></html>");
        return h.toString();
    }

    /** Page head with appLogin(account, password, type), which the app calls after every page load. */
    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(title).append("</title><script>"
                + "function appLogin(account, password, type) {"
                + " var f = document.getElementById('account'); if (!f) { return; }"
                + " f.value = account; document.getElementById('password').value = password;"
                + " document.getElementById('type').value = type;"
                + " document.getElementById('who').textContent = '当前账号: ' + account; }"
                + "</script></head><body>");
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
