package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's settings for writing; the static editor is what callers put values into.
 */
public final class PrefsStore {
    public static SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        editor = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
    }
}
