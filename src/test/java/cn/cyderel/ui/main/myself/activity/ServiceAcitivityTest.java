/*
 * Starts the service page with extra "intent" set to 4 and checks that it shows the agent-rules
 * title and loads the rule page the test server serves. Robolectric's WebView shadow only records
 * the URL it was given and fetches nothing, so the test opens that URL itself to check the page
 * body.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceAcitivityTest extends AppTestCase {

    @Test
    public void loadsTheRulePageTheServerNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceAcitivity.class).putExtra("intent", 4);
        ServiceAcitivity activity = Robolectric.buildActivity(ServiceAcitivity.class, intent).setup().get();
        assertEquals("代理规则", ((TextView) activity.findViewById(R.id.tv_login_tool_bar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.wv_service);
        // The URL may be recorded after setup returns, so the test waits for it before comparing.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url("static/rule_agent.html"), url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("代理规则"));
        }
    }
}
