// Part of the mall server replacement: login, register, SMS, passwords.
package cn.cyderel.stubs;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountModule implements MallServer.Module {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(MallServer s) {
        // the code goes back in "content" (the app compares it itself) and is kept per mobile for register / reset
        s.post("sms/send", req -> {
            String mobile = mobile(req, "mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = s.db().find("smsCodes", "mobile", mobile);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", mobile);
                s.db().insert("smsCodes", row);
            }
            row.addProperty("code", code);
            Map<String, Object> reply = MallServer.ok("发送成功", null);
            reply.put("content", code);
            return reply;
        });

        s.post("app/v1_0/login", req -> {
            JsonObject m = s.db().member(req.need("account"));
            if (!req.need("password").equals(text(m, "password"))) {
                throw new MallServer.Fail(400, "密码错误");
            }
            return MallServer.ok("登录成功", info(m));
        });

        // account, password, token = the SMS code, nickname = the invite code (the recommender's mobile, may be empty)
        s.post("app/v1_0/register", req -> {
            String mobile = mobile(req, "account");
            String password = password(req.need("password"));
            if (s.db().find("members", "mobile", mobile) != null) {
                throw new MallServer.Fail(400, "该手机号已注册");
            }
            takeCode(s, mobile, req.get("token"));
            long superId = 0;
            String invite = req.get("nickname");
            if (invite != null && !invite.trim().isEmpty()) {
                JsonObject recommender = s.db().find("members", "mobile", invite.trim());
                if (recommender == null) {
                    throw new MallServer.Fail(400, "邀请码不存在");
                }
                superId = recommender.get("id").getAsLong();
            }
            JsonObject m = newMember(mobile, password, mobile.substring(0, 3) + "****" + mobile.substring(7));
            m.addProperty("superId", superId);
            return MallServer.ok("注册成功", info(s.db().insert("members", m)));
        });

        // no SMS code comes with it: only a mobile that was sent a code (not used yet) may be reset
        s.post("app/v1_0/forgetPassWord", req -> {
            JsonObject m = s.db().member(req.need("mobile"));
            String password = password(req.need("newPassword"));
            if (!password.equals(req.get("reNewPassword"))) {
                throw new MallServer.Fail(400, "两次密码不一致");
            }
            JsonObject code = s.db().find("smsCodes", "mobile", text(m, "mobile"));
            if (code == null) {
                throw new MallServer.Fail(400, "请先获取验证码");
            }
            s.db().delete("smsCodes", code);
            m.addProperty("password", password);
            return MallServer.ok("密码重置成功", null);
        });

        s.post("app/v1_0/updataLoginPassword", req -> {
            JsonObject m = s.db().member(req.need("account"));
            if (!req.need("oldPassword").equals(text(m, "password"))) {
                throw new MallServer.Fail(400, "原密码错误");
            }
            String password = password(req.need("newPassword"));
            if (!password.equals(req.get("rePassword"))) {
                throw new MallServer.Fail(400, "两次输入的密码不一致");
            }
            m.addProperty("password", password);
            return MallServer.ok("修改成功", null);
        });

        s.post("app/member/v1_0/setPay", req -> {
            JsonObject m = s.db().member(req.need("mobile"));
            String pwd = req.need("pwd1");
            if (!pwd.matches("\\d{6}")) {
                throw new MallServer.Fail(400, "支付密码必须是6位数字");
            }
            if (!pwd.equals(req.get("pwd2"))) {
                throw new MallServer.Fail(400, "两次密码不一致");
            }
            m.addProperty("payPassword", pwd);
            return MallServer.ok("支付密码设置成功", null);
        });

        // uid = the WeChat unionid; a first sign-in adds a member without mobile and password, a later one keeps it
        s.post("app/v1_0/weixinRegister", req -> {
            String uid = req.need("uid");
            JsonObject m = s.db().find("members", "uid", uid);
            if (m == null) {
                String nickName = req.get("nickName") == null ? "微信用户" : req.get("nickName");
                m = newMember(null, null, nickName);
                m.addProperty("uid", uid);
                m.addProperty("openid", req.get("openid"));
                if (req.get("img") != null && !req.get("img").isEmpty()) {
                    m.addProperty("imgHeadUrl", req.get("img"));
                }
                s.db().insert("members", m);
            }
            return MallServer.ok(info(m));
        });

        s.post("app/v1_0/getMemberByUid", req -> {
            JsonObject m = s.db().find("members", "uid", req.need("uid"));
            if (m == null) {
                throw new MallServer.Fail(400, "用户不存在");
            }
            return MallServer.ok(info(m));
        });

        // binds a mobile to the WeChat member of uid; a mobile that already has an account takes the uid over
        // (its password must match) and the bare WeChat member goes
        s.post("app/v1_0/bind", req -> {
            String mobile = mobile(req, "mobile");
            String password = password(req.need("password"));
            JsonObject wx = s.db().find("members", "uid", req.need("uid"));
            if (wx == null) {
                throw new MallServer.Fail(400, "微信用户不存在");
            }
            if (!text(wx, "mobile").isEmpty()) {
                throw new MallServer.Fail(400, "该微信已绑定手机号");
            }
            JsonObject m = s.db().find("members", "mobile", mobile);
            if (m == null) {
                wx.addProperty("mobile", mobile);
                wx.addProperty("password", password);
                return MallServer.ok("绑定成功", info(wx));
            }
            if (!password.equals(text(m, "password"))) {
                throw new MallServer.Fail(400, "该手机号已注册，密码错误");
            }
            if (!text(m, "uid").isEmpty()) {
                throw new MallServer.Fail(400, "该手机号已绑定其他微信");
            }
            m.addProperty("uid", text(wx, "uid"));
            s.db().delete("members", wx);
            return MallServer.ok("绑定成功", info(m));
        });
    }

    /** The member as the app keeps it after logging in (BindPhoneBean / LoginBean / GetMemberByUidBean result). */
    private static Map<String, Object> info(JsonObject m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", m.get("id").getAsLong());
        r.put("mobile", text(m, "mobile"));
        r.put("name", text(m, "nickName"));
        r.put("isReadName", text(m, "isRealName"));
        return r;
    }

    private static JsonObject newMember(String mobile, String password, String nickName) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("password", password);
        m.addProperty("nickName", nickName);
        m.addProperty("imgHeadUrl", "static/head.png");
        m.addProperty("remark", "");
        m.addProperty("superId", 0);
        m.addProperty("isRealName", "0");
        m.addProperty("uid", "");
        m.addProperty("payPassword", "");
        return m;
    }

    /** Uses up the SMS code sent to this mobile; a wrong or missing one is refused. */
    private static void takeCode(MallServer s, String mobile, String code) {
        JsonObject row = s.db().find("smsCodes", "mobile", mobile);
        if (row == null || code == null || !code.trim().equals(text(row, "code"))) {
            throw new MallServer.Fail(400, "验证码不正确");
        }
        s.db().delete("smsCodes", row);
    }

    private static String mobile(MallServer.Request req, String field) {
        String mobile = req.need(field);
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new MallServer.Fail(400, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new MallServer.Fail(400, "密码必须在6-20位之间");
        }
        return password;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
