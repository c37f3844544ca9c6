package unnamed;

import com.garmevan.installnearn.MainActivity;

public final class MainCallback extends BaseCallback {
    final MainActivity activity;

    public MainCallback(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdClosed(){
        MainActivity.userLeftApp = false;
        if(activity.handler != null){ activity.handler.postDelayed(activity.adDelayRunnable, 7000); }
        super.onAdClosed();
    }
    @Override
    public void onAdLeftApplication(){
        MainActivity.userLeftApp = false;
        super.onAdLeftApplication();
    }
    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
