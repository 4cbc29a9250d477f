/*
 * Static helpers shared by the position tests. They read text and visibility from views by id,
 * reach list rows through TestSupport, find a popup or dialog window by a view it holds, advance
 * the main looper, dismiss popups PopupManager still holds, and search the test server's request
 * log.
 */
package cn.garnevex.jobking.position;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;
import android.content.Context;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Small view helpers for the position tests. */
final class Ui {
    /** Lets posted work and a few frames run, so lists lay out their rows. */
    static void settle() {
        // Runs the main-looper tasks that fall due within 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView and a NullPointerException if
        // no view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of view id in the row at index of a laid-out list. */
    static String rowText(RecyclerView list, int index, int id) {
        return text(row(list, index), id);
    }

    /** The row at index, scrolled into view. */
    static View row(RecyclerView list, int index) {
        return cn.garnevex.jobking.TestSupport.row(list, index);
    }

    /** The newest window (popup, dialog...) of the activity holding view id, or null. */
    static View window(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // Scans from the end of the window manager's view list. It returns null when no attached
        // window contains the id, as after a popup has closed.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) return views.get(i);
        }
        return null;
    }

    /** PopupManager outlives the test's app: close what it still holds while this app runs. */
    static void closePopups() {
        app.util.PopupManager.instance.dismissNoticeDialog();
        app.util.PopupManager.instance.dismissCancelConfirmDialog();
        app.util.PopupManager.instance.dismissSupplierPopup();
    }

    static boolean logHas(String part) {
        for (String line : cn.garnevex.jobking.TestSupport.server().log()) {
            // Matches substrings across every line, so a shorter part also matches longer lines:
            // page=1 matches a page=10 line as well.
            if (line.contains(part)) return true;
        }
        return false;
    }
}
