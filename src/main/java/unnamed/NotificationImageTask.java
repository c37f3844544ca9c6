/*
 * Fetches a bitmap off the main thread and then posts a notification with the message it was built
 * with. doInBackground opens urls[0] as a stream and decodes it, and returns null on any
 * exception, so the notification is still posted, only without a picture. onPostExecute reads
 * tracking_url from the "inappnoti" preferences that the receiver writes and makes it the target
 * of the tap. Every notification uses id 0, so a new one replaces the one before it.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.garmevan.Receiver.InAppNotiReceiver;
import com.garmevan.installnearn.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image of a "store" entry and posts the entry's message with it; a tap opens the
 * tracking_url that the receiver stored.
 */
public final class NotificationImageTask extends AsyncTask {
    final InAppNotiReceiver receiver;
    private final Context context;
    private final String msg;

    public NotificationImageTask(InAppNotiReceiver receiver, Context context, String msg) {
        this.receiver = receiver;
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected Object doInBackground(Object... urls) {
        try {
            // Only the first argument is read; execute must be given the image address as a
            // String.
            InputStream in = (InputStream) new URL((String) urls[0]).getContent();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        String trackingUrl = context.getSharedPreferences("inappnoti", 0).getString("tracking_url", "");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, 0));
        // A null result, from a failed download or undecodable data, leaves a plain text
        // notification without the big picture.
        if (result != null) {
            builder.setLargeIcon((Bitmap) result)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture((Bitmap) result).setSummaryText(msg));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }
}
