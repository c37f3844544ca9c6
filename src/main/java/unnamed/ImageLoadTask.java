package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garmevan.installnearn.InstallOffer;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask {
    final InstallOffer offer;
    ImageView imageView;

    public ImageLoadTask(InstallOffer offer, ImageView image){
        this.offer = offer;
        this.imageView = image;
    }
    @Override
    protected Object doInBackground(Object... args) {
        return loadBitmap((String) args[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            imageView.setImageBitmap(offer.bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (offer.imageLoadTask != null) {
            offer.imageLoadTask.cancel(true);
        }
            offer.imageLoadTask = null;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    private Bitmap loadBitmap(String... imageUrl) {
        try {
            String url_str = imageUrl[0];
            URL url = new URL(url_str);
            InputStream in = (InputStream)url.getContent();
            offer.bitmap = BitmapFactory.decodeStream(in);
            in.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return offer.bitmap;
    }
}
