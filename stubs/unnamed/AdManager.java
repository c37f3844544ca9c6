/*
 * Stand-in for the analytics tracker (an analytics service is not rebuilt): it keeps and logs the
 * hits it is sent, and the activity it is attached to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdManager {
    private static AdManager instance = null;
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    public Activity attached = null;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        attached = activity;
        Log.i("Analytics", "Attached to " + activity.getClass().getSimpleName());
    }

    public void shutdown() {
        attached = null;
        Log.i("Analytics", "Shut down");
    }

    public void send(Map<String, String> hit) {
        hits.add(hit);
        Log.i("Analytics", "Hit " + hit);
    }
}
