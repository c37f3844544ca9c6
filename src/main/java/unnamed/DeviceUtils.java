package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;

import java.util.regex.Pattern;

public final class DeviceUtils {
	private static AdManager eventClient = null;

	public static void sendClickEvent(Context context, String category, String label, String value) {
		eventClient = AdManager.getInstance(context);
		String email = getGmailAccount(context);
		eventClient.send(EventBuilder.createEvent(category, "Click", "Imei==" + getDeviceInfo(context))
				.set(EventParam.customDimension(1), email)
				.set(EventParam.customDimension(3), value)
				.set(EventParam.customDimension(4), label)
				.build());
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (wifi.isConnected()) {
				status = true;
			}
			if (mobile != null && mobile.isConnected()) {
				status = true;
			}
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
				status = true;
			}
		} catch (Exception e) {
		}
		return status;
	}

	public static boolean isPackageInstalled(Context context, String packagename) {
		try {
			PackageManager pm = context.getPackageManager();
			try {
				pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		return deviceId;
	}

	private static String getDeviceInfo(Context context) {
		String deviceInfo = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceInfo = "DeviceId:" + telephonyManager.getDeviceId() + "~SimOperator:" + telephonyManager.getSimOperator() + "~SimOperatorName:" + telephonyManager.getSimOperatorName() + "~";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}

	public static void sendImeiEvent(Context context, String category) {
		eventClient = AdManager.getInstance(context);
		String email = getGmailAccount(context);
		eventClient.send(EventBuilder.createEvent(category, "Click", "Imei==" + getDeviceInfo(context))
				.set(EventParam.customDimension(1), email)
				.set(EventParam.customDimension(2), getDeviceInfo(context))
				.build());
	}

	public static String getGmailAccount(Context mContext) {
		String possibleEmail = "";
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;

		Account[] accounts = AccountManager.get(mContext).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				Log.i("Account", " possibleEmail account.name " + account.name);
				if (account.name.trim().contains("gmail.com")) {
					possibleEmail = account.name;
				}
				Log.i("Account", "possibleEmail " + possibleEmail);
			}
		}
		return possibleEmail;
	}
}
