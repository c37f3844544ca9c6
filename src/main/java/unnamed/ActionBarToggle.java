/*
 * Connects the action bar's home button to the start-side drawer of a DrawerLayout. syncState puts
 * the given indicator drawable on the home button, and onConfigurationChanged repeats that so the
 * indicator is set again after a configuration change. onOptionsItemSelected handles only the home
 * item and toggles the drawer by whether any part of it is visible, so a drawer that is partly
 * open gets closed. The four DrawerListener callbacks are empty, so drawer movement changes
 * nothing here.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

/**
 * Ties the action bar's home button to the drawer: the button shows the indicator, and pressing
 * it opens a closed drawer or closes an open one.
 */
@TargetApi(18)
public class ActionBarToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final ContextWorker indicator;

    public ActionBarToggle(Activity activity, DrawerLayout drawerLayout, ContextWorker indicator) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.indicator = indicator;
    }

    /**
     * Does nothing when the activity has no action bar.
     */
    public void syncState() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(indicator);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item, or any id other than home, returns false so that other menu handling still
        // gets the item.
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
