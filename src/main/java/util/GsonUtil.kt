/*
 * Wraps Gson to decode single objects and JSON arrays and to encode any object, creating a fresh
 * Gson instance on each call.
 */
package util;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

import java.util.ArrayList;

object GsonUtil {
    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        return Gson().fromJson(json, classOfT)
    }

    /**
     * 将json数组字符串转换为clazz类型的List
     */
    fun <T> fromJsonList(json: String, clazz: Class<T>): ArrayList<T> {
        // The array is first read as JsonElement items through JsonListType, then each item is
        // decoded with clazz, so the element type never depends on erased generics.
        val typeToken = JsonListType().type
        val jsonArray = Gson().fromJson<ArrayList<JsonElement>>(json, typeToken)

        val lst = ArrayList<T>()
        for (jsonElm in jsonArray) {
            lst.add(Gson().fromJson(jsonElm, clazz))
        }
        return lst
    }

    fun toJson(src: Any): String {
        val gson = Gson()
        return gson.toJson(src)
    }
}
