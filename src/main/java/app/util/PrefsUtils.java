/*
 * Reads and writes single values in one private SharedPreferences file, and each write is
 * committed synchronously before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsUtils {
    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Every method uses this same private file, so values put here are what getBoolean reads
        // back.
        SharedPreferences pref = context.getSharedPreferences("smile_studio", Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences pref = context.getSharedPreferences("smile_studio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        // commit blocks until the value is written, so a read right after sees it.
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("smile_studio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Null and empty are both saved as "", so a later read returns "" instead of the reader's
        // default; for example, putString with null followed by a read with default "x" gives "".
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        editor.putString(key, value);
        editor.commit();
    }
}
