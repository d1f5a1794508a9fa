/*
 * Base for Robolectric tests. Before each test it resets the shared MallServer to its seed data,
 * and after each test it stops the screens' countdown threads. Its helpers write a seed login and
 * poll the main looper until asynchronous replies have arrived.
 */
package cn.cyderel;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.cyderel.stubs.MallServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the mall server replacement with fresh seed data, and a wait for the server's answer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MallServer server;

    @Before
    public void startServer() {
        server = MallServer.shared();
        // The reset is needed because the instance is shared and earlier tests change its data.
        server.reset();
    }

    /** Ends the screens' 60 s SMS countdown threads, so that none posts into a later test. */
    @After
    public void stopCountdowns() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                // Matches any thread that is running a nested Timer class from the app's packages,
                // interrupts it and waits up to 2 s for it to end; break skips the rest of that
                // thread's frames.
                if (frame.getClassName().startsWith("cn.cyderel.") && frame.getClassName().endsWith("$Timer")) {
                    t.getKey().interrupt();
                    t.getKey().join(2000);
                    break;
                }
            }
        }
    }

    /** Logs a seed member in, as the login screen leaves the `user` prefs (used by tests that start behind the login). */
    protected static void loginAs(long id, String mobile, String password, String isRealName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("account", mobile).putString("id", String.valueOf(id)).putString("password", password)
                .putString("isRealName", isRealName).apply();
    }

    /** Runs the main looper until the condition holds (replies arrive on io threads and are delivered on the main one). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. Each pass drains the main looper's queue before checking, then
        // sleeps 20 ms so that the io threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }
}
