/*
 * Stand-in for the ad SDK's interstitial ad (an ad service is not rebuilt): it holds the core that
 * MainActivity drives.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAd {
    public final InterstitialAdCore core;

    public InterstitialAd(Context context) {
        core = new InterstitialAdCore(context);
    }
}
