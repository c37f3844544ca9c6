package unnamed;

import com.garmevan.installnearn.MainActivity;

public final class MainCallback extends BaseCallback {
    final MainActivity activity;

    public MainCallback(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void begin(){
        MainActivity.userLeftApp = false;
        if(activity.handler != null){ activity.handler.postDelayed(activity.adDelayRunnable, 7000); }
        super.begin();
    }
    @Override
    public void finish(){
        MainActivity.userLeftApp = false;
        super.finish();
    }
    @Override
    public void cancel() {
        activity.showInterstitial();
    }
}
