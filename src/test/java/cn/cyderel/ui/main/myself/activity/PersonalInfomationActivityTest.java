/*
 * Checks the profile editor, started with the same extras the personal tab passes, by saving edits
 * and reading member 1's stored record back from the server. The head photo goes through the
 * selection dialog, an ACTION_PICK intent, and a result whose content URI serves a registered
 * three-byte stream. An empty nickname is refused in a dialog before anything is sent.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfomationActivityTest extends AppTestCase {

    /** The extras the personal tab passes. */
    private PersonalInfomationActivity open() {
        // Member 1 is logged in so the save is made as the member whose id extra is "1" and whose
        // stored row member() reads.
        loginAs(1, "13800000001", "123456", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfomationActivity.class)
                .putExtra("id", "1").putExtra("nickName", "张三").putExtra("remark", "")
                .putExtra("header", server.url("static/head.png")).putExtra("isRealName", "0").putExtra("realName", "null");
        return Robolectric.buildActivity(PersonalInfomationActivity.class, intent).setup().get();
    }

    private String member(String field) {
        // Reads the server's stored row for member 1's mobile, so the checks see what was saved,
        // not what the screen shows.
        return server.db().member("13800000001").get(field).getAsString();
    }

    @Test
    public void savesNicknameSignatureAndHeadPhoto() {
        PersonalInfomationActivity activity = open();
        EditText nickName = activity.findViewById(R.id.et_nick_name);
        assertEquals("张三", nickName.getText().toString());

        activity.findViewById(R.id.iv_select_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_select).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The stream is registered before the result is delivered, so the activity can read the
        // picked image's bytes when it handles the result.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        nickName.setText("小张");
        ((EditText) activity.findViewById(R.id.et_summary)).setText("爱吃火锅");
        activity.findViewById(R.id.bt_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小张", member("nickName"));
        assertEquals("爱吃火锅", member("remark"));
        // Only the stored path's prefix is checked; the rest of the uploaded file's name is not
        // asserted.
        assertTrue(member("imgHeadUrl").startsWith("static/files/"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        PersonalInfomationActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("");
        activity.findViewById(R.id.bt_save).performClick();
        // The refusal is shown as a dialog, not a toast, and the stored nickname is unchanged
        // because nothing reached the server.
        assertEquals("请输入昵称", MeScreens.dialogMessage());
        assertEquals("张三", member("nickName"));
    }

}
