/*
 * Reads and writes single int and string values in a named private SharedPreferences file, which
 * is looked up again on each call.
 */
package unnamed;

import android.content.Context;

public class PreferenceUtils {
    public static int getInt(Context context, String file, String key, int defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // apply() writes to disk in the background, but a get that follows at once already sees
        // the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
