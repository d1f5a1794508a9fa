/*
 * Checks that BannerDetailActivity loads the URL given in its "address" extra into its WebView,
 * and that the toolbar back control finishes the activity.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerDetailActivityTest extends AppTestCase {

    @Test
    public void opensTheBannerAddressInTheWebView() {
        String address = server.url("static/ad1.html");
        Intent intent = new Intent().putExtra("address", address);
        BannerDetailActivity activity = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        assertEquals(address, shadowOf((WebView) activity.findViewById(R.id.wv_banner_detail)).getLastLoadedUrl());

        // Tapping the toolbar back control finishes the activity directly, with no result set.
        activity.findViewById(R.id.llt_login_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

}
