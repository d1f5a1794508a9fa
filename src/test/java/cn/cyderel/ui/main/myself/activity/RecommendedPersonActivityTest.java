/*
 * Checks the list of members recommended by member 1, shown in the inner ListView of a
 * pull-to-refresh list. One test registers a new member with member 1's mobile as invite code
 * through the real register screen, reading the SMS code from the server's table, then expects
 * that member at the end of the list. Another takes the list endpoint down and expects a network
 * toast with the loading dialog closed.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;
import cn.cyderel.ui.login.activity.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RecommendedPersonActivityTest extends AppTestCase {

    /**
     * open logs in itself, so a test can use the register screen first without being logged in.
     */
    private static ListAdapter open() {
        loginAs(1, "13800000001", "123456", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedPersonActivity.class).putExtra("superId", "1");
        RecommendedPersonActivity activity = Robolectric.buildActivity(RecommendedPersonActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The adapter is filled by the server's reply, so the count is polled until it is non-zero
        // before items are read.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    /**
     * The adapter's items are the response beans, so names and mobiles come from the data and not
     * from the rendered rows.
     */
    private static GetMemberLowerLevelBean.ResultBean item(ListAdapter adapter, int position) {
        return (GetMemberLowerLevelBean.ResultBean) adapter.getItem(position);
    }

    @Test
    public void listsTheMembersIRecommended() {
        ListAdapter adapter = open();
        // Member 1 has two seeded recommendations, listed in this order.
        assertEquals(2, adapter.getCount());
        assertEquals("李四", item(adapter, 0).getNickName());
        assertEquals("王五", item(adapter, 1).getNickName());
    }

    @Test
    public void aMemberRegisteredWithMyInviteCodeAppears() throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13900000008");
        register.findViewById(R.id.tv_register_code).performClick();
        // The code is taken from the server's smsCodes table once the request has stored it,
        // rather than from any message.
        waitUntil(() -> server.db().find("smsCodes", "mobile", "13900000008") != null);
        String code = server.db().find("smsCodes", "mobile", "13900000008").get("code").getAsString();
        ((EditText) register.findViewById(R.id.et_register_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_register_password)).setText("654321");
        ((EditText) register.findViewById(R.id.et_register_invite)).setText("13800000001");
        // Submit once the SMS reply has reached the screen (until then it says the code is wrong).
        waitUntil(() -> {
            ShadowToast.reset();
            register.findViewById(R.id.bt_register).performClick();
            // No toast after the click means the form was accepted; any toast sends the loop round
            // again to click once more.
            return ShadowToast.getTextOfLatestToast() == null;
        });
        waitUntil(register::isFinishing);
        stopCountdowns();

        ListAdapter adapter = open();
        assertEquals(3, adapter.getCount());
        // The new member is listed third, after the two seeded ones, linked by the invite code
        // entered at registration.
        assertEquals("13900000008", item(adapter, 2).getMobile());
    }

    @Test
    public void aFailedListSaysSoAndClosesTheLoadingDialog() {
        // With this endpoint down the list request fails, so the screen must show the network
        // toast and still dismiss its loading dialog.
        server.down("app/member/v1_0/getMemberLowerLevel");
        loginAs(1, "13800000001", "123456", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedPersonActivity.class).putExtra("superId", "1");
        Robolectric.buildActivity(RecommendedPersonActivity.class, intent).setup();
        waitUntil(() -> ShadowToast.showedToast("请检查网络"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

