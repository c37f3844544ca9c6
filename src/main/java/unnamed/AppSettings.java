/*
 * Reads and writes string settings in the private SharedPreferences file named by PREFS_NAME,
 * which PrefsStore also opens, so both see the same values. Each call opens the file through the
 * given Context. setValue uses commit, so the value is written before the call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, kept in one SharedPreferences file.
 */
public final class AppSettings {
    static final String PREFS_NAME = "installnearn";
    private static AppSettings instance = null;

    private AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }
}
