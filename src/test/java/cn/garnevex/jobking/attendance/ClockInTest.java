/*
 * Exercises the clock-in tab's checks and its recording. clockIn taps a button, takes the liveness
 * intent the fragment starts and returns a result with a delta and two image byte arrays, then
 * lets location finish. notice and dialogText read the newest visible app dialog. The tests cover
 * a recorded clock-in and clock-out that starts the location service, a server refusal shown in a
 * dialog, and the checks in turn: permission, position, locating, real-name verification,
 * information check and sign-in.
 */
package cn.garnevex.jobking.attendance;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.TestSupport.text;
import static cn.garnevex.jobking.TestSupport.toastIs;
import static cn.garnevex.jobking.attendance.Att.logHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.fragment.DakaFragment;
import cn.garnevex.jobking.service.LocationService;
import com.megvii.livenesslib.LivenessActivity;
import util.LoginHelper;

/** Clock-in on the worker's first tab: its checks in order, then (behind the face check) the record. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class ClockInTest {
    @Before
    public void setUp() {
        TestSupport.start();
        Att.placeDevice();
    }

    /** Taps a clock-in button, answers the face check as the liveness screen would, waits for the answer. */
    private static void clockIn(DakaFragment daka, int button) {
        Activity host = daka.getActivity();
        daka.getView().findViewById(button).performClick();
        // The liveness screen starts asynchronously after the click, so the test waits until it is
        // queued before taking it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent liveness = shadowOf(host).getNextStartedActivity();
        assertEquals(LivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // The result carries a delta string and a map of named image bytes under the keys
        // image_best and image_env; the byte values are arbitrary.
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", new byte[]{1, 2, 3});
        images.put("image_env", new byte[]{4, 5, 6});
        shadowOf(host).receiveResult(liveness, Activity.RESULT_OK,
                new Intent().putExtra("delta", "delta-1").putExtra("images", images));
        // Runs the main looper until the fragment's location run ends, so the work queued after
        // the face result is processed before the caller waits for an answer.
        Att.locate(daka);
    }

    /** The latest of the app's notice dialogs still showing. */
    private static Dialog notice() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dismissed dialogs and any without the common title
        // view, such as pickers.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.dialog_common_title) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = notice();
        // Title and content are joined by a bar. With no notice showing the result is an empty
        // string, so contains and startsWith checks fail instead of throwing.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText() + "|"
                + ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText();
    }

    @Test
    public void clockInAndOutAreRecordedAndStartTheLocationReport() {
        DakaFragment daka = Att.openDaka("13800000002");
        View root = daka.getView();
        // This number is entered with a company, and the label shows that company once it has
        // loaded.
        await(() -> text(root, R.id.fragment_daka_entryName_tv).equals("入职企业：立讯精密工业"));
        // the Megvii licence refuses, as it always does here
        assertTrue(ShadowToast.showedToast("联网授权失败！请检查网络或找服务商"));
        Att.locate(daka);
        assertEquals(Att.ADDRESS, text(root, R.id.activity_daka_loc_content_tv));
        // Only the total length is checked: the four digit views hold one character each or four
        // between them; their values are not asserted.
        assertEquals(4, text(root, R.id.activity_daka_digit_1_tv).length()
                + text(root, R.id.activity_daka_digit_2_tv).length()
                + text(root, R.id.activity_daka_digit_3_tv).length() + text(root, R.id.activity_daka_digit_4_tv).length());

        clockIn(daka, R.id.activity_daka_onwork_btn);
        await(() -> toastIs("打卡成功"));
        assertTrue(logHas("clock-in on work by 13800000002"));
        // A successful on-work clock-in starts LocationService, whose report is covered in
        // LocationServiceTest.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());

        // Cleared so the second wait cannot pass on the first success toast.
        ShadowToast.reset();
        clockIn(daka, R.id.activity_daka_offwork_btn);
        await(() -> toastIs("打卡成功"));
        assertTrue(logHas("clock-in off work by 13800000002"));
    }

    @Test
    public void aRefusedClockInShowsTheServersMessage() {
        DakaFragment daka = Att.openDaka("13800000004");
        // A worker not entered with any company: the server refuses, its message appears in a
        // dialog, and no clock-in is logged.
        await(() -> text(daka.getView(), R.id.fragment_daka_entryName_tv).equals("当前未入职"));
        Att.locate(daka);
        clockIn(daka, R.id.activity_daka_onwork_btn);
        await(() -> dialogText().contains("当前未入职，无法打卡"));
        assertFalse(logHas("clock-in on work by 13800000004"));
    }

    @Test
    public void checksRunInOrderAndVerificationResumesTheClockIn() {
        // Denied before the fragment is built, so the permission notice is already showing when
        // the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DakaFragment daka = Att.openDaka("13800000003");
        View onWork = daka.getView().findViewById(R.id.activity_daka_onwork_btn);
        Activity host = daka.getActivity();
        assertTrue(dialogText().contains("请检查定位权限"));
        // no position
        onWork.performClick();
        assertTrue(dialogText().startsWith("暂未获取到地理位置信息"));
        // its button checks the permission again, now granted: locating starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        notice().findViewById(R.id.dialog_common_confirm).performClick();
        // a first fix, but the run is not finished
        await(() -> daka.getMBaseActivity().getMApp().getBdLocation() != null);
        assertEquals("定位中...", text(daka.getView(), R.id.activity_daka_loc_content_tv));
        onWork.performClick();
        assertTrue(toastIs("定位中，请稍后再试"));
        // located: the user is not verified
        Att.locate(daka);
        onWork.performClick();
        await(() -> dialogText().startsWith("为保证打卡数据真实性，请先完成实名认证后再打卡。"));
        Dialog first = notice();
        first.getWindow().getDecorView().findViewById(R.id.dialog_common_confirm).performClick();
        Intent realName = shadowOf(host).getNextStartedActivity();
        assertEquals(RealNameIdentityActivity.class.getName(), realName.getComponent().getClassName());
        // verification returns (verified now, but without an ID picture): the user is asked for
        // again and the next check asks to verify the information
        TestSupport.server().data().getAsJsonArray("users").get(2).getAsJsonObject()
                .getAsJsonObject("info").addProperty("realNameStatus", 1);
        // Returns from the verification screen with result code 10086 and an empty intent; the
        // fragment then runs its checks again and shows a new notice.
        shadowOf(host).receiveResult(realName, 10086, new Intent());
        // Compared by identity, so the wait ends only when a new notice appears, not on the one
        // already confirmed.
        await(() -> notice() != null && notice() != first);
        assertTrue(dialogText().startsWith("为保证打卡数据真实性，请验证信息后再打卡。"));
        // signed out: the login screen
        LoginHelper.INSTANCE.remove(host, "token");
        onWork.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
