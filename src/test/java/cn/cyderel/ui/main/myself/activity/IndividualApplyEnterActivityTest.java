/*
 * Exercises the individual merchant application: a full submission ending in EnterAuditActivity
 * with a store pending review, the required-field messages, an ID photo needed only for members
 * not yet real-named, and the refusal of a second application while one is under audit. open logs
 * member 1 in with the given real-name flag and passes the same flag to the form. fillIn then
 * fills every field and the licence photo. Results are checked through toasts and the stores table
 * on the test server.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IndividualApplyEnterActivityTest extends MerchantTestCase {

    private IndividualApplyEnterActivity open(String isRealName) {
        loginAs(1, "13800000001", "123456", isRealName);
        // The flag goes both to loginAs and into the "isRealName" extra, so the form's copy
        // matches the member's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndividualApplyEnterActivity.class).putExtra("isRealName", isRealName);
        return Robolectric.buildActivity(IndividualApplyEnterActivity.class, intent).setup().get();
    }

    @Test
    public void appliesAndSeesTheAuditScreen() {
        IndividualApplyEnterActivity activity = fillIn(open("0"));
        activity.findViewById(R.id.iv_individual_id_photo).performClick();
        // The licence photo from fillIn plus this ID photo make the two licenceImgs entries
        // asserted below.
        pickPhoto(activity);
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(EnterAuditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject store = server.db().find("stores", "storeName", "张记面馆");
        assertEquals(1, store.get("memberId").getAsInt());
        // The new store is saved with status "2" and type "0", which the dashboard below shows as
        // under review.
        assertEquals("2", store.get("storeStatus").getAsString());
        assertEquals("0", store.get("storeType").getAsString());
        assertEquals(3, store.get("areaId").getAsInt());
        assertEquals(2, store.getAsJsonArray("licenceImgs").size());

        // The dashboard is built without an Intent and fetches the member's store itself, hence
        // the wait on the status text.
        MerchantManageActivity dashboard = Robolectric.buildActivity(MerchantManageActivity.class).setup().get();
        TextView status = dashboard.findViewById(R.id.tv_store_status);
        waitUntil(() -> "店铺审核状态:  审核中".equals(status.getText().toString()));
        assertEquals("张记面馆", ((TextView) dashboard.findViewById(R.id.tv_manage_shop_name)).getText().toString());
    }

    @Test
    public void aRequiredFieldLeftEmptyShowsItsMessage() {
        IndividualApplyEnterActivity activity = open("1");
        // A real-named member is not shown the ID photo row.
        assertEquals(View.GONE, activity.findViewById(R.id.llt_individual_id_photo).getVisibility());
        ((EditText) activity.findViewById(R.id.et_individual_store_name)).setText("张记面馆");
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();
        // Fields are checked in order, so with only the store name filled the first complaint is
        // the missing contact.
        assertEquals("请输入店铺联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_individual_contacts)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_individual_mobile)).setText("1380000");
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();
        // The seven-digit mobile fails next, and no store has been created.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.db().find("stores", "storeName", "张记面馆"));
    }

    @Test
    public void withoutRealNameTheIdPhotoIsNeeded() {
        IndividualApplyEnterActivity activity = fillIn(open("0"));
        activity.findViewById(R.id.btn_individual_apply_commit).performClick();
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicationUnderAuditIsNotRepeated() {
        // The first application succeeds and leaves member 1 with a store under audit.
        IndividualApplyEnterActivity first = fillIn(open("1"));
        first.findViewById(R.id.btn_individual_apply_commit).performClick();
        waitUntil(first::isFinishing);

        IndividualApplyEnterActivity again = fillIn(open("1"));
        again.findViewById(R.id.btn_individual_apply_commit).performClick();
        // The repeat is refused only after a reply, hence the wait; the form stays open and the
        // member still has exactly one store.
        waitUntil(() -> "您的入驻申请正在审核中，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, server.db().where("stores", "memberId", 1).size());
    }

    /** Everything but the ID photo. */
    private IndividualApplyEnterActivity fillIn(IndividualApplyEnterActivity activity) {
        ((EditText) activity.findViewById(R.id.et_individual_store_name)).setText("张记面馆");
        ((EditText) activity.findViewById(R.id.et_individual_contacts)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_individual_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_individual_email)).setText("zhang@example.com");
        chooseFirstArea(activity.findViewById(R.id.llt_choose_individual_city));
        // The three picked names are joined by full-width commas.
        assertEquals("北京市，北京市，朝阳区", ((TextView) activity.findViewById(R.id.tv_choose_individual_city)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_individual_address)).setText("朝阳路1号");
        ((EditText) activity.findViewById(R.id.et_individual_license_num)).setText("110105600123456");
        ((EditText) activity.findViewById(R.id.et_individual_business_scope)).setText("餐饮服务");
        ((EditText) activity.findViewById(R.id.et_individual_bank_account_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_individual_bank_account_number)).setText("6222020000000001");
        // Tapping the licence photo view starts the pick that pickPhoto then completes.
        activity.findViewById(R.id.iv_individual_license_photo).performClick();
        pickPhoto(activity);
        return activity;
    }
}
