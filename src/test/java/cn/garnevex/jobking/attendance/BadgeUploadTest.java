/*
 * Drives the badge upload end to end for a phone number not yet entered with any company. The
 * clock-in tab's apply button opens UploadBadgeActivity, and its company row opens
 * CompanySelectActivity. The picked row's result is handed back by hand through receiveResult. A
 * PNG written to the activity's capture path takes the place of the camera photo. Success is
 * checked by toast and by the server log, and a second tap on apply shows that no company is
 * pending any more.
 */
package cn.garnevex.jobking.attendance;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.TestSupport.text;
import static cn.garnevex.jobking.TestSupport.toastIs;
import static cn.garnevex.jobking.attendance.Att.logHas;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.CompanySelectActivity;
import cn.garnevex.jobking.activity.user.UploadBadgeActivity;
import cn.garnevex.jobking.fragment.DakaFragment;

/** A worker not yet entered uploads the badge for the company that waits for it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class BadgeUploadTest {
    @Before
    public void setUp() {
        TestSupport.start();
        Att.placeDevice();
    }

    /** The list row (a child of the list) holding a text view that shows text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void theBadgeIsUploadedForThePendingCompanyOnce() throws IOException {
        DakaFragment daka = Att.openDaka("13800000004");
        View root = daka.getView();
        // The fragment loads the worker's state asynchronously, so the test waits for the
        // not-entered label before tapping apply.
        await(() -> text(root, R.id.fragment_daka_entryName_tv).equals("当前未入职"));
        root.findViewById(R.id.fragment_daka_applyjob_btn).performClick();
        await(() -> shadowOf(daka.getActivity()).peekNextStartedActivity() != null);
        UploadBadgeActivity badge = TestSupport.next(daka.getActivity(), UploadBadgeActivity.class);

        badge.findViewById(R.id.activity_add_workrecord_company_group).performClick();
        // Only peeked, so the intent stays queued for TestSupport.next and can later serve as the
        // request that receiveResult answers.
        Intent pickCompany = shadowOf(badge).peekNextStartedActivity();
        CompanySelectActivity companies = TestSupport.next(badge, CompanySelectActivity.class);
        // Exactly one pending company is expected for this number; its position name is the text
        // searched for in the list.
        await(() -> companies.getDataList().size() == 1);
        String name = companies.getDataList().get(0).getPosition().getPositionName();
        // Rows are bound after the data arrives, so finding the row is awaited separately from the
        // data size.
        await(() -> rowWithText(companies.getWindow().getDecorView(), name) != null);
        rowWithText(companies.getWindow().getDecorView(), name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(companies).getResultCode());
        // The result code and intent recorded on the selection screen are delivered to the badge
        // screen against the original request, which completes the pick.
        shadowOf(badge).receiveResult(pickCompany, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        assertEquals(name, text(badge.getWindow().getDecorView(), R.id.activity_add_workrecord_company_tv));

        // the photo, as the camera leaves it
        badge.findViewById(R.id.activity_add_workrecord_camera_img).performClick();
        // Taken off the queue rather than peeked; it is the request that the camera result below
        // answers.
        Intent chooser = shadowOf(badge).getNextStartedActivity();
        // The activity reads the photo from mCapturePath, so a 40x30 PNG is written there before
        // the result arrives.
        try (FileOutputStream out = new FileOutputStream(badge.mCapturePath)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With a null data intent, the preview can only come from the file just written.
        shadowOf(badge).receiveResult(chooser, Activity.RESULT_OK, null);
        await(() -> badge.findViewById(R.id.activity_add_workrecord_workcard_img).getVisibility() == View.VISIBLE);

        badge.findViewById(R.id.activity_add_workrecord_submit_btn).performClick();
        await(() -> toastIs("工牌提交成功"));
        // The log line names both the phone and the pending company, so it shows the upload
        // reached that company.
        assertEquals(true, logHas("badge submitted by 13800000004 for ap4"));
        assertEquals(true, badge.isFinishing());

        // no company waits any more
        root.findViewById(R.id.fragment_daka_applyjob_btn).performClick();
        // Tapping apply again now gets a refusal toast instead of opening the upload screen.
        await(() -> toastIs("暂不可上传工牌"));
        // A selection screen built directly shows its empty view, because the list has no pending
        // company left.
        CompanySelectActivity none = Robolectric.buildActivity(CompanySelectActivity.class).setup().get();
        await(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("您没有待入职的企业", text(none.getWindow().getDecorView(), R.id.empty_view_title));
    }
}
