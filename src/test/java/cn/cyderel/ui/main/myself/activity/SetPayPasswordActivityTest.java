/*
 * Drives the pay-password screen through the test server. The member's mobile is typed and an SMS
 * code is requested. The code the server stored for that mobile is then typed back with a matching
 * new password. The test waits for the success dialog before checking the server's member record.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;

public class SetPayPasswordActivityTest extends AppTestCase {

    /** The settings row is hidden; the screen is opened as it opens it, with no mobile, and the member types one. */
    @Test
    public void setThePayPasswordWithTheSmsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class);
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800000002");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        // The activity's private smsCode field is read by reflection. Waiting for it means the
        // server has stored the code before the test looks it up by mobile.
        waitUntil(() -> ReflectionHelpers.getField(activity, "smsCode") != null);
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(server.db().find("smsCodes", "mobile", "13800000002").get("code").getAsString());
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("246810");
        ((EditText) activity.findViewById(R.id.et_repeat)).setText("246810");
        activity.findViewById(R.id.bt_submit).performClick();
        // Success shows in a dialog's standard message view, not a toast, so the test polls the
        // newest dialog's text.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView msg = d == null ? null : (TextView) d.findViewById(android.R.id.message);
            return msg != null && "支付密码设置成功".equals(msg.getText().toString());
        });

        assertEquals("246810", server.db().member("13800000002").get("payPassword").getAsString());
    }
}
