/*
 * Every function opens the same SharedPreferences file, "jobking", in private mode unless told
 * otherwise. Writes go through apply(), so the next read sees them at once and they reach disk
 * later. Missing keys read as "", 0L or true. Lists are stored as JSON text through GsonUtil, so
 * getList treats a missing key and an empty string alike.
 */
package util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings and sign-in data (token, roles, last account, reminders...).
 * Strings default to "", lists to an empty list, flags to true.
 */
object LoginHelper {
    /**
     * Only getValue passes a mode of its own; every other function uses MODE_PRIVATE.
     */
    private fun prefs(context: Context, mode: Int = Context.MODE_PRIVATE): SharedPreferences =
            context.getSharedPreferences("jobking", mode)

    fun getString(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    /**
     * A null value removes the key, as remove does, so getString then returns "" and getValue
     * returns null.
     */
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    // The stored text, or null when nothing is stored under key
    fun getValue(context: Context, key: String, mode: Int): String? = prefs(context, mode).getString(key, null)

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, true)

    // Lists are kept as JSON text
    fun getList(context: Context, key: String): ArrayList<String> {
        val json = getString(context, key)
        if (json.isEmpty()) {
            return ArrayList()
        }
        return GsonUtil.fromJsonList(json, String::class.java)
    }

    fun putList(context: Context, key: String, list: List<String>) = putString(context, key, GsonUtil.toJson(list))

    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
