/*
 * Runs a daily refresh of in-app offers. onReceive keeps the context and starts AlarmRunnable on a
 * new thread. reschedule stops and drops that thread, parses the response into offers and saves
 * them as JSON under "INAPP". It then sets one alarm per offer for InAppNotiReceiver at that
 * offer's hour today. Last, it arms a repeating alarm that sends this receiver again at 1 AM each
 * day. postRequest is a static HTTP POST helper returning the body or null, and formatTime only
 * formats times for logging.
 */
package com.garmevan.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import unnamed.AlarmRunnable;
import unnamed.InAppListLoader;
import unnamed.InAppOffer;
import unnamed.OfferJsonWriter;
import unnamed.PostEntity;
import unnamed.PrefsStore;

public class NextDayAlarm extends BroadcastReceiver {
	private final String TAG = "NextDayAlarm";
	/**
	 * Holds the context from the most recent onReceive.
	 */
	public Context context;
	/**
	 * Worker thread started in onReceive; reschedule interrupts it and clears this field.
	 */
	Thread alarmThread;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		alarmThread = new Thread(new AlarmRunnable(this));
		alarmThread.start();
	}
	/**
	 * Formats a millisecond time as yyyy-MM-dd HH:mm:ss at a fixed +05:30 offset, whatever the
	 * device zone; e.g. 0 gives 1970-01-01 05:30:00.
	 */
	private static String formatTime(Long time) {
		String date = null;
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(time);
			date = "" + sdf.format(calendar.getTime());
		}catch(Exception e){
		}
		return date.trim();
	}

	/**
	 * Uses a new DefaultHttpClient per call and decodes the body as UTF-8. Every failure,
	 * OutOfMemoryError included, is printed and returns null, since s is set only after a full
	 * read. It blocks, so Android requires it to run off the main thread.
	 */
	public static String postRequest(String completeURL, PostEntity postEntity) {
		String TAG = "NextDayAlarm";
		String s = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(completeURL);
			httppost.setEntity(postEntity);
			Log.i(TAG, "makeConnection completeURL: " + completeURL + "&");
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity httpentity = response.getEntity();
			s = EntityUtils.toString(httpentity,"UTF-8");
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			unsupportedencodingexception.printStackTrace();
			return s;
		} catch (MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
			return s;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			return s;
		}
		catch(OutOfMemoryError err){
			err.printStackTrace();
			return s;
		}
		catch(Exception e){
			e.printStackTrace();
			return s;
		}
		Log.i(TAG, "makeConnection response :: " + s);
		return s;
	}

	// Schedules the in-app notification alarms from the server response, then re-arms this receiver for 1 AM the next day
	public static void reschedule(NextDayAlarm nda,Context context, String response) {
		String TAG = "NextDayAlarm";
		try{
			// If alarmThread is already null, interrupt throws and is ignored; finally clears the
			// field either way.
			nda.alarmThread.interrupt();
			nda.alarmThread = null;
		}catch(Exception e){}
		finally{
			nda.alarmThread = null;
		}
		
			// A null or blank response skips the offer alarms but still re-arms the daily alarm
			// below.
			if(response != null && !response.trim().equalsIgnoreCase("")){
				new InAppListLoader(context);
				List inAppList = InAppListLoader.parseOffers(response);
				if(inAppList != null && inAppList.size() > 0){
					new PrefsStore(context);
					OfferJsonWriter writer = new OfferJsonWriter();
			        String json = writer.toJson(inAppList);
					// The whole list is saved before any alarm is set, so offers that fail to
					// parse below are still stored.
					PrefsStore.editor.putString("INAPP", json);
					PrefsStore.editor.commit();
					for (int i = 0; i < inAppList.size(); i++) {
						try {
						// A non-numeric id or time throws NumberFormatException, which skips only
						// this offer. The id is also the PendingIntent request code, so offers
						// sharing an id share one PendingIntent and therefore one alarm.
						int iUID = Integer.parseInt(((InAppOffer)inAppList.get(i)).id);
						int hour = Integer.parseInt(((InAppOffer)inAppList.get(i)).time);
						String msg = ((InAppOffer)inAppList.get(i)).msg;
						String action = ((InAppOffer)inAppList.get(i)).action;
						String active = ((InAppOffer)inAppList.get(i)).active;
						String trackingUrl = ((InAppOffer)inAppList.get(i)).trackingUrl;
						String imageUrl = ((InAppOffer)inAppList.get(i)).imgUrl;
							AlarmManager alM = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
							Intent i1 = new Intent(context,InAppNotiReceiver.class);
							i1.putExtra("ID", iUID);
							i1.putExtra("Time", hour);
							i1.putExtra("isActive", active);
							i1.putExtra("inAppMsg", msg);
							i1.putExtra("inAppAction", action);
							i1.putExtra("tracking_url", trackingUrl);
							i1.putExtra("img_url", imageUrl);
							// FLAG_ONE_SHOT lets this PendingIntent be sent only once.
							PendingIntent pi1 = PendingIntent.getBroadcast(context, iUID, i1, PendingIntent.FLAG_ONE_SHOT);

				            // Targets minute 0 of the offer's hour on today's date. E.g. at 1 AM
				            // an hour of 9 fires at 9:00, while an hour of 0 is already past, so
				            // AlarmManager fires it at once and InAppNotiReceiver sees hour 1, not
				            // 0, and shows nothing.
				            Calendar cal=Calendar.getInstance();
				            cal.setTimeInMillis(System.currentTimeMillis());
				            cal.set(Calendar.HOUR_OF_DAY, hour);
				            cal.set(Calendar.MINUTE,0);
				            cal.set(Calendar.SECOND, 0);
				            Log.i(TAG,"Time::"+formatTime(cal.getTimeInMillis()));
							alM.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pi1);
						} catch (NumberFormatException e) {
							Log.e(TAG,"Exception in InAppNotificationActivity setAlarm "+e);
							e.printStackTrace();
						}
					}
				}
			}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, NextDayAlarm.class);
		// Request code 1 with no flags returns the same PendingIntent on every call, so
		// setRepeating replaces the earlier daily alarm rather than adding one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// The lenient Calendar rolls an out-of-range day over, so the 31st becomes the 1st of the
		// next month, at 01:00:00 local time.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
		cal.set(Calendar.HOUR_OF_DAY, 1);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND, 0);
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
	}
}
