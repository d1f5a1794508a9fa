package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopManagerActivityTest extends MerchantTestCase {

    private MyShopManagerActivity activity;
    private RecyclerView list;

    @Before
    public void openList() {
        loginAs(2, "13800000002", "123456", "1");
        activity = Robolectric.buildActivity(MyShopManagerActivity.class).setup().get();
        list = activity.findViewById(R.id.my_shop_manager_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void editsTheChosenGoods() {
        assertEquals("鸳鸯锅双人餐", rowText(0, R.id.tv_item_shop_manager_goodsname));
        assertEquals("通过", rowText(0, R.id.tv_goods_status));
        row(1).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_edit_shopgoods).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(699324, edit.getIntExtra("flag", -1));

        UploadGoodsActivity form = Robolectric.buildActivity(UploadGoodsActivity.class, edit).setup().get();
        assertEquals("修改商品", ((TextView) form.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        assertEquals("27", ((EditText) form.findViewById(R.id.et_goods_sale_price)).getText().toString());
        TextView first = form.findViewById(R.id.tv_first_classification);
        waitUntil(() -> "美食".equals(first.getText().toString()));
        assertEquals("火锅", ((TextView) form.findViewById(R.id.tv_second_classification)).getText().toString());
        ((EditText) form.findViewById(R.id.et_goods_title)).setText("麻辣牛油锅（大份）");
        form.findViewById(R.id.btn_immediately_release).performClick();
        waitUntil(form::isFinishing);
        assertEquals("麻辣牛油锅（大份）", server.db().find("goods", "id", 2).get("name").getAsString());
        assertEquals("2", server.db().find("goods", "id", 2).get("aduitStatus").getAsString());
    }

    @Test
    public void takesTheChosenGoodsOffSale() {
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
        assertEquals("0", server.db().find("goods", "id", 3).get("status").getAsString());

        MyShopManagerActivity again = Robolectric.buildActivity(MyShopManagerActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.my_shop_manager_recyclerview);
        waitUntil(() -> after.getAdapter().getItemCount() == 6);
    }

    @Test
    public void editNeedsExactlyOneChosenGoods() {
        activity.findViewById(R.id.btn_immediately_release).performClick();
        assertEquals("请至少选中一项", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contexts)).getText().toString());
        row(0).performClick();
        row(1).performClick();
        activity.findViewById(R.id.btn_immediately_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_edit_shopgoods).performClick();
        assertEquals("最多选中一项", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_contexts)).getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
