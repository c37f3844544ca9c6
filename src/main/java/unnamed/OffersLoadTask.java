package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garmevan.installnearn.MainActivity;

import java.util.ArrayList;

public final class OffersLoadTask extends AsyncTask {
    HttpRequest httpHandler;
    Context context;
    int action = -1;
    private String statusText = "";
    boolean success = false;
    private String message = "";
    boolean pending = false;
    private String toastMessage = "";
    int connectionMode = 0;
    private ProgressDialog progressDialog;
    Thread worker;
    String url = "";
    private String tempText = "";
    volatile boolean finished = false;
    boolean succeeded = false;
    volatile boolean cancelled = false;
    public InAppListLoader parser = null;
    private ArrayList offers = null;
    int attempt = 0;


    public OffersLoadTask(Context context, String message, int action) {
        this.action = action;
        this.context = context;
        this.message = message;
        worker = null;
        httpHandler = null;
        parser = new InAppListLoader(this.context);
        progressDialog = null;
    }

    private Void waitForResult() {
        try {
            synchronized (this) {
                while (!finished && !cancelled) {
                    wait(850);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleResponse(String response) {
        try {
            worker.notify();
            worker.notifyAll();
            worker.interrupt();
            worker = null;
        } catch (Exception e) {
        } finally {
            worker = null;
        }
        if (response == null || response.equalsIgnoreCase("")) {
            action = -1;
            finished = true;
            succeeded = false;
        } else {
            succeeded = false;
            switch (action) {
                case 1:
                    try {
                        if (parser.parse(response)) {
                            succeeded = true;
                            offers = parser.items;
                        }
                    } catch (Exception e) {
                        succeeded = false;
                    }
                    finished = true;
                    break;
                case 3://Gcm ID Post
                    action = 1;
                    finished = false;
                    startLoading();
                    break;
                case 4://Recharge request
                    succeeded = true;
                    finished = true;
                    toastMessage = response;
                    break;
                default:
                    break;
            }
        }
    }

    public void startLoading() {
        boolean contentLoad = false;
        switch (action) {
            case 1://Get Offers
                url = "http://sampleapp.example/apps/ads.php?subscriber_id=" + Uri.encode(DeviceUtils.getDeviceId(context)) + "&email_id=" + Uri.encode(DeviceUtils.getGmailAccount(context));
                connectionMode = 2;
                contentLoad = true;
                break;
            case 3://Register GCM
                url = "http://sampleapp.example/apps/reg.php?imei=" + Uri.encode(DeviceUtils.getDeviceId(context)) + "&email_id=" + Uri.encode(DeviceUtils.getGmailAccount(context)) + "&gcm_reg_id=" + Uri.encode(AppSettings.getInstance().getValue(context, "gcm_id", "null"));
                connectionMode = 2;
                contentLoad = true;
                break;
            case 4://Recharge request
                AppSettings.getInstance();
                url = "http://sampleapp.example/apps/recharge.php?imei=" + Uri.encode(DeviceUtils.getDeviceId(context)) + "&mdn=" + Uri.encode(AppSettings.getValue(context, "Mobile", "")) + "&amount=" + Uri.encode(AppSettings.getValue(context, "Amount", "")) + "&operator=" + Uri.encode(AppSettings.getValue(context, "Operator", ""));
                connectionMode = 2;
                contentLoad = true;
                break;
            default:
                contentLoad = false;
                break;
        }
        if (contentLoad) {
            worker = new Thread(new OffersLoadRunnable(this));
            worker.start();
        } else {
            finished = true;
        }
    }

    public void dismissDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return waitForResult();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        dismissDialog();
        if (httpHandler != null) {
            httpHandler.close();
        }
        httpHandler = null;
        try {
            worker.notify();
            worker.notifyAll();
            worker.interrupt();
            worker = null;
        } catch (Exception e) {
        } finally {
            worker = null;
        }
        if (!cancelled) {
            if (succeeded) {
                switch (action) {
                    case 1:
                        if (AppData.offerList != null) {
                            AppData.offerList = null;
                        }
                        AppData.offerList = offers;
                        break;
                    case 3:
                        break;
                    case 4:
                        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                        AppSettings.getInstance().setValue(context, "Total_Install", "3");
                        break;
                    default:
                        return;
                }
                MainActivity.resetTabAdapter();
            }
        } else {
            dismissDialog();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dismissDialog();
        progressDialog = ProgressDialog.show(context, "", message, true, true);
        progressDialog.show();
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new OffersCancelListener(this));
    }

}
