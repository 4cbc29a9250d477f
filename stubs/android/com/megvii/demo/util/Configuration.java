// Stand-in for the Megvii (Face++) ID-card demo's settings helper com.megvii.demo.util.Configuration:
// the card side the detector is asked for and the device's licence UUID, kept in preferences.
package com.megvii.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Configuration {
    private static final String PREFS = "megvii_idcard";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The card side the detector was last asked for (1 front, 2 back). */
    public static int getCardType(Context context) {
        return prefs(context).getInt("card_type", 1);
    }

    public static void setCardType(Context context, int cardType) {
        prefs(context).edit().putInt("card_type", cardType).apply();
    }

    /** A random UUID made once per install. */
    public static String getUUID(Context context) {
        String uuid = prefs(context).getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
