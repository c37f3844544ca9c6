/*
 * Stand-in for the ad SDK's service factory and its ad manager (an ad service is not rebuilt): the
 * manager "loads" an interstitial without a network and reports loaded, and closed after it was
 * shown, through the listener on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ab;
import com.google.android.gms.internal.z;

/**
 * Only the ad unit id is used: context, ad size and monitor are ignored, so loadAd never calls
 * onRequestSent. show does nothing until a posted load has run; each show then adds one to shown
 * and clears ready.
 */
public final class AdServiceFactory {

    public static AdService createAdManager(Context context, ab adSize, String adUnitId,
            InterstitialAdCore.RequestMonitor monitor) throws RemoteException {
        return new AdService(adUnitId);
    }

    public static final class AdService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String adUnitId;
        private AdListenerWrapper listener;
        private AdErrorListener errorListener;
        private boolean ready = false;
        public int shown = 0;

        AdService(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setAdListener(AdListenerWrapper listener) throws RemoteException {
            this.listener = listener;
        }

        public void setErrorListener(AdErrorListener errorListener) throws RemoteException {
            this.errorListener = errorListener;
        }

        public boolean loadAd(z request) throws RemoteException {
            if (request == null || request.request == null) {
                return false;
            }
            Log.i("Ads", "Loading an interstitial for " + adUnitId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
            return true;
        }

        boolean isReady() {
            return ready;
        }

        public void show() throws RemoteException {
            if (!ready) {
                return;
            }
            ready = false;
            shown++;
            Log.i("Ads", "Showing the interstitial of " + adUnitId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
        }
    }
}
