/*
 * Helpers for the user-screen tests: one reads a view's text from an activity, the other finds a
 * seeded user in the fake server's data and returns that same object, so edits to it change what
 * the server serves next.
 */
package cn.garnevex.jobking.user;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cn.garnevex.jobking.TestSupport;

/** Shared steps of the orders, wages and real-name tests. */
final class UserUi {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The seeded user with this phone, as the server keeps it. */
    static JsonObject user(String phone) {
        for (com.google.gson.JsonElement user : TestSupport.server().data().getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) return user.getAsJsonObject();
        }
        throw new AssertionError("no user " + phone);
    }

    private UserUi() {
    }
}
