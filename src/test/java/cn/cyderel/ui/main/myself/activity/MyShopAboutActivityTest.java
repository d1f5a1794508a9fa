/*
 * Tests the store introduction page. The launching intent carries storeId, the description and the
 * banner URL. The text field stays disabled until the toolbar's right button switches to edit
 * mode, and a second tap saves to the server and switches back. Without a storeId extra, the save
 * is refused with a toast.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyShopAboutActivityTest extends MerchantTestCase {

    @Test
    public void editsTheIntroduction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShopAboutActivity.class)
                .putExtra("storeId", 1).putExtra("storeDescription", "家常菜馆").putExtra("storeBannerUrl", server.url("static/store.png"));
        MyShopAboutActivity activity = Robolectric.buildActivity(MyShopAboutActivity.class, intent).setup().get();
        EditText intro = activity.findViewById(R.id.et_shop_about);
        TextView right = activity.findViewById(R.id.tool_bar_right);
        assertEquals("家常菜馆", intro.getText().toString());
        // The field starts read-only; the first tap enables it and relabels the button "完成".
        assertFalse(intro.isEnabled());

        right.performClick();
        assertEquals("完成", right.getText().toString());
        assertTrue(intro.isEnabled());
        intro.setText("三十年老字号家常菜");
        // The second tap sends the text. Afterwards stores row 1 on the server holds the new text,
        // and the button reads "编辑" again.
        right.performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", right.getText().toString());
        assertEquals("三十年老字号家常菜", server.db().find("stores", "id", 1).get("storeDescription").getAsString());
    }

    @Test
    public void withoutTheStoreNothingIsSaved() {
        // With no extras, the second tap fails at once: the toast is read without any wait, so the
        // refusal happens before any request.
        MyShopAboutActivity activity = Robolectric.buildActivity(MyShopAboutActivity.class).setup().get();
        activity.findViewById(R.id.tool_bar_right).performClick();
        activity.findViewById(R.id.tool_bar_right).performClick();
        assertEquals("保存失败，请先关闭页面后重试", ShadowToast.getTextOfLatestToast());
    }
}
