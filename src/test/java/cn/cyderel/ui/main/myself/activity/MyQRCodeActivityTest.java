/*
 * Checks member 1's QR code screen. The QR and avatar images must come from the test server rather
 * than Glide's error drawable, and the served QR file must really be a PNG. A share tap before
 * loading shows nothing; after loading, it ends with the failure toast.
 */
package cn.cyderel.ui.main.myself.activity;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyQRCodeActivityTest extends AppTestCase {

    @Test
    public void showsTheServersImagesAndShareGoesToTheStandIn() throws Exception {
        loginAs(1, "13800000001", "123456", "0");
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        // A share tap before the images have loaded produces no toast at all.
        activity.findViewById(R.id.llt_weichat_share).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        ImageView qr = activity.findViewById(R.id.iv_personal_qr_code);
        ImageView head = activity.findViewById(R.id.iv_personal_qrcode_header);
        // Glide sets the drawables asynchronously, so the test polls both views.
        waitUntil(() -> qr.getDrawable() != null && head.getDrawable() != null);
        // Loaded from the server, not Glide's error picture.
        assertNotEquals(R.drawable.ic_empty_picture, shadowOf(qr.getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.ic_empty_picture, shadowOf(head.getDrawable()).getCreatedFromResId());
        // The member's imgAppQrUrl is a server path; fetching it checks the file itself, not just
        // the view.
        String qrPath = server.db().member("13800000001").get("imgAppQrUrl").getAsString();
        try (InputStream in = new URL(server.url(qrPath)).openStream()) {
            // A PNG file starts with the byte 0x89 followed by the ASCII letters PNG, so bytes 1
            // to 3 are compared.
            byte[] magic = new byte[4];
            assertEquals(4, in.read(magic));
            assertEquals("PNG", new String(magic, 1, 3, "US-ASCII"));
        }

        activity.findViewById(R.id.llt_weichat_share).performClick();
        // The share outcome is reported later, so the test waits for any toast before checking its
        // text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
    }
}
