/*
 * Handles scheduled offer broadcasts. onReceive reads the offer's id, message, action, hour,
 * tracking and image URLs and active flag from the intent extras. It acts only when the flag is
 * "Y" and the current hour of day equals the scheduled hour. For the "inapp" action it records the
 * offer in the "inappnoti" preferences and posts a local notification with id 0. For the "store"
 * action it also records both URLs, then hands the message and image URL to NotificationImageTask
 * along with this receiver and its context.
 */
package com.garmevan.Receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garmevan.installnearn.MainActivity;
import com.garmevan.installnearn.R;

import java.util.Calendar;

import unnamed.AppSettings;
import unnamed.NotificationImageTask;

public class InAppNotiReceiver extends BroadcastReceiver{
	Context context;
	int id;
	String msg, action, perform;
	String trackingUrl;
	public String imgUrl;
	int time;
	String isActive;
	/**
	 * Static, so shared by every instance; it is applied to the layout's text view through
	 * RemoteViews.setFloat calling setTextSize.
	 */
	private static float textSize = 12;
	String TAG = "InAppNotiReceiver";
	AppSettings inAppStore = null;
	NotificationManager notificationManager = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		inAppStore = AppSettings.getInstance();
		// A missing extras bundle, or a null action or isActive, throws a NullPointerException in
		// this block; the outer catch prints it and returns without storing or posting anything.
		try {
				Bundle extras = intent.getExtras();
				id = extras.getInt("ID");
				msg = extras.getString("inAppMsg");
				action = extras.getString("inAppAction");
				trackingUrl = extras.getString("tracking_url");
				imgUrl = extras.getString("img_url");
				time = extras.getInt("Time");
				isActive = extras.getString("isActive");
		// Both checks ignore case and isActive is trimmed, so " y " counts as active; any action
		// other than "inapp" or "store" does nothing.
		if(action.equalsIgnoreCase("inapp") && isActive.trim().equalsIgnoreCase("Y")) {
			// Only fire in the hour the alarm was scheduled for
			if(currentHour() == time) {
				try {
					// commit writes synchronously; a failure here is swallowed so the notification
					// below is still posted.
					SharedPreferences.Editor e = context.getSharedPreferences("inappnoti", Context.MODE_PRIVATE).edit();
					e.putString("inAppMsg", msg);
					e.putBoolean("inAppNoti", true);
					e.putString("inAppAction", action);
					e.putString("inAppPerform", perform);
					e.commit();
				} catch (Exception e) {}
				try{
					Context ctx = this.context;
					String message = msg;
					NotificationManager notificationManager = (NotificationManager) ctx
							.getSystemService(Context.NOTIFICATION_SERVICE);
					RemoteViews notificationView = new RemoteViews(
							"com.garmevan.installnearn",
							R.layout.custom_noti);
					notificationView.setTextViewText(R.id.noti_text, ""
							+ message);
					notificationView.setFloat(R.id.noti_text,"setTextSize",textSize);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
					// setOngoing keeps this first post from being swiped away, and DEFAULT_ALL
					// asks for the default sound, vibration and lights.
					Notification notification = builder.setTicker(message).setOngoing(true)
							.setSmallIcon(R.drawable.ic_launcher)
							.setContentTitle("InstallNEarn")
							.setContentText(message)
							.setWhen(System.currentTimeMillis())
							.setDefaults(Notification.DEFAULT_ALL)
							.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
							.build();

					Intent i = new Intent(ctx, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Request code 0 with no flags, so every offer gets the same PendingIntent for
					// MainActivity.
					PendingIntent intent1 = PendingIntent.getActivity(ctx, 0, i, 0);
					notificationManager.notify(0, notification);
					// Re-post the notification so that it cancels on tap and opens the main screen
					builder.setAutoCancel(true);
					builder.setContentIntent(intent1);
					Notification notification1 = builder.getNotification();
					notification1.defaults |= Notification.DEFAULT_ALL;

					// Same id 0, so this replaces the notification posted above, and a later offer
					// replaces an earlier one.
					notificationManager.notify(0, notification1);
				}catch(Exception e){}
			}
		}else if(action.equalsIgnoreCase("store") && isActive.trim().equalsIgnoreCase("Y")){
			if(currentHour() == time) {
				try {
					SharedPreferences.Editor e = context.getSharedPreferences("inappnoti", Context.MODE_PRIVATE).edit();
					e.putString("inAppMsg", msg);
					e.putBoolean("inAppNoti", true);
					e.putString("inAppAction", action);
					e.putString("inAppPerform", perform);
					e.putString("tracking_url", trackingUrl);
					e.putString("img_url", imgUrl);
					e.commit();
				} catch (Exception e) {}
				// This branch posts nothing itself; the task gets the image URL as its only
				// execute argument.
				new NotificationImageTask(InAppNotiReceiver.this,this.context, msg).execute(imgUrl);
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
	/**
	 * Hour in 24-hour form (0 to 23) in the device's default zone, e.g. 14 at 2:30 PM, compared
	 * with the Time extra that NextDayAlarm used as the alarm's HOUR_OF_DAY.
	 */
	private static int currentHour() {
	    Calendar cal = Calendar.getInstance();
	    return cal.get(Calendar.HOUR_OF_DAY);
	}
}
