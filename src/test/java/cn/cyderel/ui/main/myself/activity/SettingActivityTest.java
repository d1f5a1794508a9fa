package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the settings screen's rows through the test server: changing the login password, a wrong
 * old password, the user agreement and logging out. Each test logs a member in, builds
 * SettingActivity and taps a row. It then builds the started activity from the recorded intent,
 * because Robolectric does not launch the next screen by itself. Results are checked in three
 * places: the toast or dialog shown, the "user" preferences and the member record in the server's
 * database.
 */
public class SettingActivityTest extends AppTestCase {

    /**
     * Reads the "user" preference file, which holds the saved password and which logout empties.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in member 1 with password 123456 and taps the modify-password row. It checks that the
     * started intent names ModifyPasswordActivity, then builds that screen from it.
     */
    private ModifyPasswordActivity openModifyPassword() {
        loginAs(1, "13800000001", "123456", "0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.llt_modify_password).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
    }

    @Test
    public void changePasswordFromSettings() {
        ModifyPasswordActivity activity = openModifyPassword();
        type(activity, R.id.et_modify_old_password, "123456");
        type(activity, R.id.et_modify_new_password, "abcdef9");
        type(activity, R.id.et_modify_repeat_password, "abcdef9");
        activity.findViewById(R.id.bt_modify_save).performClick();
        // A successful save finishes the screen, so isFinishing marks the end of the server round
        // trip before the three checks.
        waitUntil(activity::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef9", user().getString("password", ""));
        assertEquals("abcdef9", server.db().member("13800000001").get("password").getAsString());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() {
        ModifyPasswordActivity activity = openModifyPassword();
        type(activity, R.id.et_modify_old_password, "999999");
        type(activity, R.id.et_modify_new_password, "abcdef9");
        type(activity, R.id.et_modify_repeat_password, "abcdef9");
        activity.findViewById(R.id.bt_modify_save).performClick();
        // A refused change keeps the screen open and shows the server's message in a dialog. The
        // test waits for that text, then checks that the stored password is still 123456.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView msg = d == null ? null : (TextView) d.findViewById(android.R.id.message);
            return msg != null && "原密码错误".equals(msg.getText().toString());
        });

        assertFalse(activity.isFinishing());
        assertEquals("123456", server.db().member("13800000001").get("password").getAsString());
    }

    @Test
    public void userAgreementRowOpensTheAgreement() {
        loginAs(1, "13800000001", "123456", "0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.llt_platform_user_agreement).performClick();
        ServiceAcitivity page = Robolectric.buildActivity(ServiceAcitivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        // The agreement row opens the same service page as the rules, here with the user-agreement
        // title and the rule_user page.
        waitUntil(() -> server.url("static/rule_user.html").equals(shadowOf((WebView) page.findViewById(R.id.wv_service)).getLastLoadedUrl()));
    }

    @Test
    public void logoutClearsThePrefsAndOpensLogin() {
        loginAs(2, "13800000002", "123456", "1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_exit).performClick();

        // These checks follow the click with no wait, so logout completes synchronously. It
        // empties the preferences, sends the clean broadcast as the last broadcast, starts the
        // login screen and finishes settings.
        assertTrue(user().getAll().isEmpty());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("clean.broadcast.action", broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
