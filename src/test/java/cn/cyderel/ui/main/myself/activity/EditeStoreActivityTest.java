package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EditeStoreActivityTest extends AppTestCase {

    private EditeStoreActivity activity;

    @Before
    public void openForm() {
        loginAs(2, "13800000002", "123456", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditeStoreActivity.class).putExtra("storeId", 1);
        activity = Robolectric.buildActivity(EditeStoreActivity.class, intent).setup().get();
    }

    @Test
    public void submittingBeforeChoosingTheAreaAsksForIt() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.et_detailed_address)).setText("建国路99号");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择省份城市", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("13800000002", server.db().find("stores", "id", 1).get("sellerMobile").getAsString());
    }

    @Test
    public void aWrongMobileIsRefused() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1390000");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
    }
}
