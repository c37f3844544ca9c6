package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Shows a push event's text on the main screen, through the broadcast that MainActivity's
 * MessageReceiver listens to.
 */
public final class GcmPrefs {
    static final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";

    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
