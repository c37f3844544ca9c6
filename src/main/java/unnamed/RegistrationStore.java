package unnamed;

import android.content.Context;

/**
 * Tells the backend that this device left the push service; once the backend has it, the app no
 * longer counts itself registered there (is_gcm "false").
 */
public final class RegistrationStore {

    public static void unregister(Context context, String registrationId) {
        HttpRequest request = new HttpRequest(context);
        request.requestType = 2;
        request.urlString = "http://sampleapp.example/apps/unreg.php?imei=" + DeviceUtils.getDeviceId(context)
                + "&gcm_reg_id=" + registrationId;
        if (request.execute()) {
            AppSettings.setValue(context, "is_gcm", "false");
        }
        request.close();
    }
}
