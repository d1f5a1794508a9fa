package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class IndividualApplyEnterActivityTest extends AppTestCase {

    private IndividualApplyEnterActivity open(String isRealName) {
        loginAs(1, "13800000001", "123456", isRealName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndividualApplyEnterActivity.class).putExtra("isRealName", isRealName);
        return Robolectric.buildActivity(IndividualApplyEnterActivity.class, intent).setup().get();
    }

    @Test
    public void aRequiredFieldLeftEmptyShowsItsMessage() {
        IndividualApplyEnterActivity activity = open("1");
        assertEquals(View.GONE, activity.findViewById(R.id.llt_individual_id_photo).getVisibility());
        ((EditText) activity.findViewById(R.id.et_individual_store_name)).setText("张记面馆");
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();
        assertEquals("请输入店铺联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_individual_contacts)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_individual_mobile)).setText("1380000");
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.db().find("stores", "storeName", "张记面馆"));
    }
}
