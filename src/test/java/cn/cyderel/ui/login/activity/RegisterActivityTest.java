/*
 * Drives registration end to end: each test opens the register screen from the login screen and
 * has the server send an SMS code. It then reads that code back from the server's smsCodes table,
 * fills the form and clicks register. Each outcome is checked on both sides: on the device through
 * the latest toast and whether the activity finishes, and on the server through the members table.
 * openAndSendCode must run before smsCodeOf, since the code row only exists once the send click
 * has been answered.
 */
package cn.cyderel.ui.login.activity;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static cn.cyderel.ui.login.activity.LoginActivityTest.login;
import static cn.cyderel.ui.login.activity.LoginActivityTest.type;
import static cn.cyderel.ui.login.activity.LoginActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    /** Opens the register screen from the login screen and has an SMS code sent to the mobile. */
    private RegisterActivity openAndSendCode(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Robolectric only records the started intent, so the check here is on its target, and the
        // next line replays that intent into a new controller to get a live RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(activity, R.id.et_register_phone, mobile);
        activity.findViewById(R.id.tv_register_code).performClick();
        // The field mCallBackCode is read by reflection and becomes non-null once the send request
        // has been answered. Reading the code before that point could find no row.
        waitUntil(() -> ReflectionHelpers.getField(activity, "mCallBackCode") != null);
        return activity;
    }

    private String smsCodeOf(String mobile) {
        // find returns null when no row matches, so this throws NullPointerException if no code
        // was sent to the mobile.
        return server.db().find("smsCodes", "mobile", mobile).get("code").getAsString();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterActivity activity = openAndSendCode("13900000001");
        type(activity, R.id.et_register_code, smsCodeOf("13900000001"));
        type(activity, R.id.et_register_password, "secret88");
        // The invite field takes another member's mobile. The assertion below expects superId 2,
        // so in the seeded data this mobile belongs to member id 2.
        type(activity, R.id.et_register_invite, "13800000002");
        activity.findViewById(R.id.bt_register).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject member = server.db().find("members", "mobile", "13900000001");
        assertEquals(2, member.get("superId").getAsLong());

        // Logs in with the new credentials, which proves the server stored the password and that
        // the stored account and id match the new row.
        LoginActivity login = login("13900000001", "secret88");
        waitUntil(login::isFinishing);
        assertEquals("13900000001", user().getString("account", ""));
        assertEquals(member.get("id").getAsString(), user().getString("id", ""));
        assertEquals(LoginActivityTest.MAIN, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheDevice() {
        RegisterActivity activity = openAndSendCode("13900000001");
        // Picks a code that is sure to differ from the sent one: 111111 when the real code is
        // 000000, otherwise 000000.
        String wrong = smsCodeOf("13900000001").equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_register_code, wrong);
        type(activity, R.id.et_register_password, "secret88");
        activity.findViewById(R.id.bt_register).performClick();

        // There is no waitUntil here, because the refusal happens synchronously on the click. The
        // null lookup below shows that no member was created on the server.
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(server.db().find("members", "mobile", "13900000001"));
    }

    @Test
    public void aRegisteredMobileIsRefusedByTheServer() {
        // This mobile is already in the seeded members table.
        RegisterActivity activity = openAndSendCode("13800000001");
        type(activity, R.id.et_register_code, smsCodeOf("13800000001"));
        type(activity, R.id.et_register_password, "secret88");
        activity.findViewById(R.id.bt_register).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // Exactly one row remains, so the refused request added no duplicate.
        assertEquals(1, server.db().where("members", "mobile", "13800000001").size());
    }

    @Test
    public void anUnknownInviteCodeIsRefusedByTheServer() {
        RegisterActivity activity = openAndSendCode("13900000001");
        type(activity, R.id.et_register_code, smsCodeOf("13900000001"));
        type(activity, R.id.et_register_password, "secret88");
        // No member has this mobile, so the invite code is unknown to the server.
        type(activity, R.id.et_register_invite, "13700000000");
        activity.findViewById(R.id.bt_register).performClick();
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(server.db().find("members", "mobile", "13900000001"));
    }
}
