/*
 * Stand-in for the ad SDK's interstitial core: the ad unit, the manager, the listeners and the
 * monitor that records each request sent.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAdCore {
    public final Context context;
    public String adUnitId;
    public AdServiceFactory.AdService adManager;
    public BaseCallback adListener;
    public AdErrorListener.Callback errorListener;
    public final RequestMonitor requestMonitor = new RequestMonitor();

    InterstitialAdCore(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return adManager != null && adManager.isReady();
    }

    public void verifyState(String method) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before " + method + " is called.");
        }
    }

    /** Records the targeting of every request that the manager accepted. */
    public static final class RequestMonitor {
        public final List<AdTargeting> sent = new ArrayList<AdTargeting>();

        public void onRequestSent(AdTargeting targeting) {
            sent.add(targeting);
        }
    }
}
