/*
 * Walks the enterprise application form and its two sub-forms, BusinessLicenseActivity and
 * FinancialInfoActivity, through to a stored application. openForm logs member 1 in and fills
 * every top-level field before each test. A sub-form is opened from its row, filled and submitted,
 * and its result Intent is handed back with receiveResult, after which the row shows its completed
 * status. Only with both sub-forms complete does the final commit create the store and open
 * EnterAuditActivity. Other tests check the missing-finance and missing-photo refusals and that no
 * area picker confirms anything while the area endpoint is down.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseApplyEnterActivityTest extends MerchantTestCase {

    private EnterpriseApplyEnterActivity activity;

    @Before
    public void openForm() {
        loginAs(1, "13800000001", "123456", "1");
        activity = Robolectric.buildActivity(EnterpriseApplyEnterActivity.class).setup().get();
        type(activity, R.id.et_enterprise_name, "凤凰商贸");
        type(activity, R.id.et_enterprise_contacts, "张三");
        type(activity, R.id.et_enterprise_contacts_mobile, "13800000001");
        type(activity, R.id.et_enterprise_contacts_email, "biz@example.com");
        chooseFirstArea(activity.findViewById(R.id.llt_choose_enterprise_city));
        type(activity, R.id.et_enterprise_address, "朝阳路8号");
        type(activity, R.id.et_enterprise_organization_code, "MA01234567");
        type(activity, R.id.et_enterprise_tax_registration_number, "110105MA01234567");
    }

    @Test
    public void appliesWithLicenceAndFinanceWithoutTouchingTheSettlementBox() {
        fillLicence();
        activity.findViewById(R.id.llt_financial_status).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        FinancialInfoActivity finance = Robolectric.buildActivity(FinancialInfoActivity.class, started).setup().get();
        // The first group of fields is the account stored as bankAccountNumber and the second the
        // one stored as settlementBankAccountNumber, as the asserts below show.
        type(finance, R.id.tv_bank_account_name, "凤凰商贸有限公司");
        type(finance, R.id.et_enterprise_contacts, "6222000000000001");
        type(finance, R.id.et_openaccount_branch_name, "朝阳支行");
        chooseFirstArea(finance.findViewById(R.id.llt_bank_openaccount_address));
        type(finance, R.id.tv_bank_openaccount_name, "张三");
        type(finance, R.id.et_enter_enterprise_contacts, "6222000000000002");
        type(finance, R.id.et_enter_openaccount_contacts_name, "海淀支行");
        chooseFirstArea(finance.findViewById(R.id.llt_bank_openaccount_city_address));
        finance.findViewById(R.id.rl_submit).performClick();
        // Submitting only finishes the sub-form; the test must pass its result Intent to the
        // parent itself for the status row to change.
        assertTrue(finance.isFinishing());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(finance).getResultIntent());
        assertEquals("已完善", ((TextView) activity.findViewById(R.id.tv_financial_status)).getText().toString());

        activity.findViewById(R.id.btn_enterprise_apply_commit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(EnterAuditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject store = server.db().find("stores", "storeName", "凤凰商贸");
        assertEquals("1", store.get("storeType").getAsString());
        // The settlement checkbox was never touched, so the flag is stored as "0".
        assertEquals("0", store.get("isSettlementAccount").getAsString());
        assertEquals("6222000000000001", store.get("bankAccountNumber").getAsString());
        assertEquals("6222000000000002", store.get("settlementBankAccountNumber").getAsString());
        // The licence number typed in the licence sub-form reaches the stored application, showing
        // that its result Intent carried the data back.
        assertEquals("110105600000001", store.get("businessLicenceNumber").getAsString());
    }

    @Test
    public void financeIsNeededBeforeSubmitting() {
        fillLicence();
        activity.findViewById(R.id.btn_enterprise_apply_commit).performClick();
        // With only the licence done, commit is refused locally and the form stays open.
        assertEquals("请完善财务资质信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLicenceFormWantsItsPhoto() {
        activity.findViewById(R.id.llt_business_license_status).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessLicenseActivity.class.getName(), started.getComponent().getClassName());
        BusinessLicenseActivity licence = Robolectric.buildActivity(BusinessLicenseActivity.class, started).setup().get();
        type(licence, R.id.et_business_license_num, "110105600000001");
        chooseFirstArea(licence.findViewById(R.id.tv_shop_contacts_city));
        // Everything but the licence photo is filled, so submit is refused and the sub-form stays
        // open.
        licence.findViewById(R.id.rl_submit).performClick();
        assertEquals("请上传营业执照电子版", ShadowToast.getTextOfLatestToast());
        assertFalse(licence.isFinishing());
    }

    @Test
    public void theAreaPickersConfirmNothingBeforeTheirListsArrive() {
        // With the area endpoint down, every picker across the three forms must leave its text
        // empty when OK is pressed.
        server.down("app/address/v1_0/getAreaByType");
        EnterpriseApplyEnterActivity form = Robolectric.buildActivity(EnterpriseApplyEnterActivity.class).setup().get();
        assertNothingConfirmed(form.findViewById(R.id.llt_choose_enterprise_city), form.findViewById(R.id.tv_choose_enterprise_city));
        BusinessLicenseActivity licence = Robolectric.buildActivity(BusinessLicenseActivity.class).setup().get();
        // The licence screen's picker is opened from, and writes to, the same TextView.
        assertNothingConfirmed(licence.findViewById(R.id.tv_shop_contacts_city), licence.findViewById(R.id.tv_shop_contacts_city));
        FinancialInfoActivity finance = Robolectric.buildActivity(FinancialInfoActivity.class).setup().get();
        assertNothingConfirmed(finance.findViewById(R.id.llt_bank_openaccount_address), finance.findViewById(R.id.tv_bank_openaccount_address));
        assertNothingConfirmed(finance.findViewById(R.id.llt_bank_openaccount_city_address), finance.findViewById(R.id.tv_bank_openaccount_city_address));
    }

    /** Opens the area picker with the row and confirms it while its lists are missing: the text stays empty. */
    private static void assertNothingConfirmed(View row, TextView text) {
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_select_ok).performClick();
        assertEquals("", text.getText().toString());
    }

    private void fillLicence() {
        activity.findViewById(R.id.llt_business_license_status).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        BusinessLicenseActivity licence = Robolectric.buildActivity(BusinessLicenseActivity.class, started).setup().get();
        type(licence, R.id.et_business_license_num, "110105600000001");
        chooseFirstArea(licence.findViewById(R.id.tv_shop_contacts_city));
        // pickPhoto is called right after the tap that starts the photo pick for the licence
        // image.
        licence.findViewById(R.id.iv_add_license_holder).performClick();
        pickPhoto(licence);
        type(licence, R.id.et_business_scope, "批发零售");
        licence.findViewById(R.id.rl_submit).performClick();
        assertTrue(licence.isFinishing());
        // As with finance, the licence result must be delivered by hand before the status row
        // reads as completed.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(licence).getResultIntent());
        assertEquals("已完善", ((TextView) activity.findViewById(R.id.tv_business_license_status)).getText().toString());
    }

    /**
     * Only findViewById is used, so this works for any screen; the id must name an EditText or the
     * cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
