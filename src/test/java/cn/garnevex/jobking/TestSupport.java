/*
 * start() must run first, because server(), smsCode and signIn all read the static server it sets.
 * signIn calls that server through the app's own Client, blocking on each call, then writes the
 * same preferences and App fields a real login leaves. await drives the main looper and polls
 * until a condition holds. The other helpers read views, toasts and started activities through
 * Robolectric shadows.
 */
package cn.garnevex.jobking;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.Client;
import cn.garnevex.jobking.bean.user.LoginResp;
import server.StubServer;
import util.LoginHelper;

/** The stub server started in-process, and the waits that the app's network calls need. */
public final class TestSupport {
    /**
     * Static, so one server serves every test class in the JVM; start() resets its data instead of
     * starting another.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stub server once per JVM, points the app at it and gives it fresh data. */
    public static StubServer start() {
        if (server == null) {
            // Port 0 is passed, and the port actually used is read back from port() below.
            server = StubServer.start(0);
        }
        System.setProperty("jobking.server", "http://127.0.0.1:" + server.port() + "/");
        // the app read its setting when it started, before this test set the property
        ((App) RuntimeEnvironment.getApplication()).useServer();
        // Reset on every call, so data one test changes, such as the users' info BankCardsTest
        // overwrites, does not reach the next test.
        server.reset();
        return server;
    }

    public static StubServer server() {
        return server;
    }

    /** The last SMS code the server sent to this phone. */
    public static String smsCode(String phone) {
        // Scans the whole log and keeps the last match, so the newest code wins: "SMS to
        // 13800000001: 123456" gives "123456". Returns null when nothing was sent.
        String code = null;
        Pattern pattern = Pattern.compile("SMS to " + phone + ": (\\w+)");
        for (String line : server.log()) {
            Matcher m = pattern.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Logs in through the server's own routes and stores what LoginActivity stores. */
    public static void signIn(String phone) {
        App app = (App) RuntimeEnvironment.getApplication();
        Client client = Client.Companion.obtainInstance(app);
        // toBlocking().first() blocks the test thread until the call answers. The captcha is
        // requested first so the log holds a code for smsCode.
        client.getApiManager().sendCaptcha(phone).toBlocking().first();
        LoginResp resp = client.getApiManager().login(phone, smsCode(phone)).toBlocking().first().getContent();
        String token = "Bearer " + resp.getAccessToken();
        LoginHelper.INSTANCE.putString(app, "last_login_account", phone);
        LoginHelper.INSTANCE.putString(app, "user_id", resp.getUserId());
        LoginHelper.INSTANCE.putList(app, "roles", resp.getRoles());
        LoginHelper.INSTANCE.putString(app, "token", token);
        app.setToken(token);
        // Cleared before adding, so signing in as a second user replaces the roles instead of
        // adding to them.
        app.getRoles().clear();
        app.getRoles().addAll(resp.getRoles());
    }

    /** The row at the adapter position of a list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests the scroll; the row exists only after the looper runs a
        // layout pass, hence the wait.
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list to its end, again on each pass while its rows arrive, until done holds. */
    public static void scrollUntil(RecyclerView list, BooleanSupplier done) {
        await(() -> {
            // 100000 px per pass reaches the end at once, and repeating it also reaches rows that
            // arrive later; done is tested after each scroll.
            list.scrollBy(0, 100_000);
            return done.getAsBoolean();
        });
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean toastIs(String text) {
        // False when no toast has been shown yet, since equals(null) is false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The activity the given one started last, created from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything queued on the main looper. Work finished on other threads posts more
            // tasks later, so the loop keeps polling.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after done, so the condition is always tested at least once.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
