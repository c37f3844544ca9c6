/*
 * Stand-in for the ad SDK's adapter of the app's error listener.
 */
package unnamed;

public final class AdErrorListener {
    final Callback callback;

    public AdErrorListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onAdError(String message);
    }
}
