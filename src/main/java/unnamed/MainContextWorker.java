package unnamed;

import android.content.Context;

import com.garmevan.installnearn.MainActivity;

public final class MainContextWorker extends ContextWorker {
    final MainActivity activity;

    public MainContextWorker(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
