/*
 * Tests of GCMIntentService, fed intents as the push service would send them, and of the
 * registration that a start of MainActivity asks for. Each delivery runs the service's handling at
 * once on the test thread. The tests then read the notification it posted, the last
 * DISPLAY_MESSAGE broadcast carrying the text for the screen, the values kept in AppSettings and
 * ConnectivityUtil, and the request sent to the backend.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppSettings;
import unnamed.ConnectivityUtil;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the push service hands to the app's service. */
    private static void deliver(Intent intent) {
        // create() followed by handleIntent() runs onHandleIntent synchronously, so no looper
        // idling is needed before the checks.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    private Notification posted() {
        // Notifications are read under id 0. Each new event replaces the one before, so this gives
        // the latest.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private String lastDisplayedText() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is read, so each check must come right after the delivery it is
        // about.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.google.android.gcm.demo.app.DISPLAY_MESSAGE", last.getAction());
        return last.getStringExtra("message");
    }

    @Test
    public void aMessageOrADeletedCountPostsTheNotificationAndEachEventShowsItsText() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Rs. 10 credited"));
        assertEquals("Rs. 10 credited", posted().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Rs. 10 credited", posted().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(posted().contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Rs. 10 credited", lastDisplayedText());

        // A deleted-messages event reports the server's count taken from total_deleted.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
                .putExtra("total_deleted", "3"));
        assertEquals("From GCM: server deleted 3 pending messages!", posted().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("From GCM: server deleted 3 pending messages!", lastDisplayedText());

        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
        assertEquals("From GCM: error (ACCOUNT_MISSING).", lastDisplayedText());
    }

    @Test
    public void theRegistrationResultStoresTheIdThatTheNextStartFinds() throws Exception {
        // Installing the gsf package is what makes the start send a REGISTER request; the last
        // test shows that no request goes out without it.
        Host.pushService(app);
        Host.startMain();
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
        assertEquals("com.google.android.gsf", request.getPackage());
        assertEquals("YOUR_GCM_SENDER_ID", request.getStringExtra("sender"));

        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "APA91-device"));
        assertEquals("From GCM: device successfully registered!", lastDisplayedText());
        // The flag and the id are read after another start of MainActivity, which must find the id
        // the service stored.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("true", AppSettings.getValue(app, "is_gcm", "false"));
        assertEquals("APA91-device", AppSettings.getValue(app, "gcm_id", ""));
    }

    @Test
    public void anUnregistrationOfARegisteredDeviceTellsTheBackend() throws Exception {
        // Host.backend() starts the server here, since this test does not call startMain.
        List<String> requests = Host.backend().requests;
        Host.phone(app);
        // A stored id and an is_gcm of "true" make the device count as registered. The
        // unregistration then tells the backend and clears both values.
        ConnectivityUtil.storeRegistrationId(app, "APA91-old");
        AppSettings.setValue(app, "is_gcm", "true");
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", app.getPackageName()));
        assertEquals("/apps/unreg.php?imei=" + Host.DEVICE_ID + "&gcm_reg_id=APA91-old", requests.get(requests.size() - 1));
        assertEquals("false", AppSettings.getValue(app, "is_gcm", ""));
        assertEquals("", ConnectivityUtil.loadRegistrationId(app));
        assertEquals("From GCM: device successfully unregistered!", lastDisplayedText());
    }

    @Test
    public void withoutThePushServiceTheStartSendsNoRegistration() throws Exception {
        Host.startMain();
        assertNull(shadowOf(app).getNextStartedService());
        // The default "false" comes back whether the key is missing or holds "false", so either
        // case passes.
        assertEquals("false", AppSettings.getValue(app, "is_gcm", "false"));
    }
}
