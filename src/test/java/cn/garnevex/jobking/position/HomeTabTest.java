/*
 * Drives the main screen's home tab under Robolectric against the test server. The tests check
 * which supplier is chosen and stored, how the position list fills, pages and refreshes, and how a
 * city change reloads it. Each test signs in first; open() then builds MainActivity and waits
 * until the home fragment's position list has rows, so every assertion runs on a loaded first
 * page. Requests are checked by searching the server's log for fragments naming the city,
 * supplier, query and page. Popups the app keeps are dismissed after each test.
 */
package cn.garnevex.jobking.position;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.position.Ui.logHas;
import static cn.garnevex.jobking.position.Ui.rowText;
import static cn.garnevex.jobking.position.Ui.settle;
import static cn.garnevex.jobking.position.Ui.shown;
import static cn.garnevex.jobking.position.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garnevex.jobking.App;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.LocateFinishedCallback;
import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.activity.common.CitySelectActivity;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.fragment.HomeFragment;
import util.LoginHelper;

/** The home tab of an agent (HN_APP): suppliers, positions by city and supplier, paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by open() and replaced on each call, so a test that opens twice works on the second
     * activity after finishing the first.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Dismisses popups a test left open, such as the supplier popup from
        // switchesSupplierFromThePopup.
        Ui.closePopups();
    }

    @Before
    public void setUp() {
        // The test environment is started before the agent signs in, and both happen before any
        // activity is built.
        TestSupport.start();
        TestSupport.signIn("13800000001");
    }

    private HomeFragment home() {
        return MainActivity.getHomeFragment(main);
    }

    private View root() {
        return home().getView();
    }

    private RecyclerView list() {
        return root().findViewById(R.id.fragment_home_positionList);
    }

    private int rows() {
        // Counts the fragment's backing data list rather than laid-out views, so it reaches 20
        // even before the RecyclerView has drawn those rows.
        return HomeFragment.getPositionList(home()).size();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first page, so the assertions that follow see loaded data rather than an
        // empty list.
        await(() -> rows() > 0);
    }

    private static SupplierInfo supplier(String id, String name) {
        SupplierInfo info = new SupplierInfo();
        info.supplierId = id;
        info.supplierName = name;
        return info;
    }

    @Test
    public void browsesPositionsOfTheFirstSupplier() {
        open();
        assertTrue(shown(root(), R.id.fragment_home_supplier_group));
        assertEquals("金牌人力", text(root(), R.id.fragment_home_supplier_tv));
        // The chosen supplier is also persisted as JSON under selectedSupplier; only its id field
        // is checked.
        assertTrue(LoginHelper.INSTANCE.getString(main, "selectedSupplier").contains("\"supplierId\":\"s1\""));
        // A first page holds 20 positions.
        assertEquals(20, rows());
        assertEquals("普工", rowText(list(), 0, R.id.item_job_title_tv));
        assertEquals("4000-6000元", rowText(list(), 0, R.id.item_job_salary_tv));
        // The empty query= shows that no keyword was sent; page=1 is the first request.
        assertTrue(logHas("supplier=s1 query= page=1"));
        // a tap on a row opens its detail
        Ui.row(list(), 0).performClick();
        // The intent started by the row click carries the tapped position's id.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("p1", next.getStringExtra("positionId"));
    }

    @Test
    public void keepsAKnownSupplierAndReplacesAnUnknownOne() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A supplier set on the app before the activity opens is kept when the server lists its
        // id, here s2.
        app.setCurrentSupplier(supplier("s2", "众鑫劳务"));
        open();
        assertEquals("众鑫劳务", text(root(), R.id.fragment_home_supplier_tv));
        assertTrue(logHas("supplier=s2 query= page=1"));
        // Finished so that the next open() builds a fresh activity, which reads the app's supplier
        // again.
        main.finish();

        // An id the server does not list is replaced by the first known supplier, s1, both on
        // screen and in the app.
        app.setCurrentSupplier(supplier("gone", "旧供应商"));
        open();
        assertEquals("金牌人力", text(root(), R.id.fragment_home_supplier_tv));
        assertEquals("s1", app.getCurrentSupplier().getSupplierId());
    }

    @Test
    public void pagesWhileAPageIsFullAndRefreshesFromPageOne() {
        open();
        // Lets rows lay out first, so that scrolling can reach the list's end and trigger a
        // load-more.
        settle();
        // Page 1 gives 20 rows and page 2 gives 5, so 25 rows means page 2 arrived. Row 0 is still
        // page 1's first position, which shows that pages are appended.
        TestSupport.scrollUntil(list(), () -> rows() == 25);
        assertEquals("普工", rowText(list(), 0, R.id.item_job_title_tv));
        assertTrue(logHas("page=2: 25"));
        // page 2 held 5 of 20: no more pages are asked for
        settle();
        // After settling, a scroll far past the end would ask for page 3 if paging went on. Page 2
        // was short (5 < 20), so no such request is logged.
        list().scrollBy(0, 100000);
        settle();
        assertFalse(logHas("page=3"));
        // pull to refresh: page 1 again, replacing the list
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) list()).refresh();
        await(() -> rows() == 20);
    }

    @Test
    public void switchesSupplierFromThePopup() {
        open();
        // Tapping the supplier bar opens the popup; settle() lets it attach before Ui.window looks
        // for it.
        root().findViewById(R.id.fragment_home_supplier_group).performClick();
        settle();
        RecyclerView suppliers = Ui.window(main, R.id.pop_supplier_list_recyclerView).findViewById(R.id.pop_supplier_list_recyclerView);
        // The selection mark shows only on the current supplier's row, row 0 (s1).
        assertEquals(View.VISIBLE, suppliers.getChildAt(0).findViewById(R.id.item_pop_supplier_select_tv).getVisibility());
        assertEquals(View.GONE, suppliers.getChildAt(1).findViewById(R.id.item_pop_supplier_select_tv).getVisibility());
        suppliers.getChildAt(1).performClick();
        // Choosing a row closes the popup, so no window holds its list any longer.
        assertEquals(null, Ui.window(main, R.id.pop_supplier_list_recyclerView));
        assertEquals("众鑫劳务", text(root(), R.id.fragment_home_supplier_tv));
        // s2 has 4 positions, fewer than a full page.
        await(() -> rows() == 4);
        assertEquals("快递分拣员", rowText(list(), 0, R.id.item_job_title_tv));
        assertTrue(LoginHelper.INSTANCE.getString(main, "selectedSupplier").contains("\"supplierId\":\"s2\""));
    }

    @Test
    public void changingTheCityReloadsItsListFromPageOne() {
        open();
        // The city list must be loaded before a location fix can be matched to a city.
        await(() -> !main.getMApp().getCities().isEmpty());
        LocationInfo fix = new LocationInfo();
        fix.city = "深圳市";
        // Hands a location result straight to the callback, as a finished locate would.
        new LocateFinishedCallback(main).onLocationFinished(fix);
        assertEquals("深圳市", text(root(), R.id.fragment_home_loc_tv));
        settle();
        // Scrolls until page 2 is requested with the located city's code, which shows that the
        // city filter is kept while paging.
        TestSupport.scrollUntil(list(), () -> logHas("city=440300 supplier=s1 query= page=2"));

        root().findViewById(R.id.fragment_home_loc_tv).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is started with the currently shown city.
        assertEquals("深圳市", picker.getStringExtra("city"));
        // Delivers the picker's result to the activity with the chosen city.
        shadowOf(main).receiveResult(picker, 10086, new Intent().putExtra("city", city("广州市")));
        assertEquals("广州市", text(root(), R.id.fragment_home_loc_tv));
        // The list is rebuilt from page 1 for the new city, replacing the deeper list with that
        // city's single position.
        await(() -> rows() == 1);
        assertEquals("电子厂普工", rowText(list(), 0, R.id.item_job_title_tv));
        assertTrue(logHas("city=440100 supplier=s1 query= page=1: 1"));

        // no position there: the empty view offers a retry
        root().findViewById(R.id.fragment_home_loc_tv).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 10086,
                new Intent().putExtra("city", city("上海市")));
        // A city with no positions empties the list and shows the empty view with its retry
        // button.
        await(() -> shown(root(), R.id.empty_view));
        assertEquals(0, rows());
        assertEquals("重试", text(root(), R.id.empty_view_btn));
        // Recording the log size before the tap lets the wait below see a new request rather than
        // an earlier one.
        int requests = TestSupport.server().log().size();
        root().findViewById(R.id.empty_view_btn).performClick();
        await(() -> TestSupport.server().log().size() > requests);
        assertTrue(logHas("city=310100 supplier=s1 query= page=1: 0"));
    }

    /**
     * Only the name is filled in; the logged requests still carry a city code, so the code is
     * looked up from the name.
     */
    private static CityInfo city(String name) {
        CityInfo info = new CityInfo();
        info.name = name;
        return info;
    }
}
