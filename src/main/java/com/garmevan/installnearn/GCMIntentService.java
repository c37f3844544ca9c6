/*
 * Receives the GCM client library's callbacks. Each received message or deleted-messages event
 * goes to GcmPrefs.displayMessage and is also shown as a system notification. Errors and
 * registration changes only go to displayMessage and the log. On unregistration,
 * RegistrationStore.unregister runs only when ConnectivityUtil reports the device as registered on
 * the server.
 */
package com.garmevan.installnearn;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.ConnectivityUtil;
import unnamed.GcmPrefs;
import unnamed.RegistrationStore;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	/**
	 * Builds a big-text notification with sound and vibration that cancels on tap and opens
	 * MainActivity. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top rather than
	 * stacking a new one. Notification.BigTextStyle and build() need API 16, which the TargetApi
	 * annotation marks. Every call uses id 0, so each message replaces the one before.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void showNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		String title = context.getString(R.string.app_name);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent intent;
		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Notification notification = null;
			Notification.Builder builder = new Notification.Builder(context);
			builder.setContentTitle(title)
			.setContentText(message)
			.setSmallIcon(R.drawable.ic_launcher)
			.setAutoCancel(true)
			.setWhen(when)
			.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
			.setContentIntent(intent);
			notification  = new Notification.BigTextStyle(builder).bigText(message).build();
			notificationManager.notify(0, notification);
	}
	@Override
	protected final void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		// total is the number of messages the server dropped, formatted into the gcm_deleted
		// string.
		String message = getString(R.string.gcm_deleted, total);
		GcmPrefs.displayMessage(context, message);
		showNotification(context, message);
	}

	@Override
	protected final void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");	
		// getExtras returns null for a push with no extras, which makes this line throw.
		String message = intent.getExtras().getString("message");
		GcmPrefs.displayMessage(context, message);
		showNotification(context, message);
	}

	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		GcmPrefs.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// The base class decides whether to retry, and its answer is returned unchanged.
		return super.onRecoverableError(context, errorId);
	}

	@Override
	public final void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
		GcmPrefs.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected final void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: regId = " + registrationId);
		GcmPrefs.displayMessage(context, getString(R.string.gcm_registered));
	}

	@Override
	protected final void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		GcmPrefs.displayMessage(context, getString(R.string.gcm_unregistered));
		// Only a device flagged as registered on the server is removed from it; otherwise the
		// callback is just logged.
		if (ConnectivityUtil.isRegisteredOnServer(context)) {
			RegistrationStore.unregister(context, registrationId);
		} 
		else {
			Log.i("GCMIntentService", "Ignoring unregister callback");
		}
	}
}
