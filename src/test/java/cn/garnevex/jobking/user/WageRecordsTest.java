/*
 * Robolectric tests of the wage-records screen, opened the way a user reaches it: sign in, pick
 * the last bottom-nav tab, then tap its wages entry. The list shows the fake server's seeded
 * records. Tests change those records in place through UserUi.user, either before opening the
 * screen or before a refresh. Loading is asynchronous, so each check first awaits the size of
 * mRecords or a view's visibility.
 */
package cn.garnevex.jobking.user;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.TestSupport.row;
import static cn.garnevex.jobking.TestSupport.text;
import static cn.garnevex.jobking.user.UserUi.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.activity.user.WageRecordsActivity;

/** The wage records reached from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class WageRecordsTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    /** Signs in, opens the "my" tab (the last) and its wage-records entry. */
    private static WageRecordsActivity open(String phone) {
        TestSupport.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView nav = main.findViewById(R.id.activity_main_nav);
        // Clicking the last tab's row first shows mMyFragment, and the next line then searches
        // that fragment's view for the wages entry.
        row(nav, nav.getAdapter().getItemCount() - 1).performClick();
        main.mMyFragment.getView().findViewById(R.id.fragment_my_wages_tv).performClick();
        return TestSupport.next(main, WageRecordsActivity.class);
    }

    private static View header(View row) {
        return row.findViewById(R.id.item_wage_record_header_group);
    }

    @Test
    public void recordsShowAMonthHeaderOnEachMonthsFirstRowAndTheAmountUnderItsType() {
        WageRecordsActivity wages = open("13800000002");
        LRecyclerView list = wages.findViewById(R.id.activity_wage_records_recyclerView);
        await(() -> wages.mRecords.size() == 5);
        // 2024-06: weekly, weekly, residual; 2024-05: subsidy, residual
        assertEquals(View.VISIBLE, header(row(list, 0)).getVisibility());
        assertEquals("2024-06", text(row(list, 0), R.id.item_wage_record_month_tv));
        assertEquals(View.GONE, header(row(list, 1)).getVisibility());
        assertEquals(View.GONE, header(row(list, 2)).getVisibility());
        assertEquals(View.VISIBLE, header(row(list, 3)).getVisibility());
        assertEquals("2024-05", text(row(list, 3), R.id.item_wage_record_month_tv));
        assertEquals(View.GONE, header(row(list, 4)).getVisibility());

        // The amount line is the type's label, then the amount with two decimals, then 元: a weekly
        // record of 1200 gives 周薪 1200.00 元.
        assertEquals("周薪 1200.00 元", text(row(list, 0), R.id.item_wage_record_weeklywage_tv));
        assertEquals("余薪 2380.00 元", text(row(list, 2), R.id.item_wage_record_weeklywage_tv));
        assertEquals("平台补贴 300.00 元", text(row(list, 3), R.id.item_wage_record_weeklywage_tv));
        assertEquals("立讯精密工业 装配工", text(row(list, 0), R.id.item_wage_record_company_tv));
        assertEquals("2024-06-17至2024-06-23", text(row(list, 0), R.id.item_wage_record_weekduring_tv));

        // a refresh without the 2024-06 records heads the list with 2024-05
        JsonArray records = UserUi.user("13800000002").getAsJsonArray("wageRecords");
        // Three removals at index 0 drop the June records from the server's data; the list keeps
        // showing them until the refresh.
        for (int i = 0; i < 3; i++) records.remove(0);
        // The refresh replaces mRecords rather than appending to it, which is why the size falls
        // to 2.
        list.refresh();
        await(() -> wages.mRecords.size() == 2);
        assertEquals(View.VISIBLE, header(row(list, 0)).getVisibility());
        assertEquals("2024-05", text(row(list, 0), R.id.item_wage_record_month_tv));
        assertEquals(View.GONE, header(row(list, 1)).getVisibility());
    }

    @Test
    public void pagesOfTwentyLoadMoreAndAnUnknownTypeReadsAsResidual() {
        JsonArray records = UserUi.user("13800000002").getAsJsonArray("wageRecords");
        for (int i = 1; i <= 20; i++) {
            // Copies of record 4, the May residual one, are appended before the screen opens,
            // giving 25 records; deepCopy keeps each copy's new month and type off record 4.
            JsonObject record = records.get(4).getAsJsonObject().deepCopy();
            record.addProperty("payMonth", "2024-04");
            record.addProperty("type", 7);
            records.add(record);
        }
        WageRecordsActivity wages = open("13800000002");
        LRecyclerView list = wages.findViewById(R.id.activity_wage_records_recyclerView);
        await(() -> wages.mRecords.size() == 20);
        // Only one page of 20 comes first; scrolling to the end loads the next page, which holds
        // the remaining 5.
        TestSupport.scrollUntil(list, () -> wages.mRecords.size() == 25);
        View last = row(list, 24);
        // Row 24, the last copy, shows type 7 under the residual label with record 4's amount, and
        // it hides its header because row 23 is also 2024-04.
        assertEquals("余薪 2210.00 元", text(last, R.id.item_wage_record_weeklywage_tv));
        assertEquals(View.GONE, header(last).getVisibility());
    }

    @Test
    public void noRecordsShowsTheEmptyView() {
        // This user has no wage records, so the first load comes back empty.
        WageRecordsActivity wages = open("13800000001");
        View empty = wages.findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wages.findViewById(R.id.activity_wage_records_recyclerView).getVisibility());
        // The Activity argument selects UserUi.text here rather than the TestSupport import.
        assertEquals("暂无记录", text(wages, R.id.empty_view_title));
    }
}
