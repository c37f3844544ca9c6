package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.garmevan.installnearn.MainActivity;
import com.garmevan.installnearn.R;

public final class MainDrawerListener extends ActionBarToggle {
    final MainActivity activity;

    public MainDrawerListener(MainActivity activity, Activity innerActivity, DrawerLayout layout, ContextWorker indicator) {
        super(innerActivity, layout, indicator);
        this.activity = activity;
    }


    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.headertxt)).setText(MainActivity.getCurrentTitle(activity));
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.headertxt)).setText(MainActivity.getOriginalTitle(activity));
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
