package unnamed;

import android.os.Bundle;

import com.garmevan.installnearn.MainActivity;

public final class TabSpec {
    final MainActivity activity;
    private Bundle args;
    private Class fragmentClass;
    public String title;

    public TabSpec(MainActivity activity, String title, Class fragmentClass, Bundle args) {
        this.activity = activity;
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
