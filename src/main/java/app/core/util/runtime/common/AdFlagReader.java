/*
 * Wraps one SharedPreferences file, held in a static field, with typed getters and putters whose
 * keys join a name and a key by plain concatenation. It also has helpers that store maps as JSON
 * strings. init must run before any other method, because every accessor dereferences the field
 * directly. Flat maps are parsed by parseMap, and two-level maps by getNestedMap, which runs
 * parseMap on each inner value. Typed putters write synchronously with commit, while putMap and
 * putStringSet use asynchronous apply.
 */
package app.core.util.runtime.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFlagReader {
    /**
     * Null until init; once set, init never replaces it.
     */
    public static SharedPreferences backStack;

    /**
     * Values are read with getString, so numbers, booleans and nested objects become their text
     * form. Malformed JSON is caught, giving an empty map, never null.
     */
    public static HashMap<String, String> parseMap(String json) {
        HashMap<String,String>map=new HashMap<>();
        try {
            JSONObject jsonObject=new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                map.put(key,jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Stores under the raw name, not keyOf, so getNestedMap(name) can read it back. The editor is
     * applied even when the JSON conversion throws, in which case nothing new is written.
     */
    public static <K, V> void putMap(String name, Map<K, V> map) {
        SharedPreferences.Editor editor = backStack.edit();
        try {
            editor.putString(name,new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static String keyOf(String name, String key) {
        // No separator is inserted, so ("ab","c") and ("a","bc") both give the key "abc" and share
        // one entry.
        return name + key;
    }

    public static boolean contains(String name, String key) {
        return backStack.contains(keyOf(name, key));
    }

    public static long getLong(String name, String key, long defValue) {
        return backStack.getLong(keyOf(name, key), defValue);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return backStack.getBoolean(keyOf(name, key), defValue);
    }

    public static int getInt(String name, String key, int defValue) {
        return backStack.getInt(keyOf(name, key), defValue);
    }

    public static String getString(String name, String key, String defValue) {
        return backStack.getString(keyOf(name, key), defValue);
    }

    public static void init(Context context) {
        // Only the first call's context is used; later calls keep the existing preferences file.
        if (backStack == null)
            backStack = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 226), Context.MODE_PRIVATE);
    }

    /**
     * This method and getStringSet use the key as given, outside the keyOf naming.
     */
    public static void putStringSet(String key,Set<String>values){
        backStack.edit().putStringSet(key,values).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValues) {
        return backStack.getStringSet(key, defValues);
    }

    public static void putString(String name, String key, String value) {
        // commit writes to disk before returning, unlike the apply used by putMap and
        // putStringSet.
        backStack.edit().putString(keyOf(name, key), value).commit();
    }

    public static void putBoolean(String name, String key, boolean value) {
        backStack.edit().putBoolean(keyOf(name, key), value).commit();
    }

    public static void putLong(String name, String key, long value) {
        backStack.edit().putLong(keyOf(name, key), value).commit();
    }

    public static void putInt(String name, String key, int value) {
        backStack.edit().putInt(keyOf(name, key), value).commit();
    }

    public static HashMap<String,HashMap<String,String>> getNestedMap(String key){
        // A missing key and a stored empty string both return null; a present but malformed value
        // returns an empty map instead, so callers must handle both.
        String string = backStack.getString(key, "");
        if (string.length()>0) {
            HashMap<String,HashMap<String,String>>map=new HashMap<>();
            try {
                JSONObject jsonObject =new JSONObject(string);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()){
                    String _key = keys.next();
                    map.put(_key,parseMap(jsonObject.getString(_key)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;
        }else{
            return null;
        }
    }
}
