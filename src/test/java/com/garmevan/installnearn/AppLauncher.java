/*
 * Builds a text picture of the main screen. It first reads the action bar's custom view, then
 * walks the decor view depth first. In that walk, print writes tabs by their titles,
 * adapter-backed lists by the text of each item view, and text views with their hint when they are
 * empty, and it descends into other view groups.
 */
package com.garmevan.installnearn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppData;

/**
 * The start (see the README): starts the backend stand-in, launches MainActivity under
 * Robolectric as a phone would, lets the first screen load and prints what it shows. Its name
 * does not end in Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Host.backend();
        Host.phone(RuntimeEnvironment.getApplication());
        Host.pushService(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Host.idleUntil keeps running the looper until AppData.offerList is no longer null.
        Host.idleUntil(() -> AppData.offerList != null);
        StringBuilder screen = new StringBuilder();
        // The custom view is cast to TextView; any other kind of custom view would throw
        // ClassCastException.
        screen.append("Action bar: ").append(((TextView) activity.getActionBar().getCustomView()).getText()).append('\n');
        print(activity.getWindow().getDecorView(), "", screen);
        System.out.println("\n===== What the main screen shows =====\n" + screen);
    }

    private static void print(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so both GONE and
        // INVISIBLE parts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TabWidget) {
            TabWidget tabs = (TabWidget) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TextView title = tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
                out.append(indent).append("Tab: ").append(title.getText()).append('\n');
            }
        } else if (view instanceof AdapterView && ((AdapterView) view).getAdapter() != null) {
            AdapterView list = (AdapterView) view;
            out.append(indent).append(view.getClass().getSimpleName()).append(":\n");
            // Each item view is built fresh by getView, with no view to recycle, and its line
            // breaks become spaces. The cast needs every item view to be a TextView, as
            // MenuAdapter and OffersAdapter produce.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                out.append(indent).append("  - ").append(((TextView) item).getText().toString().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(indent).append(view.getClass().getSimpleName()).append(": ").append(text.getText());
            // An empty field that has a hint gets the hint in parentheses after the colon.
            out.append(text.length() == 0 && text.getHint() != null ? "(hint: " + text.getHint() + ")" : "").append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Nested groups keep the same indent, so the printout is flat and does not show
            // nesting depth.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent, out);
            }
        }
    }
}
