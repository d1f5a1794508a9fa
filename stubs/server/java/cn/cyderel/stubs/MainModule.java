// Part of the mall server replacement: upgrade check, online shop page, personal tab.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

class MainModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
        // Upgrade check: the newest version of this type against the version the app runs (sent as token).
        s.post("app/upgrede/v1_0/findAppUpgredeByType", req -> {
            String running = req.get("token");
            JsonObject latest = null;
            for (JsonObject u : s.db().where("upgrades", "type", req.need("type"))) {
                if (latest == null || u.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = u;
                }
            }
            if (latest == null || compareVersions(latest.get("versionName").getAsString(), running) <= 0) {
                return MallServer.ok("当前版本已是最新版本", null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("versionCode", latest.get("versionCode").getAsInt());
            result.addProperty("versionName", latest.get("versionName").getAsString());
            result.addProperty("url", s.url(latest.get("url").getAsString()));
            result.addProperty("description", latest.get("description").getAsString());
            return MallServer.ok("发现新版本" + latest.get("versionName").getAsString() + "：" + latest.get("description").getAsString(), result);
        });

        // The online mall: the URL of its page for the member whose id is sent as token (none = a guest).
        s.post("app/index/v1_0/online", req -> {
            String id = req.get("token");
            if (id == null || id.trim().isEmpty()) {
                return MallServer.ok(s.url("mall/online"));
            }
            if (s.db().find("members", "id", id.trim()) == null) {
                throw new MallServer.Fail(400, "用户不存在");
            }
            return MallServer.ok(s.url("mall/online?memberId=" + id.trim()));
        });
        s.page("mall/online", req -> mallPage(s, s.db().find("members", "id", req.get("memberId")), ""));
        // The page's add-to-cart form: adds goodsNum of goodsId to the member's cart lines (or raises that line's count).
        s.page("mall/online/addCart", req -> {
            JsonObject member = s.db().find("members", "id", req.get("memberId"));
            if (member == null) {
                return mallPage(s, null, "请先登录");
            }
            JsonObject goods = s.db().find("goods", "id", req.get("goodsId"));
            if (goods == null || !onSale(goods)) {
                return mallPage(s, member, "商品已下架");
            }
            int num = req.intOf("goodsNum", 1);
            if (num < 1) {
                return mallPage(s, member, "数量至少为1");
            }
            JsonObject line = null;
            for (JsonObject l : s.db().where("cartLines", "memberId", member.get("id").getAsLong())) {
                if (l.get("goodsId").getAsLong() == goods.get("id").getAsLong()) {
                    line = l;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("memberId", member.get("id").getAsLong());
                line.addProperty("goodsId", goods.get("id").getAsLong());
                line.addProperty("goodsNum", num);
                line.addProperty("goodsAttr", "默认");
                line.addProperty("price", goods.get("price").getAsDouble());
                s.db().insert("cartLines", line);
            } else {
                line.addProperty("goodsNum", line.get("goodsNum").getAsInt() + num);
            }
            return mallPage(s, member, "已加入购物车：" + goods.get("name").getAsString() + " ×" + num);
        });

        // The personal tab: the member of this account.
        s.post("app/member/v1_0/my", req -> {
            JsonObject m = s.db().member(req.get("account"));
            JsonObject r = new JsonObject();
            r.addProperty("id", m.get("id").getAsLong());
            r.addProperty("mobile", m.get("mobile").getAsString());
            r.addProperty("nickName", text(m, "nickName"));
            String head = text(m, "imgHeadUrl");
            r.addProperty("imgHeadUrl", head.isEmpty() || head.startsWith("http") ? head : s.url(head));
            r.addProperty("remark", text(m, "remark"));
            r.addProperty("realName", text(m, "realName"));
            r.addProperty("isRealName", text(m, "isRealName"));
            r.addProperty("lineOfCrade", m.has("lineOfCrade") ? m.get("lineOfCrade").getAsDouble() : 0);
            String type = "0";
            for (JsonObject store : s.db().where("stores", "memberId", m.get("id").getAsLong())) {
                if ("1".equals(store.get("storeStatus").getAsString())) {
                    type = "1";
                }
            }
            r.addProperty("type", type);
            return MallServer.ok(r);
        });
    }

    private static boolean onSale(JsonObject g) {
        return "1".equals(g.get("aduitStatus").getAsString()) && "1".equals(g.get("status").getAsString());
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** Compares dotted version names ("1.10" > "1.9"); a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The online mall page: the goods on sale, each with an add-to-cart form for the member (a guest is asked to log in). */
    private static String mallPage(MallServer s, JsonObject member, String notice) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>线上商城</title></head><body><h1>线上商城</h1>");
        if (!notice.isEmpty()) {
            h.append("<p id=\"notice\">").append(esc(notice)).append("</p>");
        }
        if (member == null) {
            h.append("<p>请先登录后再加入购物车</p>");
        }
        for (JsonObject g : s.db().table("goods")) {
            if (!onSale(g)) {
                continue;
            }
            h.append("<div class=\"goods\"><img src=\"").append(esc(s.url(g.get("imgUrl").getAsString())))
                    .append("\" width=\"60\" height=\"60\"><b>").append(esc(g.get("name").getAsString()))
                    .append("</b> ¥").append(g.get("price").getAsString());
            if (member != null) {
                h.append("<form method=\"post\" action=\"").append(esc(s.url("mall/online/addCart"))).append("\">")
                        .append("<input type=\"hidden\" name=\"memberId\" value=\"").append(member.get("id").getAsLong()).append("\">")
                        .append("<input type=\"hidden\" name=\"goodsId\" value=\"").append(g.get("id").getAsLong()).append("\">")
                        .append("<input type=\"number\" name=\"goodsNum\" value=\"1\" min=\"1\">")
                        .append("<button type=\"submit\">加入购物车</button></form>");
            }
            h.append("</div>");
        }
        return h.append("</body></html>").toString();
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
