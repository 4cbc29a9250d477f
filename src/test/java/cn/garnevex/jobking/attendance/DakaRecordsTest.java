/*
 * Opens the clock-in records calendar on a 360x800dp screen. It checks that each month is fetched
 * by its year-month, that a day with records is marked and lists them when tapped, and that paging
 * back a month fetches that month while keeping the days already loaded. Dates come from
 * LocalDate.now(), so the test pages back first when yesterday falls in the previous month.
 */
package cn.garnevex.jobking.attendance;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.TestSupport.text;
import static cn.garnevex.jobking.attendance.Att.logHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.DakaRecordsActivity;
import cn.garnevex.jobking.fragment.DakaFragment;

/** The clock-in records by month on the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class, qualifiers = "w360dp-h800dp")
public class DakaRecordsTest {
    @Before
    public void setUp() {
        TestSupport.start();
        Att.placeDevice();
    }

    @Test
    public void monthsLoadIntoTheCalendarAndADayListsItsRecords() {
        DakaFragment daka = Att.openDaka("13800000002");
        daka.getView().findViewById(R.id.fragment_wage_salary_record_group).performClick();
        DakaRecordsActivity records = TestSupport.next(daka.getActivity(), DakaRecordsActivity.class);
        View calendar = records.findViewById(R.id.activity_daka_record_cal);
        RecyclerView list = records.findViewById(R.id.activity_daka_record_recyclerview);
        LocalDate today = LocalDate.now();
        // substring(0, 7) of an ISO date keeps the year-month, so yyyy-MM-dd becomes yyyy-MM.
        await(() -> logHas("clock-in records of 13800000002 for " + today.toString().substring(0, 7)));
        // the seed's clock-ins were yesterday (two) and the day before (one); go back a month if need be
        LocalDate yesterday = today.minusDays(1);
        // On the first of a month yesterday lies in the previous month, so the calendar is paged
        // back before its cell is looked up.
        if (yesterday.getMonthValue() != today.getMonthValue()) {
            calendar.findViewById(R.id.custom_calendar_left).performClick();
        }
        String day = yesterday.toString();
        await(() -> DakaRecordsActivity.getRecordsMap(records).containsKey(day));
        // Day cells are tagged with their ISO date string.
        View cell = calendar.findViewWithTag(day);
        assertNotNull(cell.getBackground());
        // The list stays empty until a day is tapped.
        assertEquals(0, list.getAdapter().getItemCount());

        cell.performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("上班打卡", text(TestSupport.row(list, 0), R.id.item_daka_record_type_tv));
        assertEquals("08:52:10", text(TestSupport.row(list, 0), R.id.item_daka_record_time_tv));
        assertEquals("下班打卡", text(TestSupport.row(list, 1), R.id.item_daka_record_type_tv));

        // another month: the calendar asks for it, and the days loaded before stay in the map
        calendar.findViewById(R.id.custom_calendar_left).performClick();
        // One month before yesterday's month, which in either branch above is the page the left
        // tap just opened; minusMonths clamps the day, so only the month matters.
        String earlier = yesterday.minusMonths(1).toString().substring(0, 7);
        await(() -> logHas("clock-in records of 13800000002 for " + earlier));
        assertTrue(DakaRecordsActivity.getRecordsMap(records).containsKey(day));
    }
}
