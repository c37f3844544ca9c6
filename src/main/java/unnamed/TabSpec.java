package unnamed;

import android.os.Bundle;

import com.garmevan.installnearn.MainActivity;

public final class TabSpec {
    final MainActivity activity;
    private Bundle args;
    private Class fragmentClass;
    public String title;

    public TabSpec(MainActivity activity, String spec, Class class_, Bundle bundle) {
        this.activity = activity;
        this.title = spec;
        this.fragmentClass = class_;
        this.args = bundle;
    }
}
