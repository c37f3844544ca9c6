/*
 * Stand-in for the ad SDK's listener adapter: it hands the manager's events to the app's
 * callback.
 */
package unnamed;

public final class AdListenerWrapper {
    private final BaseCallback callback;

    public AdListenerWrapper(BaseCallback callback) {
        this.callback = callback;
    }

    void onAdLoaded() {
        callback.onAdLoaded();
    }

    void onAdClosed() {
        callback.onAdClosed();
    }
}
