/*
 * Tests the forgotten-password screen against MallServer. A reset changes which password the
 * server accepts. A submit with mismatched passwords, or without a requested SMS code, is refused
 * and leaves the stored password unchanged.
 */
package cn.cyderel.ui.login.activity;

import android.content.Intent;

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
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTestCase {

    private ForgetPasswordActivity open() {
        // Opens the screen as a user would, through the login screen's link. It checks that the
        // link targets ForgetPasswordActivity, then builds that activity from the same Intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        ForgetPasswordActivity activity = open();
        type(activity, R.id.et_login_phone, "13800000001");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        // mCallBackCode is set once the server's code reply arrives; the test then reads the code
        // back from the server's smsCodes table.
        waitUntil(() -> ReflectionHelpers.getField(activity, "mCallBackCode") != null);
        type(activity, R.id.et_auth_code, server.db().find("smsCodes", "mobile", "13800000001").get("code").getAsString());
        type(activity, R.id.et_new_password, "newpass1");
        type(activity, R.id.et_repeat, "newpass1");
        activity.findViewById(R.id.bt_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now fail with the server's message and leave the login screen
        // open.
        LoginActivity old = login("13800000001", "123456");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());

        LoginActivity login = login("13800000001", "newpass1");
        waitUntil(login::isFinishing);
        assertEquals("13800000001", user().getString("account", ""));
        assertEquals("newpass1", user().getString("password", ""));
    }

    @Test
    public void noCodeReceivedYetIsRefused() {
        ForgetPasswordActivity activity = open();
        type(activity, R.id.et_login_phone, "13800000001");
        type(activity, R.id.et_auth_code, "123456");
        type(activity, R.id.et_new_password, "newpass1");
        type(activity, R.id.et_repeat, "newpass2");
        activity.findViewById(R.id.bt_submit).performClick();
        // The mismatch is checked before the code, and synchronously, so no wait is needed.
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_repeat, "newpass1");
        activity.findViewById(R.id.bt_submit).performClick();
        // No code was ever requested, so any typed code is refused and the seed password stays
        // "123456".
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.db().member("13800000001").get("password").getAsString());
    }
}
