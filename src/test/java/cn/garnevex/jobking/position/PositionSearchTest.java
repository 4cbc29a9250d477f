/*
 * Drives the position search screen. Typed text asks for summaries, and a summary, the guide row
 * or the keyboard's search key runs a paged search. Each search is stored at the front of a
 * history list kept through LoginHelper under searching_history. Searches are counted from their
 * page-1 line in the server log, so searchFor can wait for one new request even for a keyword
 * searched before. Which of the summary, result, guide, empty and history groups is showing tells
 * the screen's state.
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

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.position.PositionSearchActivity;
import util.LoginHelper;

/** Searching positions: summaries while typing, paged results, the search history. */
@RunWith(RobolectricTestRunner.class)
public class PositionSearchTest {
    /**
     * Rebuilt by open(); root is the new activity's decor view.
     */
    private PositionSearchActivity search;
    private View root;

    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.signIn("13800000001");
    }

    private void open() {
        search = Robolectric.buildActivity(PositionSearchActivity.class).setup().get();
        root = search.getWindow().getDecorView();
    }

    private EditText input() {
        return root.findViewById(R.id.activity_position_search_input_btn);
    }

    private RecyclerView list(int id) {
        return root.findViewById(id);
    }

    private int results() {
        RecyclerView list = list(R.id.activity_position_search_detail_recyclerView);
        return list.getAdapter().getItemCount();
    }

    private ArrayList<String> history() {
        // Read back from storage on each call, so it reflects the latest search and survives a
        // reopened activity.
        return LoginHelper.INSTANCE.getList(search, "searching_history");
    }

    /** Types a keyword and presses the keyboard's search key. */
    private void searchFor(String keyword) {
        // Counting before the search lets a repeated keyword be seen as a new request: searching
        // k5 a second time moves its count from 1 to 2.
        int before = searches(keyword);
        input().setText(keyword);
        // Calls the editor action directly, as the keyboard's search key would.
        input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> searches(keyword) > before);
    }

    private static int searches(String keyword) {
        int count = 0;
        for (String line : TestSupport.server().log()) {
            // Only first-page requests count, so load-more requests never satisfy the wait. The
            // closing quote keeps k1 from matching the lines for k10.
            if (line.startsWith("search '" + keyword + "' page=1")) count++;
        }
        return count;
    }

    @Test
    public void searchesBySummaryGuideAndKeyword() {
        open();
        input().setText("工");
        RecyclerView summaries = list(R.id.activity_position_search_summary_recyclerView);
        // Summaries arrive asynchronously after typing, so the wait needs the list both visible
        // and non-empty.
        await(() -> summaries.getVisibility() == View.VISIBLE && summaries.getAdapter().getItemCount() > 0);
        assertEquals("普工", rowText(summaries, 0, R.id.item_position_search_summary_name_tv));

        // a summary searches its name
        Ui.row(summaries, 0).performClick();
        await(() -> results() > 0);
        assertTrue(shown(root, R.id.activity_position_search_detail_recyclerView));
        // The chosen summary's name is copied into the input's text view.
        assertEquals("普工", text(root, R.id.activity_position_search_input_tv));
        assertTrue(logHas("search '普工' page=1"));
        assertEquals(Arrays.asList("普工"), history());

        // nothing summarised: the guide row offers the typed text
        root.findViewById(R.id.activity_position_search_input_tv).performClick();
        input().setText("无此岗位");
        // A keyword with no summaries shows the guide row in place of the summary list.
        await(() -> shown(root, R.id.activity_position_search_search_guide_group));
        assertEquals("搜索\"无此岗位\"", text(root, R.id.activity_position_search_guide));
        root.findViewById(R.id.activity_position_search_guide).performClick();
        // The guide searches the typed text, and finding nothing shows the empty group.
        await(() -> shown(root, R.id.activity_position_search_empty_group));

        // an empty input shows the history, newest first
        root.findViewById(R.id.activity_position_search_inputClear_cover).performClick();
        // Clearing the input brings the history group back.
        await(() -> shown(root, R.id.activity_position_search_searchingHistory_group));
        ViewGroup tags = root.findViewById(R.id.activity_position_search_searchingHistory_list);
        assertEquals("无此岗位", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("普工", ((TextView) tags.getChildAt(1)).getText().toString());
    }

    @Test
    public void resultsPageWhileAPageIsFull() {
        open();
        // search once the typed text's summaries have come (a later summary would cover the results)
        input().setText("深圳");
        await(() -> shown(root, R.id.activity_position_search_summary_recyclerView));
        input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 20 results make one full first page.
        await(() -> results() == 20);
        RecyclerView results = list(R.id.activity_position_search_detail_recyclerView);
        Ui.settle();
        // a second page that fails to load is asked for again by the next load-more
        JsonObject p21 = TestSupport.server().data().getAsJsonArray("positions").get(20).getAsJsonObject();
        JsonElement tags = p21.get("tags");
        p21.addProperty("tags", "?");
        results.scrollBy(0, 100_000);
        await(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the original tags so that the retried page 2 loads.
        p21.add("tags", tags);
        // A small scroll back lets the next scroll to the end count as a new load-more.
        results.scrollBy(0, -100);
        // 23 = 20 + 3: page 2 held fewer than 20, so paging stops and page 3 is never asked for.
        TestSupport.scrollUntil(results, () -> results() == 23);
        assertFalse(logHas("search '深圳' page=3"));
        // a row opens the position's detail
        Ui.row(results, 0).performClick();
        assertEquals("p1", shadowOf(search).getNextStartedActivity().getStringExtra("positionId"));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndAtMostTen() {
        open();
        // Eleven searches, k0 to k10, exceed the limit of ten, so the oldest, k0, is dropped.
        for (int i = 0; i < 11; i++) searchFor("k" + i);
        assertEquals(10, history().size());
        assertEquals("k10", history().get(0));
        assertFalse(history().contains("k0"));
        // Repeating k5 moves it to the front rather than adding a copy, so the size stays at 10.
        searchFor("k5");
        assertEquals(10, history().size());
        assertEquals(Arrays.asList("k5", "k10", "k9"), history().subList(0, 3));

        // a long keyword is shown cut short, and its tag searches the whole of it
        String longKeyword = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二";
        // The keyword has 42 characters, two more than a history tag shows.
        searchFor(longKeyword);
        // Reopening draws the history tags again from storage.
        search.finish();
        open();
        ViewGroup tags = root.findViewById(R.id.activity_position_search_searchingHistory_list);
        TextView first = (TextView) tags.getChildAt(0);
        assertEquals(40, first.getText().length());
        first.performClick();
        // A second page-1 search for the full 42-character keyword shows that the tag searched the
        // stored keyword, not its shortened text.
        await(() -> searches(longKeyword) == 2);

        root.findViewById(R.id.activity_position_search_history_clear_btn).performClick();
        // Clearing empties the stored list and hides the history group.
        assertTrue(history().isEmpty());
        assertFalse(shown(root, R.id.activity_position_search_searchingHistory_group));
    }
}
