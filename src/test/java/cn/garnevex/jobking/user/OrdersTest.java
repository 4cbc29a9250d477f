/*
 * Opens the main screen and switches to its orders tab by tapping the second item of the
 * navigation list. It checks the orders the fragment loads from the test server: the rows, one
 * order's detail screen with its people, paging by 20, reloading on refresh and on a tab switch,
 * and the empty view. Waits watch the fragment's records list, which holds the data behind the
 * rows.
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
import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.fragment.MyOrdersFragment;

/** The agent's orders tab and one order's people. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Set by openOrdersTab; later navigation taps and TestSupport.next use it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.signIn("13800000001");
    }

    /** The main screen with the "订单" tab (the second) chosen. */
    private MyOrdersFragment openOrdersTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView nav = main.findViewById(R.id.activity_main_nav);
        row(nav, 1).performClick();
        // Returns the activity's orders fragment; later tab switches in the same test keep
        // checking this object.
        return main.mMyOrdersFragment;
    }

    private static LRecyclerView list(MyOrdersFragment orders) {
        return orders.getView().findViewById(R.id.activity_my_orders_recyclerView);
    }

    @Test
    public void theTabListsTheOrdersAndARowOpensItsPeople() {
        MyOrdersFragment orders = openOrdersTab();
        // Waits for the three orders the server returns for this agent.
        await(() -> MyOrdersFragment.getMRecords(orders).size() == 3);
        View first = row(list(orders), 0);
        assertEquals("富士康科技集团 普工", text(first, R.id.item_my_order_name_tv));
        assertEquals("3人", text(first, R.id.item_my_order_count_tv));

        first.performClick();
        // Picks up the activity that the row click started.
        OrderDetailsActivity details = TestSupport.next(main, OrderDetailsActivity.class);
        assertEquals("富士康科技集团 普工", text(details, R.id.activity_order_details_companyName_tv));
        assertEquals("面试时间：2024-06-20", text(details, R.id.activity_order_details_date_tv));
        assertEquals("3人", text(details, R.id.activity_order_details_count_tv));
        View policy = details.findViewById(R.id.activity_order_details_condition_tv);
        assertEquals(View.VISIBLE, policy.getVisibility());
        // The supplier policy is shown with a label in front of it.
        assertEquals("供应商政策：每人返佣300元", text(details, R.id.activity_order_details_condition_tv));
        RecyclerView people = details.findViewById(R.id.activity_order_details_recyclerview);
        // People load after the screen opens, so their count is waited on.
        await(() -> people.getAdapter().getItemCount() == 3);
        assertEquals("张三", text(row(people, 0), R.id.item_user_under_order_name_tv));
        assertEquals("已入职", text(row(people, 0), R.id.item_user_under_order_status_tv));

        // an order without a supplier policy shows none
        row(list(orders), 1).performClick();
        OrderDetailsActivity second = TestSupport.next(main, OrderDetailsActivity.class);
        assertEquals(View.GONE, second.findViewById(R.id.activity_order_details_condition_tv).getVisibility());
    }

    @Test
    public void pagesOfTwentyLoadMoreAndRefreshOrTabSwitchStartsAgain() {
        // The 22 added orders plus the 3 already there make 25: a full first page of 20 and a
        // second page of 5.
        JsonArray seeded = TestSupport.server().data().getAsJsonArray("orders");
        for (int i = 1; i <= 22; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("agentId", "u1");
            order.addProperty("recruitId", "x" + i);
            order.addProperty("positionName", "岗位" + i);
            // %02d pads the day to two digits, so 5 becomes 05.
            order.addProperty("applyDate", String.format("2023-01-%02d", i));
            order.add("users", new JsonArray());
            seeded.add(order);
        }
        MyOrdersFragment orders = openOrdersTab();
        await(() -> MyOrdersFragment.getMRecords(orders).size() == 20);

        TestSupport.scrollUntil(list(orders), () -> MyOrdersFragment.getMRecords(orders).size() == 25);
        // The adapter count matches the records, so all 25 are bound.
        assertEquals(25, list(orders).getAdapter().getItemCount());

        // Switching to the "我的" tab and back loads from the first page again: each order once.
        RecyclerView nav = main.findViewById(R.id.activity_main_nav);
        row(nav, 2).performClick();
        row(nav, 1).performClick();
        // Back on the tab the records drop from 25 to 20, so the list was reloaded from page 1
        // rather than kept or appended to.
        await(() -> MyOrdersFragment.getMRecords(orders).size() == 20);

        // Refresh replaces the list with page 1, so the count stays at 20 rather than growing to
        // 40.
        list(orders).refresh();
        await(() -> MyOrdersFragment.getMRecords(orders).size() == 20);
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        // Replacing the orders array with an empty one leaves this agent without orders.
        TestSupport.server().data().add("orders", new JsonArray());
        MyOrdersFragment orders = openOrdersTab();
        View empty = orders.getView().findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The list is hidden while the empty view shows.
        assertEquals(View.GONE, list(orders).getVisibility());
        assertEquals("暂无订单", text(empty, R.id.empty_view_title));
    }
}
