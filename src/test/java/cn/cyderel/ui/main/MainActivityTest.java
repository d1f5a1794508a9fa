/*
 * Exercises the main screen: bottom tabs that swap fragments inside fl_main_content, the upgrade
 * check run at start, and the shop tab's WebView page. It also covers the personal tab's member
 * data, row navigation, logout, and the pay-password broadcast. Tests that need a user call
 * loginAs before start so the session exists when the activity is created. Tab switches and
 * broadcasts are posted to the main looper, so it is idled before asserting. Server results are
 * awaited with waitUntil. Robolectric's WebView only records URLs, so http fetches the page and
 * submits its form directly.
 */
package cn.cyderel.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.ui.login.activity.LoginActivity;
import cn.cyderel.ui.main.home.fragment.HomeFragment;
import cn.cyderel.ui.main.myself.activity.AboutJFHActivity;
import cn.cyderel.ui.main.myself.activity.AllOrderActivity;
import cn.cyderel.ui.main.myself.activity.PersonalInfomationActivity;
import cn.cyderel.ui.main.myself.activity.SettingActivity;
import cn.cyderel.ui.main.myself.fragment.PersonalFragment;
import cn.cyderel.ui.main.nearby.fragment.NearByFragment;
import cn.cyderel.ui.main.shop.ShopFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom tab and lets the fragment transaction run. */
    private static void tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the fragment transaction posted by the click; without it, shown() would
        // still see the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fragments stay in the manager after a switch, so only the one in fl_main_content that is not
     * hidden counts. The result is null when none is visible; if several were visible, the last
     * one in the list wins.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void startsOnTheHomeTabAndSwitchesToEachTab() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof HomeFragment);
        tab(activity, R.id.rb_main_nearby);
        assertTrue(shown(activity) instanceof NearByFragment);
        tab(activity, R.id.rb_main_shop);
        assertTrue(shown(activity) instanceof ShopFragment);
        tab(activity, R.id.rb_main_personal);
        assertTrue(shown(activity) instanceof PersonalFragment);
        tab(activity, R.id.rb_main_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void upgradeCheckTellsOfTheNewerVersion() {
        start();
        // Starting the screen triggers the upgrade check. The seeded upgrades table holds a newer
        // version, and afterwards the latest dialog must not be left showing.
        waitUntil(() -> "发现新版本1.1：修复若干问题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upgradeCheckWithoutNewerVersionSaysLatest() {
        // Emptying the upgrades table makes the server report that there is no newer version.
        for (JsonObject row : server.db().table("upgrades")) {
            server.db().delete("upgrades", row);
        }
        start();
        waitUntil(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopTabLoadsTheMemberPageWhoseFormFillsTheCart() throws Exception {
        // Logging in as member 3 makes the shop URL carry memberId=3.
        loginAs(3, "13800000003", "123456", "1");
        MainActivity activity = start();
        tab(activity, R.id.rb_main_shop);
        assertTrue(shown(activity) instanceof ShopFragment);
        WebView web = (WebView) activity.findViewById(R.id.wv_shop);
        waitUntil(() -> server.url("mall/online?memberId=3").equals(shadowOf(web).getLastLoadedUrl()));

        // the page's add-to-cart form of the first goods, submitted twice as the page's user would
        String page = http(shadowOf(web).getLastLoadedUrl(), null);
        // Captures the first form's action URL (group 1), memberId (group 2) and goodsId (group
        // 3). The tags must appear in exactly this attribute order with no whitespace between
        // them, or find() fails.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">"
                + "<input type=\"hidden\" name=\"memberId\" value=\"(\\d+)\">"
                + "<input type=\"hidden\" name=\"goodsId\" value=\"(\\d+)\">").matcher(page);
        assertTrue(form.find());
        // This builds a body such as memberId=3&goodsId=1&goodsNum=2.
        String fields = "memberId=" + form.group(2) + "&goodsId=" + form.group(3) + "&goodsNum=2";
        assertTrue(http(form.group(1), fields).contains("已加入购物车：鸳鸯锅双人餐 ×2"));
        // A second identical submit of 2 items must merge into the same cart line: one row with
        // goodsNum 2 + 2 = 4, not two rows.
        http(form.group(1), fields);
        List<JsonObject> lines = server.db().where("cartLines", "memberId", 3);
        assertEquals(1, lines.size());
        assertEquals(1, lines.get(0).get("goodsId").getAsLong());
        assertEquals(4, lines.get(0).get("goodsNum").getAsInt());
        // The price is compared within a 0.001 tolerance because it is a double.
        assertEquals(23.5, lines.get(0).get("price").getAsDouble(), 0.001);
    }

    @Test
    public void shopPageOfAGuestHasNoAddToCart() throws Exception {
        MainActivity activity = start();
        tab(activity, R.id.rb_main_shop);
        WebView web = (WebView) activity.findViewById(R.id.wv_shop);
        // A guest's URL has no memberId query parameter.
        waitUntil(() -> server.url("mall/online").equals(shadowOf(web).getLastLoadedUrl()));
        String page = http(shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(page.contains("请先登录后再加入购物车"));
        assertFalse(page.contains("<form"));
    }

    @Test
    public void personalTabShowsTheMemberFromTheServer() {
        loginAs(2, "13800000002", "123456", "1");
        MainActivity activity = start();
        tab(activity, R.id.rb_main_personal);
        assertTrue(shown(activity) instanceof PersonalFragment);
        TextView name = (TextView) activity.findViewById(R.id.tv_personal_name);
        // The name arrives asynchronously from the server. Once it is shown, the login entry must
        // be gone.
        waitUntil(() -> "李四".equals(name.getText().toString()));
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.tv_personal_mobile)).getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_personal_login).getVisibility());
    }

    @Test
    public void personalRowsOpenTheMemberScreensAndTheTabFollowsChanges() {
        loginAs(1, "13800000001", "123456", "0");
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tab(activity, R.id.rb_main_personal);
        TextView name = (TextView) activity.findViewById(R.id.tv_personal_name);
        waitUntil(() -> "张三".equals(name.getText().toString()));

        activity.findViewById(R.id.llt_personal_header).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfomationActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives the member's id and nickname as string extras.
        assertEquals("1", info.getStringExtra("id"));
        assertEquals("张三", info.getStringExtra("nickName"));
        activity.findViewById(R.id.llt_personal_recommend).performClick();
        // The recommend row passes the member's own id as superId.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("superId"));
        activity.findViewById(R.id.llt_personal_order).performClick();
        assertEquals(AllOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // changed elsewhere meanwhile: the tab shows it when the user comes back
        server.db().member("13800000001").addProperty("nickName", "小张");
        controller.pause().resume();
        waitUntil(() -> "小张".equals(name.getText().toString()));
    }

    @Test
    public void personalTabLoggedOutShowsTheLoginEntryAndOpensAbout() {
        MainActivity activity = start();
        tab(activity, R.id.rb_main_personal);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_personal_login).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.llt_personal_info).getVisibility());

        activity.findViewById(R.id.llt_personal_about).performClick();
        assertEquals(AboutJFHActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalRowsAskForLoginUntilLoggedIn() {
        MainActivity activity = start();
        tab(activity, R.id.rb_main_personal);
        // When logged out, the settings row and the header both open LoginActivity instead of
        // their own screens.
        activity.findViewById(R.id.llt_personal_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llt_personal_header).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsClosesTheMainScreen() {
        loginAs(1, "13800000001", "123456", "0");
        MainActivity activity = start();
        tab(activity, R.id.rb_main_personal);
        activity.findViewById(R.id.llt_personal_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // The settings screen is built from the recorded intent. Its exit button closes the main
        // screen asynchronously, hence the waitUntil.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.btn_exit).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void payPasswordBroadcastKeepsTheMainScreen() {
        MainActivity activity = start();
        // Unlike logout, this broadcast action must leave the main screen open even after the
        // looper has delivered it.
        activity.sendBroadcast(new Intent(MainActivity.action));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    /** GET (fields null) or form POST, as the shop page's browser does; returns the page. */
    private static String http(String url, String fields) throws Exception {
        // Passing null fields sends a GET. Otherwise the body is sent as a UTF-8 form-encoded
        // POST.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (fields != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(fields.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token. next() throws
            // NoSuchElementException on an empty body.
            return s.useDelimiter("\\A").next();
        }
    }
}
