package unnamed;

import android.content.Context;

import com.garmevan.Receiver.NextDayAlarm;

/**
 * The daily alarm's work: asks the backend for the in-app list of this device and hands the
 * answer to NextDayAlarm.reschedule.
 */
public final class AlarmRunnable implements Runnable {
    final NextDayAlarm alarm;

    public AlarmRunnable(NextDayAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void run() {
        Context context = alarm.context;
        String response = NextDayAlarm.postRequest("http://sampleapp.example/apps/inapp.php",
                new PostEntity(DeviceUtils.getDeviceId(context), DeviceUtils.getGmailAccount(context)));
        NextDayAlarm.reschedule(alarm, context, response);
    }
}
