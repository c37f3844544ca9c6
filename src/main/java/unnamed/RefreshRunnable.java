package unnamed;

import com.garmevan.installnearn.MainActivity;

public final class RefreshRunnable implements Runnable {
    final MainActivity activity;

    public RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInterstitial(activity.context);
        activity.handler.removeCallbacks(activity.adDelayRunnable);
    }
}
