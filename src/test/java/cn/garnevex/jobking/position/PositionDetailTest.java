/*
 * Opens the position detail activity for position ids the test server knows and checks how each
 * field of the loaded detail is laid out. It also checks when the apply button goes on to
 * enrolment, shows a refusal, or does nothing. open() builds the activity from an intent carrying
 * the id and, when the id is expected to load, waits until the title is filled. The two text
 * helpers assert that the salary popup or latest dialog is showing before reading from it.
 */
package cn.garnevex.jobking.position;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.position.Ui.logHas;
import static cn.garnevex.jobking.position.Ui.rowText;
import static cn.garnevex.jobking.position.Ui.shown;
import static cn.garnevex.jobking.position.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.position.ApplyActivity;
import cn.garnevex.jobking.activity.position.PositionDetailActivity;

/** A position's detail screen and its apply button. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailTest {
    /**
     * Replaced by each open(), so one test can open several positions in turn; root follows it.
     */
    private PositionDetailActivity detail;
    private View root;

    @After
    public void tearDown() {
        Ui.closePopups();
    }

    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.signIn("13800000001");
    }

    private void open(String positionId, boolean loads) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
                .putExtra("positionId", positionId);
        detail = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
        root = detail.getWindow().getDecorView();
        // An empty title means the detail has not arrived yet. Callers pass false for an id that
        // fails to load, because its title never fills.
        if (loads) await(() -> !text(root, R.id.activity_job_detail_title_tv).isEmpty());
    }

    private String popupText(int id) {
        // The same popup getter serves both the salary and the commission explanations.
        PopupWindow popup = detail.getMSalaryIntroDialog();
        assertTrue(popup.isShowing());
        return text(popup.getContentView(), id);
    }

    private String dialogText() {
        // Reads the most recent dialog, so it must be called right after the click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), R.id.dialog_common_content);
    }

    @Test
    public void fillsTheDetailAndOpensItsExplanations() {
        open("p1", true);
        assertEquals("普工", text(root, R.id.activity_job_detail_title_tv));
        assertTrue(shown(root, R.id.activity_job_detail_sopflag));
        // Company name and size are joined by two spaces.
        assertEquals("富士康科技集团  1000人以上", text(root, R.id.activity_job_detail_companyName_tv));
        assertEquals("4000-6000元", text(root, R.id.activity_job_detail_salary_tv));
        ViewGroup tags = root.findViewById(R.id.activity_job_detail_tag_list);
        // Each tag is its own child view; p1 has three.
        assertEquals(3, tags.getChildCount());
        assertEquals("包吃包住", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("男 500元 女 600元", text(root, R.id.activity_job_detail_entryBonus_tv));
        assertEquals("在职满30天且正常出勤", text(root, R.id.activity_job_detail_entryBonusIntroduction_tv));
        RecyclerView stages = root.findViewById(R.id.activity_job_detail_returnStages_list);
        // Counts the adapter's items, which do not depend on how many rows are laid out.
        assertEquals(2, stages.getAdapter().getItemCount());
        assertEquals("在职满15天", rowText(stages, 0, R.id.item_return_stage_condition_tv));
        // Fields the detail has no value for are hidden rather than shown empty.
        assertFalse(shown(root, R.id.activity_job_detail_charge_tv));
        assertFalse(shown(root, R.id.activity_job_detail_hourlyWage_tv));
        assertTrue(text(root, R.id.activity_job_detail_conditions_tv).contains("18-45周岁，男女不限"));
        assertTrue(text(root, R.id.activity_job_detail_intro_tv).startsWith("大型制造企业"));
        // The expected date is computed at run time from today's date.
        assertEquals(LocalDate.now().toString(), text(root, R.id.activity_job_detail_interviewDate_tv));
        // Waits for a job-detail request for p1 in the server log, which may be written after the
        // views are filled.
        await(() -> logHas("job-detail:p1"));

        root.findViewById(R.id.activity_job_detail_salaryIntroduction_tv).performClick();
        assertEquals("薪资说明", popupText(R.id.dialog_salary_intro_title_tv));
        assertTrue(popupText(R.id.dialog_salary_intro_content_tv).startsWith("综合薪资=底薪+加班费+绩效"));
        PopupWindow salary = detail.getMSalaryIntroDialog();
        salary.getContentView().findViewById(R.id.dialog_salary_intro_close_tv).performClick();
        // The close button hides the popup; the getter still returns it afterwards.
        assertFalse(salary.isShowing());
        root.findViewById(R.id.activity_job_detail_hnCondition_tv).performClick();
        assertEquals("每人返佣300元", popupText(R.id.dialog_salary_intro_content_tv));
        root.findViewById(R.id.activity_job_detail_entryBonus_question).performClick();
        assertTrue(dialogText().contains("男生在职满30天"));

        // open for enrolment today: the button goes on to the enrolment screen
        root.findViewById(R.id.activity_job_detail_apply_btn).performClick();
        // The enrolment intent carries the recruit id and the position name, not the position id.
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("r1", apply.getStringExtra("recruitId"));
        assertEquals("普工", apply.getStringExtra("positionName"));
    }

    @Test
    public void applyIsRefusedForAClosedPositionOrOutsideItsInterviewDay() {
        open("p3", true);
        root.findViewById(R.id.activity_job_detail_apply_btn).performClick();
        assertEquals("该职位已下架", ShadowToast.getTextOfLatestToast());
        // A position taken down only toasts; no screen is started.
        assertNull(shadowOf(detail).getNextStartedActivity());

        open("p4", true);
        RecyclerView types = root.findViewById(R.id.activity_job_detail_type_list);
        assertEquals("快返宝", rowText(types, 0, R.id.item_position_type_title_tv));
        root.findViewById(R.id.activity_job_detail_apply_btn).performClick();
        // p4's interview is three days from now, so the dialog names that date and no screen
        // opens.
        assertEquals("该职位" + LocalDate.now().plusDays(3) + "面试，请在当天录入名单", dialogText());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // loads is false: p404's title never fills, so open() returns at once and the wait is on
        // the error toast.
        open("p404", false);
        await(() -> "职位不存在".equals(ShadowToast.getTextOfLatestToast()));
        // with no detail loaded the buttons do nothing
        root.findViewById(R.id.activity_job_detail_apply_btn).performClick();
        root.findViewById(R.id.activity_job_detail_salaryIntroduction_tv).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // With no detail loaded, the salary tap never creates the popup, so its getter is still
        // null.
        assertNull(detail.getMSalaryIntroDialog());
    }
}
