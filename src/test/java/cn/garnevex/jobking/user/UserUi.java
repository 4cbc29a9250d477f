package cn.garnevex.jobking.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import cn.garnevex.jobking.TestSupport;

/** Shared steps of the orders, wages and real-name tests. */
final class UserUi {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        return cn.garnevex.jobking.TestSupport.row(list, position);
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static boolean logHas(String part) {
        for (String line : TestSupport.server().log()) {
            if (line.contains(part)) return true;
        }
        return false;
    }

    /** The seeded user with this phone, as the server keeps it. */
    static JsonObject user(String phone) {
        for (com.google.gson.JsonElement user : TestSupport.server().data().getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) return user.getAsJsonObject();
        }
        throw new AssertionError("no user " + phone);
    }

    /** The activity the given one started last, created from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private UserUi() {
    }
}
