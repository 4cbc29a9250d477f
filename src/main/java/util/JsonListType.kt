/*
 * A TypeToken subclass that keeps ArrayList<JsonElement> visible to Gson at runtime.
 */
package util;

import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;

import java.util.ArrayList;

class JsonListType : TypeToken<ArrayList<JsonElement>>() {}
