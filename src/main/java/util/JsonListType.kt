package util;

import com.google.gson.reflect.TypeToken;

import e.f.b.z;

import java.util.ArrayList;

class JsonListType : TypeToken<ArrayList<z>>() {}
