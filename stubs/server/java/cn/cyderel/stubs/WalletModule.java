// Part of the mall server replacement: wallet, bank cards, withdrawals, welfare and sales records.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One ledger row per member (table "ledger": balances; the credit line is the member row's "lineOfCrade") and its records (table "trades", told apart
 * by "kind": draw, divi, interest, participate, benefit, shouXin, agent). Bank cards in "bankCards", banks in "banks".
 */
class WalletModule implements MallServer.Module {

    static final double MIN_DRAW = 200;
    static final String PAY_WECHAT = "1";
    static final String PAY_ALIPAY = "2";
    static final String PAY_CREDIT = "3";

    @Override
    public void register(MallServer s) {
        s.post("app/member/v1_0/countMemberInfo", req -> {
            JsonObject m = s.db().member(req.get("account"));
            String type = "1".equals(req.get("type")) ? "1" : "0";
            long id = id(m);
            JsonObject l = ledger(s.db(), id);
            double dividends = sum(trades(s.db(), id, "divi"), "tradeMoney");
            double cumulative = sum(ofType(trades(s.db(), id, "interest"), type), "tradeMoney");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("dividendsTotalMoney", dividends);
            r.put("balanceMoney", num(l, "balanceMoney"));
            r.put("consumptionMoney", round(Math.max(0, cumulative - dividends)));
            r.put("benefitYesterdayMoney", sum(yesterday(trades(s.db(), id, "divi")), "tradeMoney"));
            r.put("canParticipate", sum(ofType(trades(s.db(), id, "participate"), type), "diviNum"));
            r.put("saleTotalMoney", sum(paid(trades(s.db(), id, "benefit")), "benefitMoney"));
            r.put("cumulativeMoney", cumulative);
            r.put("dividendsRewardMoney", num(l, "dividendsRewardMoney"));
            r.put("recomRewardMoney", num(l, "recomRewardMoney"));
            r.put("indiRewardMoney", num(l, "indiRewardMoney"));
            r.put("canMoney", sum(ofType(trades(s.db(), id, "participate"), type), "diviMoney"));
            return MallServer.ok(r);
        });

        // The three share balances go into the balance account.
        s.post("app/trade/v1_0/transferDividendsMoney", req -> {
            JsonObject l = ledger(s.db(), id(s.db().member(req.get("account"))));
            double total = round(num(l, "dividendsRewardMoney") + num(l, "recomRewardMoney") + num(l, "indiRewardMoney"));
            if (total <= 0) {
                throw new MallServer.Fail(400, "暂无可转账的余额");
            }
            l.addProperty("balanceMoney", round(num(l, "balanceMoney") + total));
            l.addProperty("dividendsRewardMoney", 0);
            l.addProperty("recomRewardMoney", 0);
            l.addProperty("indiRewardMoney", 0);
            return MallServer.ok("转账成功", null);
        });

        s.post("app/trade/v1_0/toDrawCash", req -> {
            long id = id(s.db().member(req.get("account")));
            List<JsonObject> cards = s.db().where("bankCards", "memberId", id);
            Map<String, Object> r = new LinkedHashMap<>();
            if (cards.isEmpty()) {
                r.put("bank", null);
            } else {
                JsonObject card = cards.get(0);
                JsonObject bank = bank(s.db(), card);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", card.get("id").getAsLong());
                b.put("bankName", bank.get("bankName").getAsString());
                b.put("bankCard", card.get("bankCard").getAsString());
                b.put("bankPic", s.url(bank.get("bankPic").getAsString()));
                r.put("bank", b);
            }
            r.put("withdrawalMoney", num(ledger(s.db(), id), "balanceMoney"));
            return MallServer.ok(r);
        });

        s.post("app/trade/v1_0/addDrawCash", req -> {
            long id = id(s.db().member(req.get("account")));
            JsonObject card = ownCard(s.db(), id, req.get("myBankId"));
            double money = req.doubleOf("money", -1);
            if (money < MIN_DRAW) {
                throw new MallServer.Fail(400, "每次提现金额不能少于200");
            }
            JsonObject l = ledger(s.db(), id);
            if (money > num(l, "balanceMoney")) {
                throw new MallServer.Fail(400, "可提现余额不足");
            }
            l.addProperty("balanceMoney", round(num(l, "balanceMoney") - money));
            JsonObject t = trade(id, "draw");
            t.addProperty("applyMoney", round(money));
            t.addProperty("tradeStatus", "0");
            t.addProperty("myBankId", card.get("id").getAsLong());
            t.addProperty("remark", req.get("remark") == null ? "" : req.get("remark"));
            s.db().insert("trades", t);
            return MallServer.ok("提现申请已提交，请等待审核", null);
        });

        s.post("app/trade/v1_0/getDrawHistory", req -> {
            long id = id(s.db().member(req.get("account")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject t : MallServer.page(newestFirst(trades(s.db(), id, "draw")), req.intOf("pageNo", 1), req.intOf("pageSize", 10))) {
                rows.add(fields(t, "id", "addTime", "applyMoney", "tradeStatus"));
            }
            return MallServer.ok(rows);
        });

        s.post("app/trade/v1_0/myBanks", req -> {
            long id = id(s.db().member(req.get("account")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject card : s.db().where("bankCards", "memberId", id)) {
                JsonObject bank = bank(s.db(), card);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", card.get("id").getAsLong());
                r.put("bankName", bank.get("bankName").getAsString());
                r.put("bankSub", card.get("bankSub").getAsString());
                r.put("bankCard", card.get("bankCard").getAsString());
                r.put("bankPic", s.url(bank.get("bankPic").getAsString()));
                r.put("bankColor", bank.get("bankColor").getAsString());
                rows.add(r);
            }
            return MallServer.ok(rows);
        });

        s.post("app/trade/v1_0/getMyBank", req -> {
            JsonObject card = ownCard(s.db(), id(s.db().member(req.get("account"))), req.get("bankId"));
            JsonObject bank = bank(s.db(), card);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bankName", bank.get("bankName").getAsString());
            b.put("bankPic", s.url(bank.get("bankPic").getAsString()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", card.get("id").getAsLong());
            r.put("bankCard", card.get("bankCard").getAsString());
            r.put("bankId", b);
            return MallServer.ok(r);
        });

        s.post("app/trade/v1_0/deleteMemBank", req -> {
            JsonObject card = ownCard(s.db(), id(s.db().member(req.get("account"))), req.get("bankId"));
            s.db().delete("bankCards", card);
            return MallServer.ok("删除成功", null);
        });

        s.post("app/trade/v1_0/getAllBank", req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject bank : s.db().table("banks")) {
                Map<String, Object> r = fields(bank, "id", "bankName", "bankColor");
                r.put("bankPic", s.url(bank.get("bankPic").getAsString()));
                rows.add(r);
            }
            return MallServer.ok(rows);
        });

        s.post("app/trade/v1_0/bindBank", req -> {
            long id = id(s.db().member(req.get("account")));
            JsonObject bank = s.db().find("banks", "id", req.get("bankId"));
            if (bank == null) {
                throw new MallServer.Fail(400, "请选择银行");
            }
            String cardNo = req.need("bankCard");
            if (!cardNo.matches("\\d{12,19}")) {
                throw new MallServer.Fail(400, "请输入正确的银行卡号");
            }
            for (JsonObject c : s.db().where("bankCards", "memberId", id)) {
                if (c.get("bankCard").getAsString().equals(cardNo)) {
                    throw new MallServer.Fail(400, "该银行卡已绑定");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("memberId", id);
            card.addProperty("bankId", bank.get("id").getAsLong());
            card.addProperty("bankSub", req.need("bankSub"));
            card.addProperty("bankCard", cardNo);
            card.addProperty("holder", req.need("holder"));
            card.addProperty("cityValue", req.get("cityValue") == null ? "" : req.get("cityValue"));
            card.addProperty("addTime", System.currentTimeMillis());
            s.db().insert("bankCards", card);
            return MallServer.ok("绑定成功", null);
        });

        s.post("app/trade/v1_0/diviHis", req -> {
            long id = id(s.db().member(req.get("account")));
            return MallServer.ok(list(newestFirst(trades(s.db(), id, "divi")), "addTime", "tradeMoney", "tradeType"));
        });

        s.post("app/trade/v1_0/getInterests", req -> {
            long id = id(s.db().member(req.get("account")));
            return MallServer.ok(list(newestFirst(ofType(trades(s.db(), id, "interest"), req.get("type"))), "addTime", "nickName", "tradeMoney"));
        });

        s.post("app/trade/v1_0/getParticipate", req -> {
            long id = id(s.db().member(req.get("account")));
            return MallServer.ok(list(newestFirst(ofType(trades(s.db(), id, "participate"), req.get("type"))), "addTime", "diviMoney", "diviNum"));
        });

        s.post("app/trade/v1_0/benefits", req -> {
            long id = id(s.db().member(req.get("account")));
            return MallServer.ok(list(newestFirst(trades(s.db(), id, "benefit")), "id", "addTime", "benefitMoney", "tradeStatus"));
        });

        s.post("app/member/v1_0/goAllShouXin", req -> {
            long id = id(s.db().member(req.get("account")));
            List<JsonObject> all = newestFirst(trades(s.db(), id, "shouXin"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalCount", all.size());
            r.put("resultList", list(MallServer.page(all, req.intOf("pageNo", 1), req.intOf("pageSize", 10)), "id", "addTime", "applyMoney", "tradeStatus"));
            return MallServer.ok(r);
        });

        s.post("app/member/v1_0/findMemberByMoblie", req -> {
            s.db().member(req.get("account"));
            JsonObject m = s.db().find("members", "mobile", req.need("mobile"));
            if (m == null) {
                throw new MallServer.Fail(400, "该会员不存在");
            }
            return MallServer.ok(fields(m, "id", "nickName", "mobile"));
        });

        // A sale the merchant enters for a member: paid at once from the credit line, or left unpaid for WeChat/Alipay.
        s.post("app/trade/v1_0/addBenefit", req -> {
            JsonObject seller = s.db().member(req.get("account"));
            List<JsonObject> stores = s.db().where("stores", "memberId", id(seller));
            if (stores.isEmpty()) {
                throw new MallServer.Fail(400, "您还没有店铺，不能录入");
            }
            JsonObject buyer = s.db().find("members", "mobile", req.need("mobile"));
            if (buyer == null) {
                throw new MallServer.Fail(400, "该会员不存在");
            }
            double amount = req.doubleOf("amount", -1);
            if (amount <= 0) {
                throw new MallServer.Fail(400, "请输入正确的金额");
            }
            String payType = req.need("payType");
            double credit = seller.has("lineOfCrade") ? num(seller, "lineOfCrade") : 0;
            if (PAY_CREDIT.equals(payType) && amount > credit) {
                throw new MallServer.Fail(400, "授信额度不足");
            }
            JsonObject store = stores.get(0);
            JsonObject t = trade(id(seller), "benefit");
            t.addProperty("benefitMoney", round(amount));
            t.addProperty("mobile", buyer.get("mobile").getAsString());
            t.addProperty("storeId", store.get("id").getAsLong());
            t.addProperty("payType", payType);
            t.addProperty("tradeStatus", "0");
            t.addProperty("settled", false);
            s.db().insert("trades", t);
            if (PAY_CREDIT.equals(payType)) {
                seller.addProperty("lineOfCrade", round(credit - amount));
                t.addProperty("tradeStatus", "1");
                interest(s.db(), id(buyer), "0", store.get("storeName").getAsString(), amount);
                interest(s.db(), id(seller), "1", buyer.get("nickName").getAsString(), amount);
                return MallServer.ok("录入成功", null);
            }
            return MallServer.ok("订单已生成，请支付", payParams(payType, t));
        });

        // Buying a credit line: the line grows only once paid, which the payment services here never report.
        s.post("app/trade/v1_0/addShouXin", req -> {
            long id = id(s.db().member(req.get("account")));
            double money = req.doubleOf("tradeMoney", -1);
            if (money <= 0) {
                throw new MallServer.Fail(400, "请输入正确的金额");
            }
            String type = req.need("type");
            if (!PAY_WECHAT.equals(type) && !PAY_ALIPAY.equals(type)) {
                throw new MallServer.Fail(400, "请选择支付方式");
            }
            JsonObject t = trade(id, "shouXin");
            t.addProperty("applyMoney", round(money));
            t.addProperty("payType", type);
            t.addProperty("tradeStatus", "0");
            s.db().insert("trades", t);
            return MallServer.ok("订单已生成，请支付", payParams(type, t));
        });
    }

    /** What a payment app would be given: an Alipay order string or WeChat pay fields (nothing here can pay them). */
    private static Map<String, Object> payParams(String payType, JsonObject t) {
        Map<String, Object> r = new LinkedHashMap<>();
        String orderSn = "T" + t.get("id").getAsLong();
        if (PAY_ALIPAY.equals(payType)) {
            // Alipay's app payment takes a signed order string that carries app_id, method,
            // biz_content and sign; this one carries only out_trade_no and total_amount.
            r.put("alyString", "out_trade_no=" + orderSn + "&total_amount=" + t.get(t.has("benefitMoney") ? "benefitMoney" : "applyMoney").getAsString());
        } else {
            r.put("partnerid", "standin");
            r.put("prepayid", orderSn);
            r.put("package", "Sign=WXPay");
            r.put("noncestr", orderSn);
            r.put("timestamp", String.valueOf(t.get("addTime").getAsLong() / 1000));
            // WeChat Pay signs app payment parameters with appid among the fields; this signature
            // leaves appid out, and no appid is returned with the other fields.
            r.put("paySign", CartOrderModule.digest("MD5", "noncestr=" + orderSn + "&package=Sign=WXPay&partnerid=standin&prepayid=" + orderSn
                    + "&timestamp=" + r.get("timestamp") + "&key=standin-key").toUpperCase());
        }
        return r;
    }

    private static void interest(MallServer.Db db, long memberId, String type, String nickName, double money) {
        JsonObject t = trade(memberId, "interest");
        t.addProperty("type", type);
        t.addProperty("nickName", nickName);
        t.addProperty("tradeMoney", round(money));
        db.insert("trades", t);
    }

    static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    /** The member's ledger row, created with zeros on first use. */
    static JsonObject ledger(MallServer.Db db, long memberId) {
        JsonObject l = db.find("ledger", "memberId", memberId);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("memberId", memberId);
            for (String f : new String[]{"balanceMoney", "dividendsRewardMoney", "recomRewardMoney", "indiRewardMoney"}) {
                l.addProperty(f, 0);
            }
            db.insert("ledger", l);
        }
        return l;
    }

    static List<JsonObject> trades(MallServer.Db db, long memberId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.where("trades", "memberId", memberId)) {
            if (kind.equals(t.get("kind").getAsString())) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject trade(long memberId, String kind) {
        JsonObject t = new JsonObject();
        t.addProperty("memberId", memberId);
        t.addProperty("kind", kind);
        t.addProperty("addTime", System.currentTimeMillis());
        return t;
    }

    static List<JsonObject> paid(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            if ("1".equals(t.get("tradeStatus").getAsString())) {
                out.add(t);
            }
        }
        return out;
    }

    private static List<JsonObject> ofType(List<JsonObject> rows, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            if (t.get("type").getAsString().equals(type)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Rows added since local midnight minus the given number of days, up to that day's end. */
    static List<JsonObject> onDay(List<JsonObject> rows, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        long from = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        long to = c.getTimeInMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            long at = t.get("addTime").getAsLong();
            if (at >= from && at < to) {
                out.add(t);
            }
        }
        return out;
    }

    private static List<JsonObject> yesterday(List<JsonObject> rows) {
        return onDay(rows, 1);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject t) -> t.get("addTime").getAsLong()).reversed());
        return rows;
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject t : rows) {
            total += t.get(field).getAsDouble();
        }
        return round(total);
    }

    static double num(JsonObject row, String field) {
        return row.get(field).getAsDouble();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JsonObject bank(MallServer.Db db, JsonObject card) {
        return db.find("banks", "id", card.get("bankId").getAsLong());
    }

    private static JsonObject ownCard(MallServer.Db db, long memberId, String cardId) {
        JsonObject card = cardId == null ? null : db.find("bankCards", "id", cardId);
        if (card == null || card.get("memberId").getAsLong() != memberId) {
            throw new MallServer.Fail(400, "银行卡不存在");
        }
        return card;
    }

    static Map<String, Object> fields(JsonObject row, String... names) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String n : names) {
            r.put(n, row.get(n));
        }
        return r;
    }

    static List<Object> list(List<JsonObject> rows, String... names) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : rows) {
            out.add(fields(t, names));
        }
        return out;
    }
}
