/*
 * Stand-in for the push client library's registrar, which is not served by any registry. It
 * checks the app's setup, keeps the registration id that the push service gave, and sends the
 * registration request to the push service (com.google.android.gsf), which the host provides.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ConnectivityUtil {
    private static final String PREFS = "com.google.android.gcm";
    private static final String GSF_PACKAGE = "com.google.android.gsf";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app must declare the push permission and its GCMIntentService. */
    public static void checkSetup(Context context) {
        String service = context.getPackageName() + ".GCMIntentService";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS);
            boolean hasPermission = false;
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    hasPermission |= "com.google.android.c2dm.permission.RECEIVE".equals(permission);
                }
            }
            boolean hasService = false;
            if (info.services != null) {
                for (ServiceInfo serviceInfo : info.services) {
                    hasService |= service.equals(serviceInfo.name);
                }
            }
            if (!hasPermission || !hasService) {
                throw new IllegalStateException("Application manifest lacks the push permission or " + service);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not read the application's package info", e);
        }
    }

    /** The device must have the push service. */
    public static void prepareDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GSF_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package " + GSF_PACKAGE);
        }
    }

    /** Forgets any earlier registration before a new one is asked for. */
    public static void resetState(Context context) {
        storeRegistrationId(context, "");
    }

    public static String loadRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    public static void storeRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString("regId", registrationId).commit();
    }

    public static boolean isRegistered(Context context) {
        return loadRegistrationId(context).length() > 0;
    }

    /** Registered on the app's backend: the app keeps that as is_gcm. */
    public static boolean isRegisteredOnServer(Context context) {
        return AppSettings.getValue(context, "is_gcm", "false").trim().equalsIgnoreCase("true");
    }

    /** Asks the push service for a registration id; its answer comes to GCMIntentService. */
    public static void registerSenders(Context context, String[] senders) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage(GSF_PACKAGE);
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
        intent.putExtra("sender", String.join(",", senders));
        context.startService(intent);
    }
}
