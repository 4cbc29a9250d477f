/*
 * Robolectric tests of the bank card list, bind, manage and salary card screens against the
 * in-process server. Each test gets fresh data in setUp, signs in a seeded user and builds each
 * activity by hand. It checks a screen through the '|'-joined text of its visible TextViews.
 * Robolectric records started activities without running them, so the tests build the next screen
 * from the recorded intent and hand its result back to the list with receiveResult.
 */
package cn.garnevex.jobking.activity.bankcard;

import static cn.garnevex.jobking.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PopupManager;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.bean.user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    @Before
    public void setUp() {
        // Runs before every test, so cards bound, unbound or deleted by one test, and the user
        // info cardNumberChecksAndRefusal overwrites, are back to their seeded state.
        TestSupport.start();
    }

    private static BankCardListActivity openList(int realNameStatus) {
        // Only realNameStatus is given: at 1 the list opens the bind screen, and at 0 it asks for
        // real-name verification.
        UserInfo user = new Gson().fromJson("{\"realNameStatus\":" + realNameStatus + "}", UserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class).putExtra("user_info", user);
        return Robolectric.buildActivity(BankCardListActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of every visible view under root, after a layout pass. */
    private static String text(View root) {
        // Measures at exactly 1080 px wide and up to 4000 px tall, then lays out at the measured
        // height. RecyclerView adds its rows during layout, so without this pass their text would
        // be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Each TextView adds its text and a '|' in tree order, so one assertion can match
        // neighbouring fields such as bank, type and number; hints are not read.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Measures and lays out again on every call, so calling it inside await sees what the last
     * looper pass changed.
     */
    private static String screen(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static BindCardStep1Activity openBind(String number) {
        BindCardStep1Activity bind = open(BindCardStep1Activity.class, new Intent());
        // Waits for the holder name loaded from the server; 王芳 is the name expected for
        // 13800000001, the only user this helper is used with.
        await(() -> screen(bind).contains("王芳"));
        ((TextView) bind.findViewById(R.id.bind_card_number)).setText(number);
        return bind;
    }

    @Test
    public void listShowsTheUsersCards() {
        TestSupport.signIn("13800000002");
        BankCardListActivity list = openList(1);
        await(() -> screen(list).contains("招商银行"));
        // The 19 digits 6222020200001234567 are grouped by four, with the last three alone: "6222
        // 0202 0000 1234 567".
        assertTrue(screen(list).contains("中国工商银行|储蓄卡|6222 0202 0000 1234 567|"));
    }

    @Test
    public void bindingACardAddsItToTheListAndUnbindingItRemovesItAlone() {
        TestSupport.signIn("13800000002");
        BankCardListActivity list = openList(1);
        await(() -> screen(list).contains("招商银行"));
        list.findViewById(R.id.cards_list_btn_wrapper).performClick();
        // The click only records the intent for result; the bind screen is built from that intent
        // next.
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(BindCardStep1Activity.class.getName(), started.intent.getComponent().getClassName());

        BindCardStep1Activity bind = open(BindCardStep1Activity.class, started.intent);
        await(() -> screen(bind).contains("李四"));
        ((TextView) bind.findViewById(R.id.bind_card_number)).setText("6222021234567890");
        // The field reformats the raw 16 digits it was given into groups of four.
        assertEquals("6222 0212 3456 7890", ((TextView) bind.findViewById(R.id.bind_card_number)).getText().toString());
        bind.findViewById(R.id.bind_card_btn).performClick();
        await(bind::isFinishing);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10086, shadowOf(bind).getResultCode());

        // Results are not delivered between activities built this way, so the list receives the
        // bind screen's code and result intent by hand.
        shadowOf(list).receiveResult(started.intent, 10086, shadowOf(bind).getResultIntent());
        await(() -> screen(list).contains("中国工商银行|储蓄卡|6222 0212 3456 7890|"));

        // The new card has an id of its own: unbinding it leaves the seeded cards and the salary card.
        ((RecyclerView) list.findViewById(R.id.cards_list_recyclerview)).getChildAt(2).performClick();
        IntentForResult manageStarted = shadowOf(list).getNextStartedActivityForResult();
        CardManageActivity manage = open(CardManageActivity.class, manageStarted.intent);
        assertTrue(screen(manage).contains("6222 0212 3456 7890"));
        manage.findViewById(R.id.activity_card_manager_btn).performClick();
        await(manage::isFinishing);
        shadowOf(list).receiveResult(manageStarted.intent, 10086, null);
        await(() -> !screen(list).contains("6222 0212 3456 7890"));
        assertTrue(screen(list).contains("6222 0202 0000 1234 567") && screen(list).contains("招商银行"));
        SalaryCardActivity salary = open(SalaryCardActivity.class, new Intent());
        await(() -> screen(salary).contains("中国工商银行"));
    }

    @Test
    public void cardNumberChecksAndRefusal() {
        TestSupport.signIn("13800000001");
        BindCardStep1Activity bind = openBind("");
        // The empty-number toast is checked at once with no await, so this check is local and
        // happens before any request.
        bind.findViewById(R.id.bind_card_btn).performClick();
        assertEquals("请输入银行卡卡号", ShadowToast.getTextOfLatestToast());
        // 13 and 21 digits are both refused locally, while the 16 and 19 digit numbers used
        // elsewhere in this class pass the check.
        for (String number : new String[]{"6222021234567", "622202123456789012345"}) {
            ((TextView) bind.findViewById(R.id.bind_card_number)).setText(number);
            bind.findViewById(R.id.bind_card_btn).performClick();
            assertEquals("您输入的卡号位数不正确，请确认", ShadowToast.getTextOfLatestToast());
        }
        // A number of the right length that another user has bound is refused by the server.
        ((TextView) bind.findViewById(R.id.bind_card_number)).setText("6222020200001234567");
        bind.findViewById(R.id.bind_card_btn).performClick();
        await(() -> "该银行卡已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The server log has no "card bound" line, so the refused number left no binding behind.
        assertFalse(String.join("\n", TestSupport.server().log()).contains("card bound"));

        // the holder's info failed to load: next only says so
        for (JsonElement user : TestSupport.server().data().getAsJsonArray("users")) {
            // The server's data is changed in place through data(). Setting a string as every
            // user's info makes the holder request fail until the next reset.
            user.getAsJsonObject().addProperty("info", "?");
        }
        BindCardStep1Activity failed = open(BindCardStep1Activity.class, new Intent());
        await(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) failed.findViewById(R.id.bind_card_number)).setText("6222021234567890");
        failed.findViewById(R.id.bind_card_btn).performClick();
        // With no holder info the click is refused locally, before any request, and the screen
        // stays open.
        assertEquals("未获取到持卡人信息", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void unverifiedUserIsSentToRealNameVerification() {
        TestSupport.signIn("13800000001");
        BankCardListActivity list = openList(0);
        list.findViewById(R.id.cards_list_btn_wrapper).performClick();
        // At realNameStatus 0 the click opens a dialog instead of starting the bind screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("请先进行实名认证"));
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RealNameIdentityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(22, started.requestCode);

        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // The cancel result is handled on the main looper; after idle, the success toast must not
        // be the latest one.
        shadowOf(list.getMainLooper()).idle();
        assertNotEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewAndUnbindRemovesTheCard() {
        TestSupport.signIn("13800000002");
        BankCardListActivity list = openList(1);
        await(() -> screen(list).contains("招商银行"));
        ((RecyclerView) list.findViewById(R.id.cards_list_recyclerview)).getChildAt(0).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Tapping a row starts the manage screen for result with request code 65, unlike the 22 of
        // the real-name screen.
        assertEquals(65, started.requestCode);

        CardManageActivity manage = open(CardManageActivity.class, started.intent);
        assertTrue(screen(manage).contains("中国工商银行|储蓄卡|6222 0202 0000 1234 567|"));
        // The bank art comes from the server's static path (Glide waits for a layout pass).
        await(() -> {
            screen(manage);
            // Robolectric draws nothing, so the pre-draw callbacks, where Glide reads the view
            // size, are fired by hand after the layout done by screen().
            manage.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            return ((ImageView) manage.findViewById(R.id.activity_card_manager_bg_img)).getDrawable() != null;
        });
        manage.findViewById(R.id.activity_card_manager_btn).performClick();
        await(manage::isFinishing);
        assertEquals(10086, shadowOf(manage).getResultCode());

        shadowOf(list).receiveResult(started.intent, 10086, null);
        await(() -> !screen(list).contains("中国工商银行"));
        // Only the unbound 中国工商银行 card goes; the 招商银行 card stays.
        assertTrue(screen(list).contains("招商银行"));

        // Unbinding it again: the server's refusal is shown and the screen stays.
        CardManageActivity again = open(CardManageActivity.class, started.intent);
        again.findViewById(R.id.activity_card_manager_btn).performClick();
        await(() -> "银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void salaryCardShowsBindsAndDeletes() {
        TestSupport.signIn("13800000002");
        SalaryCardActivity salary = open(SalaryCardActivity.class, new Intent());
        await(() -> screen(salary).contains("李四") && screen(salary).contains("中国工商银行"));

        salary.findViewById(R.id.salary_card_choose_btn).performClick();
        // The popup appears only after the cards load, so the test waits for PopupManager to hold
        // it.
        await(() -> PopupManager.getBindingCardsPopup(PopupManager.instance) != null);
        PopupWindow popup = PopupManager.getBindingCardsPopup(PopupManager.instance);
        String rows = text(popup.getContentView());
        // Each row is bank, type and the last four digits. 4567 ends the seeded 中国工商银行 card, and
        // the ✓ follows that row, the bank the salary screen shows.
        assertTrue(rows, rows.contains("中国工商银行储蓄卡（4567）|✓|") && rows.contains("招商银行储蓄卡（5678）|"));
        popup.getContentView().findViewById(R.id.pop_binding_cards_add).performClick();
        assertFalse(popup.isShowing());
        assertEquals(BindCardStep1Activity.class.getName(),
                shadowOf(salary).getNextStartedActivityForResult().intent.getComponent().getClassName());

        salary.findViewById(R.id.salary_card_delete_btn).performClick();
        // Deleting shows the empty-state text and removes the bank name from the screen.
        await(() -> screen(salary).contains("暂未设置工资卡"));
        assertFalse(screen(salary).contains("中国工商银行"));
    }
}
