/*
 * Drives LoginActivity and the screens it opens, under Robolectric, against the test server that
 * TestSupport starts before each test. A test either plants a sign-in through TestSupport.signIn
 * or LoginHelper, or goes through the form. Going through the form means typing with type, tapping
 * buttons, and polling with await until the asynchronous server replies land. Outcomes are read
 * back from the activity's next started intent, the latest toast, the LoginHelper store and App's
 * in-memory token. Each test builds a fresh activity through login(), but stored values persist
 * across loop rounds, so each round first resets or overwrites the stored token.
 */
package cn.garnevex.jobking.main;

import static cn.garnevex.jobking.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import cn.garnevex.jobking.App;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.activity.common.WebViewActivity;
import cn.garnevex.jobking.activity.user.LoginActivity;
import util.LoginHelper;

/** The launcher: the login form, logging in with the server's SMS code, and what the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The running application, cast to App, through which tests read and write the stored sign-in
     * and the in-memory token; set anew in setUp.
     */
    private App app;

    @Before
    public void setUp() {
        // Every test below relies on what TestSupport.start sets up, including the server whose
        // port, clock and log later tests use.
        TestSupport.start();
        app = (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns a TextView's current text as a String; it is package-private and static so MainTest
     * can import it, and it throws ClassCastException if the id is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text in one call rather than by key events, so the field holds exactly this value
     * when the next button is tapped.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private LoginActivity login() {
        // setup() runs create, start and resume, so any redirect LoginActivity makes on start
        // already happens here and the returned activity may be finishing.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void launcherShowsLoginForm() {
        LoginActivity a = login();
        // With no stored sign-in the login screen stays open and shows the form's labels and hint.
        assertFalse(a.isFinishing());
        assertEquals("发送验证码", text(a, R.id.activity_login_captcha_btn));
        assertEquals("登录", text(a, R.id.activity_login_submit_btn));
        assertEquals("请输入手机号", ((TextView) a.findViewById(R.id.activity_login_number_ed)).getHint().toString());
    }

    @Test
    public void storedTokenOpensTabsOfRoles() {
        // Each pair is a phone number and that account's expected tab titles, space-separated; the
        // tab count awaited below is derived from the split, e.g. "打卡 我的" gives 2.
        for (String[] c : new String[][]{{"13800000001", "首页 订单 我的"}, {"13800000002", "打卡 我的"}}) {
            TestSupport.signIn(c[0]);
            LoginActivity a = login();
            // A stored token makes LoginActivity forward to MainActivity and finish itself during
            // setup.
            assertTrue(a.isFinishing());
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            RecyclerView nav = main.findViewById(R.id.activity_main_nav);
            // The tabs fill in asynchronously, so the test waits for the expected row count before
            // reading titles.
            await(() -> nav.getChildCount() == c[1].split(" ").length);
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < nav.getChildCount(); i++) {
                // Joins titles with one space and no leading space at i == 0, so the result can be
                // compared with c[1] as a whole string.
                titles.append(i > 0 ? " " : "").append(((TextView) nav.getChildAt(i).findViewById(R.id.item_bottom_nav_title)).getText());
            }
            assertEquals(c[1], titles.toString());
        }
    }

    @Test
    public void logsInWithTheServersCodeForBothRoles() {
        // Pairs of phone number and the single role the server reports for that account.
        for (String[] c : new String[][]{{"13800000001", "HN_APP"}, {"13800000002", "WORKER"}}) {
            // Without this, the token stored by the first round would make LoginActivity skip the
            // form in the second round.
            LoginHelper.INSTANCE.remove(app, "token");
            LoginActivity a = login();
            type(a, R.id.activity_login_number_ed, c[0]);
            a.findViewById(R.id.activity_login_captcha_btn).performClick();
            // The server records the code it sends; waiting for it confirms the request arrived
            // before the button state is checked.
            await(() -> TestSupport.smsCode(c[0]) != null);
            TextView captchaBtn = a.findViewById(R.id.activity_login_captcha_btn);
            // The pattern accepts "50s" to "59s", so the test only needs the countdown to have
            // started, not a particular second.
            await(() -> captchaBtn.getText().toString().matches("5\\ds"));
            assertFalse(captchaBtn.isEnabled());
            // the countdown runs out: the button comes back
            app.getCountMap().put(R.id.activity_login_captcha_btn, 1);
            await(captchaBtn::isEnabled);
            assertEquals("发送验证码", captchaBtn.getText().toString());

            type(a, R.id.activity_login_captcha_ed, TestSupport.smsCode(c[0]));
            a.findViewById(R.id.activity_login_submit_btn).performClick();
            await(a::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // The stored token carries the "Bearer " prefix and equals App's in-memory token, so
            // storage and memory agree after login.
            assertTrue(LoginHelper.INSTANCE.getString(app, "token").startsWith("Bearer "));
            assertEquals(LoginHelper.INSTANCE.getString(app, "token"), app.getToken());
            assertEquals(Arrays.asList(c[1]), LoginHelper.INSTANCE.getList(app, "roles"));
            assertEquals(c[0], LoginHelper.INSTANCE.getString(app, "last_login_account"));
        }
    }

    @Test
    public void inputChecks() {
        LoginActivity a = login();
        // The checks stop at the first problem: an empty number on the code button, a malformed
        // number on submit, then a missing code, without any code being requested.
        a.findViewById(R.id.activity_login_captcha_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_login_number_ed, "12345");
        a.findViewById(R.id.activity_login_submit_btn).performClick();
        assertEquals("输入的手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.activity_login_number_ed, "13800000001");
        a.findViewById(R.id.activity_login_submit_btn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.smsCode("13800000001"));
    }

    @Test
    public void wrongAndExpiredCodesShowTheServersMessage() {
        LoginActivity a = login();
        type(a, R.id.activity_login_number_ed, "13800000001");
        a.findViewById(R.id.activity_login_captcha_btn).performClick();
        await(() -> TestSupport.smsCode("13800000001") != null);
        String code = TestSupport.smsCode("13800000001");
        // Chooses a wrong code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(a, R.id.activity_login_captcha_ed, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.activity_login_submit_btn).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Advancing the server's clock by 301,000 ms, just over five minutes, makes the same real
        // code draw the expiry message instead of a login.
        TestSupport.server().advanceClock(301_000);
        type(a, R.id.activity_login_captcha_ed, code);
        a.findViewById(R.id.activity_login_submit_btn).performClick();
        await(() -> "验证码已过期，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Neither failure stores a token, and the screen stays open.
        assertEquals("", LoginHelper.INSTANCE.getString(app, "token"));
    }

    @Test
    public void unknownTokenIsRefusedAndLogsOut() {
        // The token is planted both in storage and in App, as a real sign-in would leave it, but
        // the server does not recognise it.
        LoginHelper.INSTANCE.putString(app, "token", "Bearer unknown");
        LoginHelper.INSTANCE.putList(app, "roles", Arrays.asList("HN_APP"));
        app.setToken("Bearer unknown");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the third tab leads to a user-info request; the server answers 401, and the app
        // then clears the stored token.
        main.selectTab(2);
        await(() -> LoginHelper.INSTANCE.getString(app, "token").isEmpty());
        assertTrue(TestSupport.server().log().stream().anyMatch(l -> l.contains("GET /user/info -> 401")));
    }

    @Test
    public void hiddenDrawerSwitchesEnvironmentAndRestartsBackExits() {
        LoginActivity a = login();
        DrawerLayout drawer = a.findViewById(R.id.container);
        View menu = a.findViewById(R.id.debug_mode_config);
        // Fifteen taps on the environment view open the debug drawer.
        for (int i = 0; i < 15; i++) {
            a.findViewById(R.id.activity_login_env_config).performClick();
        }
        // the drawer slides in frame by frame; Robolectric draws no frames, so run them here
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(menu); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(menu));
        ((RadioButton) a.findViewById(R.id.debug_config_envconfig_1)).setChecked(true);
        // Closing without animation takes effect at once; the environment is then stored as 1 and
        // a toast announces the restart.
        drawer.closeDrawer(menu, false);
        assertEquals(1, LoginHelper.INSTANCE.getLong(app, "environment"));
        assertEquals("RESTART AFTER 3s.", ShadowToast.getTextOfLatestToast());
        // Idling three seconds runs the delayed restart, which starts a new LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back on the login screen finishes it rather than going anywhere else.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementOpensThePageTheServerServes() throws Exception {
        LoginActivity a = login();
        a.findViewById(R.id.activity_login_privacy_agreement).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        String url = next.getStringExtra("url");
        // The privacy link passes a "url" extra pointing at the test server, whose port is only
        // known at run time.
        assertEquals("http://127.0.0.1:" + TestSupport.server().port() + "/agreement/privacy.html", url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_web_view)).getLastLoadedUrl());
        // an https page would load no http parts
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) web.findViewById(R.id.activity_web_view)).getSettings().getMixedContentMode());
        // Fetches the page directly; the "\\A" delimiter makes next() return the whole stream as
        // one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("隐私政策"));
        }
    }
}
