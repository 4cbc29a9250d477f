/*
 * Drives the real-name verification screen. Each card side is captured as an image, its text is
 * recognised through the server, the form fills from it, and the next button runs a chain of
 * checks before submitting. scan() has the activity start the detector, returns the detector's
 * result for that side at once, and waits until the side's image view shows the bitmap the
 * activity kept. The checks report one message at a time in a fixed order, so a test fixes one
 * field and meets the next refusal. A successful submit finishes the activity with the ID number
 * and name, and updates the stored user.
 */
package cn.garnevex.jobking.user;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.TestSupport.toastIs;
import static cn.garnevex.jobking.user.UserUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.megvii.demo.activity.IDCardDetectActivity;
import com.megvii.demo.util.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import server.Png;

/**
 * Real-name verification. The ID-card detector's licence always refuses, so a test goes on behind
 * it: it delivers the image the detector screen would return (a PNG whose text entries the OCR
 * route reads back) for the side the screen would have been opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * An 18-character ID number; tests cut it to 17 characters to reach the length check.
     */
    private static final String ID = "440301199001011234";
    private RealNameIdentityActivity page;

    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.signIn("13800000003");
        // Granted before the activity is built, which setUp does last.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = Robolectric.buildActivity(RealNameIdentityActivity.class).setup().get();
    }

    private static Map<String, String> card(String... pairs) {
        Map<String, String> text = new LinkedHashMap<>();
        // Arguments alternate key and value, and LinkedHashMap keeps their order. An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) text.put(pairs[i], pairs[i + 1]);
        return text;
    }

    private static Map<String, String> front(String name, String id, String legality) {
        // The tests use legality 0.93 and 0.95 for sides that pass and 0.5 or 0.8 for sides that
        // are refused.
        return card("side", "front", "name", name, "gender", "男", "race", "汉", "address", "深圳市宝安区",
                "id_card_number", id, "birthday", "1990-01-01", "legality", legality);
    }

    private static Map<String, String> back(String issuedBy, String validDate, String legality) {
        Map<String, String> text = card("side", "back", "legality", legality);
        // A null issuer or validity leaves the key out, so the recognised back lacks that field.
        if (issuedBy != null) text.put("issued_by", issuedBy);
        if (validDate != null) text.put("valid_date", validDate);
        return text;
    }

    /** The detector's result for one side, and the OCR reply shown. */
    private void scan(int side, Map<String, String> text) {
        // Side 1 is the front; any other value is the back.
        ImageView image = page.findViewById(side == 1 ? R.id.card_verify_pos_img : R.id.card_verify_neg_img);
        // The card type is set before the result arrives, so the activity files the image under
        // this side.
        Configuration.setCardType(page, side);
        Intent request = new Intent(page, IDCardDetectActivity.class);
        // The test starts the request itself so that receiveResult has a matching request.
        page.startActivityForResult(request, 100);
        shadowOf(page).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("idcardimg_bitmap", Png.withText(text)));
        // The bitmap the activity stored for this side. The wait compares identity, so an earlier
        // scan's image cannot satisfy it.
        Bitmap scanned = page.getImgsMap().get(side);
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() == scanned);
    }

    private void submitShows(String toast) {
        page.findViewById(R.id.card_verify_next_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedSidesFillTheFormAndSubmitVerifiesTheUser() {
        page.findViewById(R.id.card_verify_pos_bg).performClick();
        assertTrue(toastIs("实名认证检测器联网授权中,请稍后重试"));
        // Tapping the front card starts nothing; only the toast shows.
        assertNull(shadowOf(page).getNextStartedActivity());

        scan(1, front("李四", ID, "0.95"));
        assertEquals("李四", text(page, R.id.card_verify_name));
        assertEquals(ID, text(page, R.id.card_verify_number));
        scan(2, back("深圳市公安局宝安分局", "2015.03.01-长期", "0.93"));

        // the name is corrected in its dialog
        page.findViewById(R.id.card_verify_name_view_group).performClick();
        // The name row opens an edit dialog, and confirming writes the new name back to the form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("李四光");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("李四光", text(page, R.id.card_verify_name));

        page.findViewById(R.id.card_verify_next_btn).performClick();
        // Submitting is asynchronous; the activity finishing marks its end.
        await(page::isFinishing);
        assertTrue(toastIs("实名认证成功"));
        assertEquals(10086, shadowOf(page).getResultCode());
        // The result intent carries the ID number and the edited name.
        assertEquals(ID, shadowOf(page).getResultIntent().getStringExtra("id_card"));
        assertEquals("李四光", shadowOf(page).getResultIntent().getStringExtra("name"));
        JsonObject info = UserUi.user("13800000003").getAsJsonObject("info");
        // The server now marks the user as verified under the corrected name.
        assertEquals(1, info.get("realNameStatus").getAsInt());
        assertEquals("李四光", info.get("realName").getAsString());
    }

    @Test
    public void eachCheckHasItsMessage() {
        // Nothing has been scanned yet, so the first check fails.
        submitShows("请先上传身份证照片");
        scan(1, front("", ID, "0.95"));
        scan(2, back(null, null, "0.95"));
        // The empty name fails before the back's missing issuer and validity are looked at.
        submitShows("缺少姓名或身份证号，请扫描身份证正面");
        // 17 digits pass the presence check; the number's length is checked only after both back
        // fields.
        scan(1, front("李四", ID.substring(0, 17), "0.95"));
        submitShows("缺少身份证签发机关，请扫描身份证背面");
        scan(2, back("宝安分局", null, "0.95"));
        submitShows("缺少身份证有效期，请扫描身份证背面");
        scan(2, back("宝安分局", "2015.03.01-长期", "0.95"));
        // With issuer and validity present, the 17-character number is now the refusal.
        submitShows("不支持18位以下身份证号");

        // With the full number restored, a front at 0.5 fails. A back at 0.8 alone fails the back
        // check, and both sides at 0.8 give the combined message.
        scan(1, front("李四", ID, "0.5"));
        submitShows("身份证正面非原件或身份证扫描未达到要求");
        scan(1, front("李四", ID, "0.95"));
        scan(2, back("宝安分局", "2015.03.01-长期", "0.8"));
        submitShows("身份证背面非原件或身份证扫描未达到要求");
        scan(1, front("李四", ID, "0.8"));
        submitShows("身份证非原件或身份证扫描未达到要求");

        // an empty name is refused by the name dialog
        page.findViewById(R.id.card_verify_name_view_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertTrue(toastIs("姓名不能为空"));
        // The refused edit leaves the previous name in place.
        assertEquals("李四", text(page, R.id.card_verify_name));

        // a back the OCR finds no card in has to be captured again
        Configuration.setCardType(page, 2);
        Intent request = new Intent(page, IDCardDetectActivity.class);
        page.startActivityForResult(request, 100);
        shadowOf(page).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("idcardimg_bitmap", Png.withText(card("issued_by", "宝安分局"))));
        await(() -> toastIs("身份证识别失败，请重新上传"));
        // After the failed capture, the screen asks for a photo again as if none were held.
        submitShows("请先上传身份证照片");
    }

    @Test
    public void theCardIsValidThroughItsLastDayOrForLong() {
        // A 17-character number: a card whose dates pass gets past the expiry check and stops at
        // the length check.
        scan(1, front("李四", ID.substring(0, 17), "0.95"));
        DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // A long-term card and one ending today, built from today in GMT+8, are both accepted.
        LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
        // past the validity checks, the short number is the next thing refused
        for (String valid : new String[]{"2015.03.01-长期", "2015.03.01-" + today.format(dots)}) {
            scan(2, back("宝安分局", valid, "0.95"));
            submitShows("不支持18位以下身份证号");
        }
        // An end date of yesterday, an empty end after the dash, and no dash at all are each
        // refused as expired.
        for (String expired : new String[]{"2015.03.01-" + today.minusDays(1).format(dots), "2015.03.01-", "2015.03.01"}) {
            scan(2, back("宝安分局", expired, "0.95"));
            submitShows("该身份证已过期，无法完成实名认证");
        }
    }
}
