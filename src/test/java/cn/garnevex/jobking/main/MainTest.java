/*
 * Exercises MainActivity's start-up work and tabs, the my tab, the profile screen and the city
 * picker against the test server. Each helper signs in first, so every screen and request acts as
 * that account. Tests then deliver clicks, permission results, activity results and location fixes
 * by hand, and poll with await for changes driven by the server. Some tests edit the server's data
 * object, such as the version info, and rebuild the screen to see the new answer. ShadowDialog is
 * cleared before each test and between rounds, so getLatestDialog only shows the current step's
 * dialog.
 */
package cn.garnevex.jobking.main;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.main.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.Client;
import cn.garnevex.jobking.App;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.LocateFinishedCallback;
import cn.garnevex.jobking.activity.LocationCallback;
import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.activity.bankcard.BankCardListActivity;
import cn.garnevex.jobking.activity.common.CitySelectActivity;
import cn.garnevex.jobking.activity.common.CitySelectLocationListener;
import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.activity.user.UserDetailInfoActivity;
import cn.garnevex.jobking.activity.user.WageRecordsActivity;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import util.LoginHelper;

/** The main screen's start-up work and tabs, the "my" tab, the profile and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private App app;

    @Before
    public void setUp() {
        TestSupport.start();
        app = (App) RuntimeEnvironment.getApplication();
        // Clears the record of the last dialog, so a dialog from an earlier test is not taken for
        // this one's.
        ShadowDialog.reset();
    }

    private MainActivity main(String phone) {
        TestSupport.signIn(phone);
        // Building MainActivity fires its start-up requests, which tests then await.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private UserInfo user(String phone) {
        TestSupport.signIn(phone);
        // Blocks on the first reply of the user-info request and returns its content; the sign-in
        // just before makes the request act as that account.
        return Client.Companion.obtainInstance(app).getApiManager().getUserInfo().toBlocking().first().getContent();
    }

    private UserDetailInfoActivity profile(UserInfo info) {
        // Passes the user under "user_info", the same extra key the my tab uses when it opens the
        // profile.
        Intent intent = new Intent(app, UserDetailInfoActivity.class).putExtra("user_info", info);
        return Robolectric.buildActivity(UserDetailInfoActivity.class, intent).setup().get();
    }

    // lets the clock run, for work that repeats on a timer (locating)
    private static void awaitRunning(BooleanSupplier done) {
        // Each poll first advances the main looper by 500 ms, so work scheduled on a timer, such
        // as locating, gets to run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Gives the class name of the next started activity; for an implicit intent it gives the
        // action and data joined by a space, e.g. "android.intent.action.CALL tel:…". It gives
        // null if nothing was started, and each call removes the intent it reads.
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    @Test
    public void tappingATabShowsItsFragment() {
        MainActivity main = main("13800000001");
        RecyclerView nav = main.findViewById(R.id.activity_main_nav);
        await(() -> nav.getChildCount() == 3);
        assertTrue(main.mHomeFragment.isVisible());
        // Tapping the third tab shows the my fragment, hides home and moves the selected flag in
        // the menu list.
        nav.getChildAt(2).performClick();
        assertTrue(main.mMyFragment.isVisible());
        assertTrue(main.mHomeFragment.isHidden());
        assertTrue(main.mBottomNavMenuList.get(2).getSelected());
        assertFalse(main.mBottomNavMenuList.get(0).getSelected());
    }

    @Test
    public void startUpLoadsCitiesReportsActivationAndHandsLocationToHome() {
        // Granting location permission lets MainActivity start locating during start-up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main("13800000001");
        await(() -> app.getCities().size() == 6);
        // Activation is reported: the server logs a "stat" request naming Android, and the
        // first-active time is stored.
        assertTrue(TestSupport.server().log().stream().anyMatch(l -> l.startsWith("stat") && l.contains("\"os\":\"Android\"")));
        assertFalse(LoginHelper.INSTANCE.getString(app, "first_active_time").isEmpty());
        assertEquals("android", app.getDeviceInfo().getOsType());
        // no position known: locating ends without a city
        View home = main.mHomeFragment.getView();
        // With no position available, locating ends with the failure text, which shows only once
        // the timed attempts have run.
        awaitRunning(() -> "定位失败".equals(((TextView) home.findViewById(R.id.fragment_home_loc_tv)).getText().toString()));
        // a fix in Shenzhen, as the location SDK delivers it
        LocationInfo fix = new LocationInfo();
        fix.setCity("深圳市");
        // Feeding the fix through both callbacks, as the location SDK would, stores it in App,
        // sets the located city and updates the home label.
        new LocationCallback(main).onLocationChanged(fix);
        new LocateFinishedCallback(main).onLocationFinished(fix);
        assertEquals(fix, app.getBdLocation());
        assertEquals("深圳市", app.getLocCityInfo().getName());
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.fragment_home_loc_tv)).getText().toString());
    }

    @Test
    public void newerVersionPromptsForcedAsTheInfoSaysOlderDoesNot() {
        MainActivity main = main("13800000001");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("打卡更快更准"));
        // When the server's info does not force the update, the dialog can be cancelled.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler run; it opens the APK link with a VIEW intent on the test
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.intent.action.VIEW http://127.0.0.1:" + TestSupport.server().port() + "/static/apk/jobking-2.0.apk", started(main));

        JsonObject version = TestSupport.server().data().getAsJsonObject("version");
        // Raising minVersionCode makes the same update forced: the dialog cannot be cancelled and
        // its negative button is hidden.
        version.addProperty("minVersionCode", "12");
        ShadowDialog.reset();
        main("13800000001");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals(View.GONE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // With versionCode 11 the server's version counts as not newer, and no dialog appears.
        version.addProperty("versionCode", "11");
        ShadowDialog.reset();
        main("13800000001");
        await(() -> TestSupport.server().log().contains("version check: 11"));
        // The log line shows the check ran; twenty further awaits leave room for a late dialog
        // before asserting none appeared.
        for (int i = 0; i < 20; i++) {
            await(() -> true);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myTabShowsUserAgentFlagVersionAndOpensTheirScreens() {
        MainActivity main = main("13800000001");
        main.selectTab(2);
        View my = main.mMyFragment.getView();
        // The name, wages entry, version text and agent phone fill in asynchronously, so the test
        // waits for all of them before reading the rest.
        await(() -> ((TextView) my.findViewById(R.id.fragment_my_name_tv)).getText().toString().equals("王芳")
                && my.findViewById(R.id.fragment_my_wages_tv).getVisibility() == View.VISIBLE
                && ((TextView) my.findViewById(R.id.fragment_my_version_tv)).getText().length() > 0
                && ((TextView) my.findViewById(R.id.fragment_my_agent_phone_tv)).getText().length() > 0);
        // The phone is masked as its first four digits, three asterisks and its last four.
        assertEquals("1380***0001", text(main, R.id.fragment_my_phone_tv));
        assertEquals("已实名认证", text(main, R.id.fragment_my_realname_tv));
        assertEquals("我的经纪人：陈经理", text(main, R.id.fragment_my_agent_name_tv));
        assertEquals("发现新版本", text(main, R.id.fragment_my_version_tv));

        main.findViewById(R.id.fragment_my_user_group).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the signed-in user's own info as a parcel.
        assertEquals("13800000001", ((UserInfo) profile.getParcelableExtra("user_info")).phone);
        main.findViewById(R.id.fragment_my_cards_tv).performClick();
        assertEquals(BankCardListActivity.class.getName(), started(main));
        main.findViewById(R.id.fragment_my_wages_tv).performClick();
        assertEquals(WageRecordsActivity.class.getName(), started(main));
        // the call waits for the permission it asks for, then is placed
        main.findViewById(R.id.fragment_my_agent_group).performClick();
        // The first tap only asks for CALL_PHONE with request code 1; the call is placed once the
        // granted result comes back.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS null", started(main));
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("android.intent.action.CALL tel:13900000009", started(main));
        main.findViewById(R.id.fragment_my_agent_group).performClick();
        // With the permission now held, a second tap calls straight away.
        assertEquals("android.intent.action.CALL tel:13900000009", started(main));
    }

    @Test
    public void profileMasksAndFollowsTheRealNameState() {
        UserDetailInfoActivity agent = profile(user("13800000001"));
        // This account's profile hides the real-name group entirely.
        assertFalse(shown(agent, R.id.user_info_realName_group));
        assertEquals("1380***0001", text(agent, R.id.user_info_telephone));

        UserDetailInfoActivity verified = profile(user("13800000002"));
        assertEquals("1380***0002", text(verified, R.id.user_info_telephone));
        // An 18-digit ID number keeps its first four and last four digits, with ten asterisks
        // between them.
        assertEquals("4403**********1234", text(verified, R.id.user_info_idcard_tv));
        assertEquals("已认证", text(verified, R.id.user_info_realName_statusArrow_tv));
        assertFalse(shown(verified, R.id.user_info_realName_status_tv));

        UserDetailInfoActivity unverified = profile(user("13800000003"));
        assertTrue(shown(unverified, R.id.user_info_realName_status_tv));
        assertFalse(shown(unverified, R.id.user_info_idcard_group));
        unverified.findViewById(R.id.user_info_realName_group).performClick();
        Intent verify = shadowOf(unverified).getNextStartedActivity();
        assertEquals(RealNameIdentityActivity.class.getName(), verify.getComponent().getClassName());
        // A result from the verify screen carrying name and id card marks the profile verified and
        // shows the new masked number; after that, tapping the group opens nothing.
        shadowOf(unverified).receiveResult(verify, 10086,
                new Intent().putExtra("name", "李四").putExtra("id_card", "110101199001011234"));
        assertEquals("已认证", text(unverified, R.id.user_info_realName_statusArrow_tv));
        assertEquals("1101**********1234", text(unverified, R.id.user_info_idcard_tv));
        unverified.findViewById(R.id.user_info_realName_group).performClick();
        assertNull(shadowOf(unverified).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSignInAndLeavesOnlyTheLogin() {
        // MainActivity is built first so the test can check that logging out finishes it too.
        MainActivity main = main("13800000001");
        UserDetailInfoActivity profile = profile(user("13800000001"));
        profile.findViewById(R.id.user_info_logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录？", ((TextView) confirm.findViewById(R.id.dialog_common_title)).getText().toString());
        confirm.findViewById(R.id.dialog_common_confirm).performClick();
        await(profile::isFinishing);
        // Logout invalidates the token on the server, then clears the stored token and roles,
        // App's token and the current supplier.
        assertTrue(TestSupport.server().log().contains("logout 13800000001: token invalidated"));
        assertEquals("", LoginHelper.INSTANCE.getString(app, "token"));
        assertTrue(LoginHelper.INSTANCE.getList(app, "roles").isEmpty());
        assertEquals("", app.getToken());
        assertNull(app.getCurrentSupplier());
        // The profile ends with result code 10086 and sends the user to LoginActivity.
        assertEquals(10086, shadowOf(profile).getResultCode());
        assertEquals(LoginActivity.class.getName(), started(profile));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cityPickerReturnsTheChosenOrLocatedCity() {
        TestSupport.signIn("13800000001");
        // Loads the server's city list into App first, so the picker has six cities to show.
        app.setCities(Client.Companion.obtainInstance(app).getApiManager().getCityList().toBlocking().first().getContent());
        Intent intent = new Intent(app, CitySelectActivity.class).putExtra("city", "深圳市");
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.activity_city_list_recyclerview);
        await(() -> list.getChildCount() == 6);
        // The city passed in the "city" extra is listed first.
        assertEquals("深圳市", ((TextView) list.getChildAt(0)).getText().toString());
        // Tapping the second row returns it with result code 10086 and also makes it App's current
        // city.
        list.getChildAt(1).performClick();
        assertEquals(10086, shadowOf(picker).getResultCode());
        assertEquals("广州市", ((CityInfo) shadowOf(picker).getResultIntent().getParcelableExtra("city")).getName());
        assertEquals("广州市", app.getCurrentCityInfo().getName());

        // no location permission: the notice instead of the located city
        CitySelectActivity located = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        await(() -> shown(located, R.id.activity_city_list_header2));
        assertFalse(shown(located, R.id.activity_city_list_header));
        LocationInfo fix = new LocationInfo();
        fix.setCity("深圳");
        // A fix reading "深圳", without the suffix, still shows the located header, and tapping it
        // returns the listed "深圳市".
        new CitySelectLocationListener(located).onLocationChanged(fix);
        assertTrue(shown(located, R.id.activity_city_list_header));
        located.findViewById(R.id.activity_city_list_city_tv).performClick();
        assertEquals("深圳市", ((CityInfo) shadowOf(located).getResultIntent().getParcelableExtra("city")).getName());
        assertEquals("深圳市", app.getCurrentCityInfo().getName());
    }
}
