/*
 * Walks the app's screens from the launcher in one Robolectric test. After the server start and
 * the optional sign-in, it resolves the launcher activity and builds it through create, start and
 * resume. It then repeatedly idles the main looper, prints the visible texts and builds whichever
 * activity the current one started. The walk ends at the first screen that starts nothing.
 * Printing is a depth-first pass over the decor view.
 */
package cn.garnevex.jobking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: runs the manifest's launcher under Robolectric against the stub server and
 * prints the texts each screen shows. With -Dphone=... the user is signed in first, as after a login.
 * Run: mvn -B -q test -Dtest=StartApp [-Dphone=13800000001]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.start();
        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty()) {
            // Signing in before the launch means the first screen already finds the stored token
            // and roles.
            TestSupport.signIn(phone);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        while (activity != null) {
            // A condition that is already true makes await run the looper once and return, so
            // pending work is drained before printing.
            TestSupport.await(() -> true);
            print(activity);
            // Only one started intent per screen is taken off the shadow's queue and followed; any
            // others that screen started are never read.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too, and an empty field prints its hint
            // instead.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
