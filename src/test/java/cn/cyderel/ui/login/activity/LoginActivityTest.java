/*
 * Drives LoginActivity and BindPhoneActivity against MallServer: phone login, login for a caller's
 * result, a wrong password, a malformed number, and Weixin sign-in for a new member and for one
 * already bound. Each check reads the "user" prefs, the server's tables, the latest toast or
 * dialog, and the next activity started. The static helpers here are also used by
 * ForgetPasswordActivityTest.
 */
package cn.cyderel.ui.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.main.MainActivity;
import cn.cyderel.widget.dialog.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Class name the login screen starts after a login that has no calling activity.
     */
    static final String MAIN = MainActivity.class.getName();

    static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the message view of the most recent dialog, where the screens show refused form input.
     */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The code the SMS to this mobile carried. */
    String smsCodeOf(String mobile) {
        return server.db().find("smsCodes", "mobile", mobile).get("code").getAsString();
    }

    /**
     * Builds a fresh login screen, fills both fields and taps login, then returns at once; callers
     * do their own waiting.
     */
    static LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_phone, mobile);
        type(activity, R.id.et_login_password, password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTheMemberAndOpensMain() {
        LoginActivity activity = login("13800000002", "123456");
        waitUntil(activity::isFinishing);

        assertEquals("13800000002", user().getString("account", ""));
        // The seed member with mobile 13800000002 has id 2 and isRealName "1", and all four fields
        // end up in the prefs.
        assertEquals("2", user().getString("id", ""));
        assertEquals("123456", user().getString("password", ""));
        assertEquals("1", user().getString("isRealName", ""));
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginForAResultReturnsOk() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a calling activity set, the screen finishes with RESULT_OK and a result Intent
        // instead of starting MainActivity.
        shadowOf(activity).setCallingActivity(new ComponentName(activity, "cn.cyderel.ui.main.home.activity.HomeShopDetailsActivity"));
        type(activity, R.id.et_login_phone, "13800000001");
        type(activity, R.id.et_login_password, "123456");
        activity.findViewById(R.id.bt_login).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("13800000001", user().getString("account", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = login("13800000002", "654321");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // A refused login writes nothing to the prefs.
        assertEquals("", user().getString("account", ""));
    }

    @Test
    public void invalidMobileIsRefusedBeforeAnyRequest() {
        // Seven digits fail the mobile check, the refusal appears synchronously as a dialog, and
        // no toast is shown.
        LoginActivity activity = login("1380000", "123456");

        assertEquals("请输入正确的手机号", latestDialogMessage());
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstWeixinSignInBindsAPhoneAndLogsIn() {
        LoginActivity login = weixinSignIn("wx-union-9");
        // An unknown unionid makes the login screen start BindPhoneActivity for a result, with the
        // unionid as an extra.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        assertEquals("wx-union-9", bindIntent.getStringExtra("unionid"));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_bindphone_phone, "13900000009");
        bind.findViewById(R.id.tv_bindphone_code).performClick();
        // A code has to be requested first; its value is then read from the server, as in the
        // password reset test.
        waitUntil(() -> ReflectionHelpers.getField(bind, "mCallBackCode") != null);
        type(bind, R.id.et_bindphone_code, smsCodeOf("13900000009"));
        type(bind, R.id.et_bindphone_password, "abc12345");
        bind.findViewById(R.id.bt_bindphone).performClick();
        waitUntil(bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000009", user().getString("account", ""));
        // Binding writes the typed mobile onto the server member that carries this unionid, and
        // the prefs take that member's id.
        JsonObject member = server.db().find("members", "uid", "wx-union-9");
        assertEquals("13900000009", member.get("mobile").getAsString());
        assertEquals(member.get("id").getAsString(), user().getString("id", ""));

        // Handing the bind result back to the login screen marks the login as a Weixin one and
        // opens MainActivity.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(user().getBoolean("isWXLogin", false));
        assertEquals(MAIN, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhoneLeavesNoLoadingDialogAfterARefusalOrAFailedRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("unionid", "wx-union-9");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        LoadingDialog loading = ReflectionHelpers.getField(bind, "mLoadingDialog");
        // Empty fields are refused before the loading dialog appears.
        bind.findViewById(R.id.bt_bindphone).performClick();
        assertEquals("请输入正确的手机号", latestDialogMessage());
        assertFalse(loading.isShowing());

        // With the bind endpoint down, the loading dialog shows during the request and is gone
        // once the network toast appears, and the screen stays open.
        server.down("app/v1_0/bind");
        type(bind, R.id.et_bindphone_phone, "13900000009");
        bind.findViewById(R.id.tv_bindphone_code).performClick();
        waitUntil(() -> ReflectionHelpers.getField(bind, "mCallBackCode") != null);
        type(bind, R.id.et_bindphone_code, smsCodeOf("13900000009"));
        type(bind, R.id.et_bindphone_password, "abc12345");
        bind.findViewById(R.id.bt_bindphone).performClick();
        assertTrue(loading.isShowing());
        waitUntil(() -> ShadowToast.showedToast("请检查网络!"));
        assertFalse(loading.isShowing());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void boundWeixinMemberIsLoggedInDirectly() {
        JsonObject member = server.db().find("members", "mobile", "13800000003");
        // Setting uid on seed member 3's record lets this sign-in log in directly, without the
        // bind screen.
        member.addProperty("uid", "wx-union-3");
        LoginActivity login = weixinSignIn("wx-union-3");
        waitUntil(login::isFinishing);

        assertEquals("13800000003", user().getString("account", ""));
        assertEquals("3", user().getString("id", ""));
        assertTrue(user().getBoolean("isWXLogin", false));
        assertEquals(MAIN, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static LoginActivity weixinSignIn(String unionid) {
        Map<String, String> info = new HashMap<>();
        info.put("unionid", unionid);
        info.put("openid", "open-" + unionid);
        info.put("name", "微信昵称");
        info.put("iconurl", "");
        // Hands the profile to UMShareAPI's signInNextWith before tapping the Weixin button; the
        // unionid is the value matched against the members' uid.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).signInNextWith(info);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_weixin).performClick();
        return login;
    }
}
