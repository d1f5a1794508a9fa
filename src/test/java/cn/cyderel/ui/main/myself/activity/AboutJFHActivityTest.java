/*
 * Checks the about screen: its title is not empty, the version-update icon shows the up-to-date
 * toast, and the more icon starts AboutJFHDescriptionActivity.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutJFHActivityTest extends AppTestCase {

    @Test
    public void showsAboutPageAndOpensDescription() {
        AboutJFHActivity activity = Robolectric.buildActivity(AboutJFHActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_login_tool_bar_title)).getText().length() > 0);

        activity.findViewById(R.id.iv_version_update).performClick();
        // Asserted without waitUntil, so the toast must already be shown when performClick
        // returns.
        assertEquals("当前版本已是最新版本", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_about_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutJFHDescriptionActivity.class.getName(), next.getComponent().getClassName());
    }
}
