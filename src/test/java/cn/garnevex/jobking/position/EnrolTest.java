/*
 * Tests ApplyActivity, which gathers people for a position and submits them, and
 * AddCustomerActivity, which builds one person from typed fields or a scanned ID card. Each test
 * signs in and stores a selected supplier as JSON; the apply screen takes the position from intent
 * extras. Adding goes as follows: tap add, build the add screen from the started intent, then feed
 * its result back with receiveResult, because Robolectric does not route results between
 * activities. handBack skips the add screen and returns a CustomerInfo directly. Server log lines
 * checked with logHas confirm what was enrolled or uploaded.
 */
package cn.garnevex.jobking.position;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.position.Ui.logHas;
import static cn.garnevex.jobking.position.Ui.rowText;
import static cn.garnevex.jobking.position.Ui.shown;
import static cn.garnevex.jobking.position.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.position.AddCustomerActivity;
import cn.garnevex.jobking.activity.position.ApplyActivity;
import cn.garnevex.jobking.bean.CustomerInfo;
import com.megvii.demo.activity.IDCardDetectActivity;
import util.LoginHelper;

/** Enrolling people for a position, and adding a person (typed in, or scanned from an ID card). */
@RunWith(RobolectricTestRunner.class)
public class EnrolTest {
    /**
     * The apply screen under test; openApply sets it, and the helpers below read from it.
     */
    private ApplyActivity apply;

    @After
    public void tearDown() {
        // Closes any popups left open, so they do not carry into the next test.
        Ui.closePopups();
    }

    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.signIn("13800000001");
        // The supplier is stored before any screen opens, because the apply screen shows its name
        // and phone.
        LoginHelper.INSTANCE.putString(RuntimeEnvironment.getApplication(), "selectedSupplier",
                "{\"supplierId\":\"s1\",\"supplierName\":\"金牌人力\",\"phone\":\"400-800-1001\"}");
    }

    private void openApply(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class)
                .putExtra("positionId", "p1").putExtra("positionName", "普工").putExtra("recruitId", "r1")
                .putExtra("interviewDate", date);
        apply = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    private View applyView(int id) {
        return apply.findViewById(id);
    }

    private String applyText(int id) {
        // Reads through the window's decor view, because Ui.text takes a view rather than an
        // activity.
        return text(apply.getWindow().getDecorView(), id);
    }

    /** Taps "add" and returns the add-person screen it opened. */
    private Intent tapAdd() {
        applyView(R.id.activity_apply_add_btn).performClick();
        Intent started = shadowOf(apply).getNextStartedActivity();
        // Checks that add opened the add-person screen, and returns the intent so the result can
        // be matched to it.
        assertEquals(AddCustomerActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static AddCustomerActivity openAdd(Intent intent) {
        return Robolectric.buildActivity(AddCustomerActivity.class, intent).setup().get();
    }

    private static void fill(Activity add, String phone, String name, String idCard) {
        ((EditText) add.findViewById(R.id.activity_addCustomer_phoneNum_ed)).setText(phone);
        ((EditText) add.findViewById(R.id.activity_addCustomer_name_tv)).setText(name);
        ((EditText) add.findViewById(R.id.activity_addCustomer_idcard_ed)).setText(idCard);
    }

    private static void done(Activity add) {
        add.findViewById(R.id.title_right_action_btn_tv).performClick();
    }

    /** Adds a person through the add-person screen and hands its result back. */
    private void addPerson(String phone, String name, String idCard) {
        Intent started = tapAdd();
        AddCustomerActivity add = openAdd(started);
        fill(add, phone, name, idCard);
        done(add);
        await(add::isFinishing);
        // The add screen finishes with RESULT_OK only after its checks pass; the same result
        // intent is then handed to the apply screen.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(apply).receiveResult(started, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    private void handBack(String name, String idCard) {
        CustomerInfo person = new CustomerInfo();
        person.name = name;
        person.phone = "13700000031";
        person.idCard = idCard;
        // Hands back a person with a fixed phone, as if the add screen had returned it.
        shadowOf(apply).receiveResult(tapAdd(), Activity.RESULT_OK, new Intent().putExtra("customerInfo", person));
    }

    @Test
    public void enrolsTwoPeople() {
        openApply("2030-01-01");
        assertEquals("普工", applyText(R.id.activity_apply_companyName_tv));
        assertEquals("2030-01-01", applyText(R.id.activity_apply_interviewDate_tv));
        // The supplier line joins the stored name and phone with three spaces.
        assertEquals("金牌人力   400-800-1001", applyText(R.id.activity_apply_supplier_tv));

        addPerson("13700000021", "李四", "440301199505051234");
        addPerson("13700000022", "王五", "44030119960606123X");
        assertEquals("（共2人）", applyText(R.id.activity_apply_count_tv));
        RecyclerView people = (RecyclerView) applyView(R.id.activity_apply_person_list);
        // Rows keep the order of adding, so the second person added is row 1.
        assertEquals("王五", rowText(people, 1, R.id.item_person_name_tv));

        applyView(R.id.activity_apply_submit_btn).performClick();
        await(apply::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The server logs one enrolment line per person, each with name, ID number and position
        // id.
        assertTrue(logHas("enrolled 李四 (440301199505051234) for p1"));
        assertTrue(logHas("enrolled 王五 (44030119960606123X) for p1"));
    }

    @Test
    public void refusesAnEmptyListAndSomeoneAlreadyEnrolled() {
        openApply(null);
        assertFalse(shown(apply.getWindow().getDecorView(), R.id.activity_apply_interviewDateTitle_group));
        // An empty list is refused locally with a toast, and the screen stays open.
        applyView(R.id.activity_apply_submit_btn).performClick();
        assertEquals("请先添加用户", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        handBack("张三", "440301199202021111");
        applyView(R.id.activity_apply_submit_btn).performClick();
        // The server refuses a person already enrolled; the toast names that person and the screen
        // stays open.
        await(() -> "张三已报名该职位".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());

        // a row's delete button takes the person off
        handBack("赵六", "440301199303032222");
        // Lets the list lay out its rows before a row is reached by index.
        Ui.settle();
        RecyclerView people = (RecyclerView) applyView(R.id.activity_apply_person_list);
        // Deleting row 0 takes the list from two people to one.
        Ui.row(people, 0).findViewById(R.id.item_person_delete_btn).performClick();
        assertEquals("（共1人）", applyText(R.id.activity_apply_count_tv));

        // leaving with people on the list asks first
        applyView(R.id.title_arrow).performClick();
        assertFalse(apply.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void checksPhoneNameAndIdNumberInOrder() {
        AddCustomerActivity add = openAdd(new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class));
        done(add);
        // The checks run in order phone, name, ID number, stopping at the first empty field, and
        // nothing reaches the server.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "13700000021", "", "");
        done(add);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "13700000021", "李四", "");
        done(add);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertFalse(logHas("customer added"));
    }

    @Test
    public void scansTheIdCardAndAddsThePersonWithItsPhoto() {
        AddCustomerActivity add = openAdd(new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class));
        add.findViewById(R.id.activity_addCustomer_camera_btn1).performClick();
        Intent detector = shadowOf(add).getNextStartedActivity();
        // The camera button opens the ID card detector.
        assertEquals(IDCardDetectActivity.class.getName(), detector.getComponent().getClassName());

        // an image with nothing recognisable
        shadowOf(add).receiveResult(detector, Activity.RESULT_OK,
                new Intent().putExtra("side", 0).putExtra("idcardimg_bitmap", server.Png.solid(16, 10, 0x808080)));
        await(() -> "信息获取失败，请重新扫描身份证".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> card = new LinkedHashMap<>();
        card.put("side", "front");
        card.put("name", "李四");
        card.put("id_card_number", "440301199505051234");
        shadowOf(add).receiveResult(detector, Activity.RESULT_OK,
                new Intent().putExtra("side", 0).putExtra("idcardimg_bitmap", server.Png.withText(card)));
        EditText name = add.findViewById(R.id.activity_addCustomer_name_tv);
        await(() -> "李四".equals(name.getText().toString()));
        assertEquals("440301199505051234",
                ((EditText) add.findViewById(R.id.activity_addCustomer_idcard_ed)).getText().toString());

        ((EditText) add.findViewById(R.id.activity_addCustomer_phoneNum_ed)).setText("13700000021");
        done(add);
        await(add::isFinishing);
        // On finishing, the photo is uploaded, and the returned person's idPicture points to a
        // path under "/files/".
        assertTrue(logHas("upload idcardImg.png"));
        CustomerInfo person = shadowOf(add).getResultIntent().getParcelableExtra("customerInfo");
        assertEquals("李四", person.getName());
        assertTrue(person.idPicture.contains("/files/"));
    }
}
