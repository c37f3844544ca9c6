/*
 * Stand-in for the ad SDK's ad listener: every event does nothing unless the app overrides it.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract class BaseCallback implements OfferCallback {

    @Override
    public void onAdClosed() {
    }

    @Override
    public void report(Map attributes, long duration, String signature, List items) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }
}
