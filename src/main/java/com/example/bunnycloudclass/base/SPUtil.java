/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed
 * accessor from the runtime type of the value. Integer, Boolean, Long and Float map to their typed
 * entries; anything else, Double included, is stored as its toString text. getData chooses its
 * getter from the default value's type, so the default must have the type the key was saved with.
 */
package com.example.bunnycloudclass.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述: SharedPreferences 存取，类型由默认值决定
 */
public class SPUtil {

    private static final String FILE_NAME = "bunny_cloud_class";

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Passing null to putString removes the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A default of any other non-String type, such as a Double, fails this cast. A key stored
        // with a different type also throws.
        String value = sp.getString(key, (String) defValue);
        // With a null default, a missing key returns null.
        return value == null ? defValue : value;
    }
}
