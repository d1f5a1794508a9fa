/*
 * Tests member 2's goods management list, where openList loads eight goods and lays the list out
 * 480 wide so the rows have holders. Clicking rows chooses goods. The release button opens a menu
 * whose edit entry starts UploadGoodsActivity for exactly one chosen goods. Its delete entry,
 * after a confirm dialog, takes every chosen goods off sale. The controller is kept so tests can
 * stop and restart the activity, which reloads the list.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopManagerActivityTest extends MerchantTestCase {

    /**
     * Kept for the pause, stop, restart, resume cycle that makes the activity reload its goods.
     */
    private ActivityController<MyShopManagerActivity> controller;
    private MyShopManagerActivity activity;
    private RecyclerView list;

    @Before
    public void openList() {
        loginAs(2, "13800000002", "123456", "1");
        controller = Robolectric.buildActivity(MyShopManagerActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.my_shop_manager_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // A height of at most 4000 fits all eight rows; a shorter height binds only the rows that
        // fit.
        layOut(4000);
    }

    private void layOut(int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, height);
    }

    @Test
    public void editsTheChosenGoods() {
        assertEquals("鸳鸯锅双人餐", rowText(0, R.id.tv_item_shop_manager_goodsname));
        assertEquals("通过", rowText(0, R.id.tv_goods_status));
        row(1).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_edit_shopgoods).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The edit intent carries flag 699324. The form built from it opens in edit mode, showing
        // the goods' price and categories.
        assertEquals(699324, edit.getIntExtra("flag", -1));

        UploadGoodsActivity form = Robolectric.buildActivity(UploadGoodsActivity.class, edit).setup().get();
        assertEquals("修改商品", ((TextView) form.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        assertEquals("27", ((EditText) form.findViewById(R.id.et_goods_sale_price)).getText().toString());
        TextView first = form.findViewById(R.id.tv_first_classification);
        // The categories arrive after a request, so the test waits for the first one.
        waitUntil(() -> "美食".equals(first.getText().toString()));
        assertEquals("火锅", ((TextView) form.findViewById(R.id.tv_second_classification)).getText().toString());
        ((EditText) form.findViewById(R.id.et_goods_title)).setText("麻辣牛油锅（大份）");
        form.findViewById(R.id.btn_immediately_release).performClick();
        // Saving finishes the form. Goods 2, the goods in row 1, then has the new name and
        // aduitStatus "2" on the server.
        waitUntil(form::isFinishing);
        assertEquals("麻辣牛油锅（大份）", server.db().find("goods", "id", 2).get("name").getAsString());
        assertEquals("2", server.db().find("goods", "id", 2).get("aduitStatus").getAsString());
    }

    @Test
    public void takesTheChosenGoodsOffSale() {
        // Two rows are chosen together, so a single confirm takes both off sale.
        row(0).performClick();
        row(2).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_delete_shopgoods).performClick();
        assertEquals("确定要下架此商品？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contexts)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已下架", rowText(0, R.id.tv_goods_status));
        assertEquals("已下架", rowText(2, R.id.tv_goods_status));
        assertEquals("通过", rowText(1, R.id.tv_goods_status));
        // Row 2 is goods 3, and its server status becomes "0".
        assertEquals("0", server.db().find("goods", "id", 3).get("status").getAsString());

        MyShopManagerActivity again = Robolectric.buildActivity(MyShopManagerActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.my_shop_manager_recyclerview);
        // A fresh screen lists six goods, because the two taken off are no longer shown.
        waitUntil(() -> after.getAdapter().getItemCount() == 6);
    }

    @Test
    public void takesMoreGoodsOffSaleAfterwards() {
        // Both rounds toast the same text, so the toast count is what tells the second round's
        // result apart from the first.
        takeOffSale(0);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        takeOffSale(1);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.db().find("goods", "id", 2).get("status").getAsString());
        // The second round changes only row 1 (goods 2) while row 2 keeps its status, so the first
        // round's choice did not carry over.
        assertEquals("已下架", rowText(1, R.id.tv_goods_status));
        assertEquals("通过", rowText(2, R.id.tv_goods_status));
    }

    @Test
    public void comingBackFromEditingForgetsTheEarlierChoice() {
        // A phone screen shows a few rows; the reloaded list reuses their views.
        int screen = row(0).getHeight() * 4;
        // Four row heights give a phone-sized window, so the reloaded list reuses the same few row
        // views.
        layOut(screen);
        row(3).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_edit_shopgoods).performClick();
        assertEquals(UploadGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Capturing the current list lets the wait detect when the restart has replaced it with
        // reloaded data.
        Object shown = ReflectionHelpers.getField(activity, "goodsChooseBeanList");
        controller.pause().stop().restart().resume();
        waitUntil(() -> ReflectionHelpers.getField(activity, "goodsChooseBeanList") != shown);
        layOut(screen);
        // Row 3's reused view must show the not-selected icon after the reload.
        assertEquals(R.drawable.shopcart_no_selected, selectIcon(3));
        // Taking row 1 off sale must change only row 1; if row 3's earlier choice had survived,
        // row 3 would go off sale too.
        takeOffSale(1);
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 1 ? "已下架" : "通过", rowText(i, R.id.tv_goods_status));
        }
    }

    @Test
    public void rowsShowTheStarsOfTheirOwnScore() {
        takeOffSale(0);
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().restart().resume();
        // After one goods is taken off sale, seven are left.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        layOut(4000);
        int[] stars = {R.id.iv_manage_grade1, R.id.iv_manage_grade2, R.id.iv_manage_grade3, R.id.iv_manage_grade4, R.id.iv_manage_grade5};
        for (int i = 0; i < 7; i++) {
            // The first character of tv_score is the whole-number score. A score of 3 means stars
            // 1 to 3 show grade_be and stars 4 and 5 show merchant_grade_empty.
            int score = Integer.parseInt(rowText(i, R.id.tv_score).substring(0, 1));
            for (int s = 0; s < 5; s++) {
                ImageView star = row(i).findViewById(stars[s]);
                assertEquals(s < score ? R.drawable.grade_be : R.drawable.merchant_grade_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void editNeedsExactlyOneChosenGoods() {
        // With nothing chosen, release shows a dialog reading "请至少选中一项" instead of the menu.
        activity.findViewById(R.id.btn_immediately_release).performClick();
        assertEquals("请至少选中一项", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contexts)).getText().toString());
        row(0).performClick();
        row(1).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        // With two goods chosen, edit is refused and no activity starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_edit_shopgoods).performClick();
        assertEquals("最多选中一项", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contexts)).getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    private void takeOffSale(int position) {
        // Chooses one row, opens the release menu, picks delete and confirms. The result toast
        // comes later, so callers must wait for it.
        row(position).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_delete_shopgoods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    private int selectIcon(int position) {
        // Gives the resource id that the row's select ImageView drawable was created from.
        return shadowOf(((ImageView) row(position).findViewById(R.id.tv_item_shopcart_select)).getDrawable()).getCreatedFromResId();
    }

    private View row(int position) {
        // Only positions bound by the last layOut have a holder; any other position gives null,
        // and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
