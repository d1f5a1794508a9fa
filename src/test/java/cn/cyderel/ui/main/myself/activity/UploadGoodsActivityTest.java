package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the merchant's publish-goods form as member 2. Most tests fill the form through fillForm,
 * which types the title, prices and expiry date and picks both category levels from dialog lists.
 * It also fills the purchase notice on its own screen before release is tapped. A full form with a
 * photo is stored on the server and opens the audit screen. A missing photo or second-level
 * category is refused with a toast.
 */
public class UploadGoodsActivityTest extends MerchantTestCase {

    private UploadGoodsActivity activity;

    /**
     * Runs before each test, so every test starts from a fresh form, logged in as member 2.
     */
    @Before
    public void openForm() {
        loginAs(2, "13800000002", "123456", "1");
        activity = Robolectric.buildActivity(UploadGoodsActivity.class).setup().get();
    }

    @Test
    public void publishesGoodsWithTwoLevelCategoryAndPhoto() {
        // The counter shows characters left out of 30, so it reads 30 while the title is empty.
        assertEquals("30", text(R.id.description_number_textView));
        fillForm("招牌烤鱼");
        activity.findViewById(R.id.iv_chhoose_goods_picture).performClick();
        pickPhoto(activity);

        activity.findViewById(R.id.btn_immediately_release).performClick();
        // Release stores the goods before opening the next screen, so the test waits for a started
        // activity before reading the database.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EnterAuditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject goods = server.db().find("goods", "name", "招牌烤鱼");
        assertEquals(1, goods.get("storeId").getAsInt());
        assertEquals(12, goods.get("columnId").getAsInt());
        assertEquals("2", goods.get("aduitStatus").getAsString());
        assertEquals(58.0, goods.get("price").getAsDouble(), 0);
        assertEquals("顾客须知", goods.get("notice").getAsString());
        assertTrue(goods.get("imgUrl").getAsString().startsWith("static/files/"));
    }

    @Test
    public void newGoodsNeedAPhoto() {
        fillForm("招牌烤鱼");
        activity.findViewById(R.id.btn_immediately_release).performClick();
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        // The toast is read straight after the click, and no goods row with this title exists
        // afterwards.
        assertNull(server.db().find("goods", "name", "招牌烤鱼"));
    }

    @Test
    public void secondLevelCategoryIsRequired() {
        ((EditText) activity.findViewById(R.id.et_goods_title)).setText("招牌烤鱼");
        ((EditText) activity.findViewById(R.id.et_goods_sale_price)).setText("58");
        ((EditText) activity.findViewById(R.id.et_goods_shop_price)).setText("88");
        ((EditText) activity.findViewById(R.id.et_indate)).setText("2027-12-31");
        chooseCategory(R.id.llt_first_classification, 0);
        activity.findViewById(R.id.btn_immediately_release).performClick();
        assertEquals("请选择二级分类", ShadowToast.getTextOfLatestToast());
    }

    private void fillForm(String title) {
        ((EditText) activity.findViewById(R.id.et_goods_title)).setText(title);
        // The counter drops by the title's length: "招牌烤鱼" has four characters, so it reads 26.
        assertEquals(String.valueOf(30 - title.length()), text(R.id.description_number_textView));
        ((EditText) activity.findViewById(R.id.et_goods_sale_price)).setText("58");
        ((EditText) activity.findViewById(R.id.et_goods_shop_price)).setText("88");
        ((EditText) activity.findViewById(R.id.et_indate)).setText("2027-12-31");
        chooseCategory(R.id.llt_first_classification, 0);
        assertEquals("美食", text(R.id.tv_first_classification));
        chooseCategory(R.id.llt_second_classification, 1);
        assertEquals("家常菜", text(R.id.tv_second_classification));

        activity.findViewById(R.id.llt_purchase_notice).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        MyShopPurchaseNoticeActivity notice = Robolectric.buildActivity(MyShopPurchaseNoticeActivity.class, started).setup().get();
        ((EditText) notice.findViewById(R.id.et_edit_purchase_notes)).setText("顾客须知");
        notice.findViewById(R.id.btn_edit_purchasenotice_complete).performClick();
        assertTrue(notice.isFinishing());
        // Robolectric does not pass results between activities. The notice screen's result intent
        // is therefore handed to the form by hand, which marks the notice as filled.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(notice).getResultIntent());
        assertEquals("已填写", text(R.id.tv_goods_shopping_notice));
    }

    /**
     * Tapping a category row opens a dialog holding a list. The list fills from the server later,
     * so the test waits until it has a row at position before tapping it.
     */
    private void chooseCategory(int rowId, int position) {
        activity.findViewById(rowId).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rl_classification);
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        tapDialogRow(R.id.rl_classification, position);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
