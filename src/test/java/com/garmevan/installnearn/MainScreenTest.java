/*
 * Robolectric tests of MainActivity's screen. Each test starts it through Host.startMain, which
 * brings up the local backend, fakes the phone and waits until AppData.offerList is filled. The
 * tests then drive the tabs, drawer, dialogs, share strip and lifecycle calls, and check texts,
 * visibility, started intents and which tab and page show. The helpers below drain the main looper
 * after each action, because dialog button handlers and the drawer's slide run as posted work
 * rather than inside the call.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppData;
import unnamed.MenuEntry;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Clicks, then runs everything the click posted to the main looper. AlertDialog buttons
     * deliver their listener and the dismiss through a message, so without the idle the next
     * assertion would see the state from before the click.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide as the phone's frames would: the host does not draw here. */
    private static void settle(DrawerLayout drawerLayout) {
        // 40 steps of 20 ms give 800 ms of looper time. computeScroll advances the drawer's settle
        // animation, which the draw pass would otherwise drive, so isDrawerOpen only changes once
        // this loop has run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
    }

    /**
     * ShadowAlertDialog keeps the most recently shown dialog. Every drawer click or back press
     * builds a new one, so the tests call this again after each action instead of keeping an old
     * reference.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startShowsTabsBalanceAndShareStrip() throws Exception {
        MainActivity activity = Host.startMain();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertEquals("Ad Poster", ((TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title)).getText().toString());
        assertEquals("Rewards", ((TextView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title)).getText().toString());
        // startMain resets AppData.currentBalance to "0" before building the activity, and this
        // first activity's button keeps showing that value.
        assertEquals("Your Current Balance is Rs. 0", ((Button) activity.findViewById(R.id.bCurrentBal)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sharelayout).getVisibility());
    }

    @Test
    public void aStartAfterTheOffersLoadedShowsTheBackendsBalance() throws Exception {
        Host.startMain();
        // A second activity built after the offers loaded shows the balance they brought from the
        // backend.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Your Current Balance is Rs. " + AppData.currentBalance,
                ((Button) second.findViewById(R.id.bCurrentBal)).getText().toString());
        // Without this check, the one above would also pass if the balance were still the "0" that
        // startMain put in.
        assertFalse("0".equals(AppData.currentBalance));
    }

    @Test
    public void drawerRateOpensTheStorePage() throws Exception {
        MainActivity activity = Host.startMain();
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        assertEquals("Rate 5 Star", ((MenuEntry) drawer.getAdapter().getItem(0)).title);
        assertEquals("Exit", ((MenuEntry) drawer.getAdapter().getItem(1)).title);
        // Position 0 is "Rate 5 Star". The test passes no view, so the drawer's listener must work
        // from the position alone.
        drawer.performItemClick(null, 0, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.rewardapp", store.getDataString());
    }

    @Test
    public void drawerExitAsksWithWriteToUsExitAndNo() throws Exception {
        MainActivity activity = Host.startMain();
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // Position 1 is "Exit". Each round below opens a fresh dialog, because the earlier button
        // click dismissed the previous one.
        drawer.performItemClick(null, 1, 1);
        AlertDialog dialog = latestDialog();
        assertEquals("Are you sure you want to Exit?", shadowOf(dialog).getMessage().toString());
        assertEquals("Write to Us", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The neutral button starts a mail intent addressed to AppData.contactEmail; it does not
        // exit.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppData.contactEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        drawer.performItemClick(null, 1, 1);
        // Negative only closes the dialog, and the activity keeps running.
        click(latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(latestDialog().isShowing());
        assertFalse(activity.isFinishing());

        drawer.performItemClick(null, 1, 1);
        assertEquals("Exit", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Of the three buttons, only the positive one finishes the activity.
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawerAndTheHeaderFollows() throws Exception {
        MainActivity activity = Host.startMain();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // The header text sits in the action bar's custom view, not in the activity's title.
        TextView header = activity.getActionBar().getCustomView().findViewById(R.id.headertxt);
        // Setting the title first gives a known value, which closing the drawer must put back.
        activity.setTitle("Offers");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The toggle only starts the slide; settle must run before isDrawerOpen reports the new
        // state.
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, the header shows the app name in place of the title.
        assertEquals("InstallNEarn", header.getText().toString());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Offers", header.getText().toString());
    }

    @Test
    public void backAsksWithYesRateAndNo() throws Exception {
        MainActivity activity = Host.startMain();
        activity.onBackPressed();
        // Unlike the drawer's exit dialog, this one carries the question as its title rather than
        // its message. Its neutral button opens the store page instead of mail.
        assertEquals("Are you sure you want to Exit?", shadowOf(latestDialog()).getTitle().toString());
        click(latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("market://details?id=com.example.rewardapp", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        click(latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteSharesTheLinkAndTheXHidesTheStrip() throws Exception {
        MainActivity activity = Host.startMain();
        // The invite button wraps an ACTION_SEND in a chooser, and the link is in the inner
        // intent's EXTRA_TEXT.
        click(activity.findViewById(R.id.binvite));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://sampleapp.example/get"));

        // The X icon sets the strip to GONE, so it no longer takes space.
        click(activity.findViewById(R.id.ivexit));
        assertEquals(View.GONE, activity.findViewById(R.id.sharelayout).getVisibility());
    }

    @Test
    public void tabsAndPagerKeepInStepAndResumeReturnsToTheFirstTab() throws Exception {
        MainActivity activity = Host.startMain();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TextView title = tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title);
        // This opaque white only exists because RealTabHost lets the platform's TabHost build the
        // indicators that MainActivity styles.
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());

        // Tab and pager follow each other both ways: a tab change moves the pager, and a page
        // change moves the tab.
        tabs.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());

        tabs.setCurrentTab(1);
        Bundle state = new Bundle();
        // onSaveInstanceState is protected, so Host.call reaches it by reflection. The saved "tab"
        // value is the second tab's tag.
        Host.call(activity, "onSaveInstanceState", state);
        assertEquals("Tab2", state.getString("tab"));
        Object adapter = pager.getAdapter();
        // onResume returns tab and pager to the first entry and gives the pager a new adapter, as
        // the identity check below shows.
        Host.call(activity, "onResume", null);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(adapter == pager.getAdapter());
    }

    @Test
    public void aRestoreWithTheSecondTabSavedOpensItAfterTheProcessDied() throws Exception {
        Host.startMain();
        // MainActivity.viewPager is static and outlives activities. Clearing it imitates a new
        // process, where statics start empty.
        MainActivity.viewPager = null;
        Bundle state = new Bundle();
        state.putString("tab", "Tab2");
        // Only onCreate runs with the bundle, so it alone must pick tab and page 1 from the "Tab2"
        // tag.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create(state).get();
        assertEquals(1, ((TabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
