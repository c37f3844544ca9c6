/*
 * Robolectric tests of the daily in-app notification chain. MainActivity arms a repeating
 * NextDayAlarm, AlarmRunnable fetches the in-app list, and reschedule arms one InAppNotiReceiver
 * alarm per usable entry. The receiver then posts a notification when an entry's hour and active
 * flag match. The tests read Robolectric's shadow AlarmManager and NotificationManager instead of
 * waiting for real alarms, and they tell the two kinds of alarm apart by the component class in
 * each alarm's saved intent.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garmevan.Receiver.InAppNotiReceiver;
import com.garmevan.Receiver.NextDayAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AlarmRunnable;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intents of the scheduled alarms that go to the given receiver. */
    private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent entry(String action, int hour, String active) {
        return new Intent().putExtra("ID", 5).putExtra("Time", hour).putExtra("isActive", active)
                .putExtra("inAppMsg", "Two new offers are waiting for you.").putExtra("inAppAction", action)
                .putExtra("tracking_url", "http://sampleapp.example/apps/track.php?id=5")
                .putExtra("img_url", "http://sampleapp.example/apps/images/store.png");
    }

    @Test
    public void mainActivityArmsTheNextDayAlarmOnceForOneAmDaily() throws Exception {
        // Two MainActivity setups run, one through Host.startMain and a second one here, and
        // exactly one NextDayAlarm still exists, so a repeat launch does not add a second alarm.
        Host.startMain();
        Robolectric.buildActivity(MainActivity.class).setup();
        List<ScheduledAlarm> alarms = alarmsFor(NextDayAlarm.class);
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).interval);
        // The expected trigger is 01:00:00 tomorrow, local time. Milliseconds are not reset, so
        // both values are compared in whole seconds. For example, a run at 15:42:17.250 expects
        // 01:00:00 the next day, and the 250 ms are dropped by the division.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 1);
        expected.set(Calendar.HOUR_OF_DAY, 1);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        assertEquals(expected.getTimeInMillis() / 1000, alarms.get(0).triggerAtTime / 1000);
    }

    @Test
    public void theAlarmFetchesTheListSavesItAndArmsOneAlarmPerEntry() throws Exception {
        List<String> requests = Host.backend().requests;
        Host.phone(app);
        NextDayAlarm alarm = new NextDayAlarm();
        alarm.context = app;
        // run is called directly on the test thread, so the request and the rescheduling finish
        // before the assertions.
        new AlarmRunnable(alarm).run();
        assertEquals("/apps/inapp.php?imei=" + Host.DEVICE_ID + "&email_id=" + Host.ACCOUNT.replace("@", "%40"),
                requests.get(requests.size() - 1));

        List<ScheduledAlarm> entries = alarmsFor(InAppNotiReceiver.class);
        // The backend's list yields two armed entries. The second one is the store entry, with ID
        // 12 at hour 18.
        assertEquals(2, entries.size());
        Intent store = shadowOf(entries.get(1).operation).getSavedIntent();
        assertEquals(12, store.getIntExtra("ID", 0));
        assertEquals(18, store.getIntExtra("Time", 0));
        assertEquals("store", store.getStringExtra("inAppAction"));
        assertEquals("Y", store.getStringExtra("isActive"));
        assertEquals("http://sampleapp.example/apps/images/store.png", store.getStringExtra("img_url"));
        assertEquals("http://sampleapp.example/apps/track.php?id=12", store.getStringExtra("tracking_url"));
        assertEquals("Install Daily Quiz today and earn 15 points.", store.getStringExtra("inAppMsg"));
        // Rescheduling leaves a single NextDayAlarm in place.
        assertEquals(1, alarmsFor(NextDayAlarm.class).size());
        // The list is also saved under INAPP in the installnearn file, as JSON that uses the
        // InAppOffer field names, such as trackingUrl.
        String saved = app.getSharedPreferences("installnearn", 0).getString("INAPP", "");
        assertTrue(saved, saved.contains("\"id\":\"12\"") && saved.contains("\"trackingUrl\""));
    }

    @Test
    public void anEntryWithANonNumericIdIsSkippedAndTheRestAreArmed() {
        NextDayAlarm alarm = new NextDayAlarm();
        // Id "x1" is not numeric, so that entry is skipped while entry 7 is still armed; one bad
        // entry does not stop the rest.
        NextDayAlarm.reschedule(alarm, app, "[{\"id\":\"x1\",\"time\":\"9\",\"msg\":\"bad\",\"action\":\"inapp\",\"active\":\"Y\"},"
                + "{\"id\":\"7\",\"time\":\"9\",\"msg\":\"good\",\"action\":\"inapp\",\"active\":\"Y\"}]");
        List<ScheduledAlarm> entries = alarmsFor(InAppNotiReceiver.class);
        assertEquals(1, entries.size());
        assertEquals(7, shadowOf(entries.get(0).operation).getSavedIntent().getIntExtra("ID", 0));
        assertEquals(1, alarmsFor(NextDayAlarm.class).size());
    }

    @Test
    public void anInappEntryPostsOnlyAtItsHourAndWhileActive() {
        // The current hour makes the matching cases fire now. (hour + 1) % 24 is an hour that does
        // not match; for example, 23 becomes 0.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        new InAppNotiReceiver().onReceive(app, entry("inapp", (hour + 1) % 24, "Y"));
        new InAppNotiReceiver().onReceive(app, entry("inapp", hour, "N"));
        assertEquals(0, notifications().size());

        // " y " still posts, so the active flag is matched after trimming and without regard to
        // case.
        new InAppNotiReceiver().onReceive(app, entry("inapp", hour, " y "));
        assertEquals(1, notifications().size());
        Notification posted = notifications().get(0);
        assertEquals("Two new offers are waiting for you.", posted.extras.getString(Notification.EXTRA_TEXT));
        // A tap on an inapp entry's notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aStoreEntryPostsTheMessageWithTheImage() throws Exception {
        Host.backend();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        new InAppNotiReceiver().onReceive(app, entry("store", hour, "Y"));
        // The image loads off the main thread, so the test runs the looper until the task has
        // posted the notification.
        assertTrue(Host.idleUntil(() -> notifications().size() == 1));
        Notification posted = notifications().get(0);
        assertNotNull((Bitmap) posted.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The tap target is the tracking_url that the receiver stored and the task read back.
        assertEquals("http://sampleapp.example/apps/track.php?id=5", shadowOf(posted.contentIntent).getSavedIntent().getDataString());
    }
}
