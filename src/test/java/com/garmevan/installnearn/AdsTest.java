/*
 * Robolectric tests of the interstitial ads and the start event that MainActivity drives. Each
 * test sets up MainActivity through Host helpers and then moves the main looper forward with
 * runFor, so delayed posts run without real waiting. The tests inspect the activity's private
 * interstitialAd field through Host.field, and the AdManager singleton's attached activity, its
 * show counts and its recorded hits.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import unnamed.AdManager;
import unnamed.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * idleFor runs each main-looper task that falls due within the given seconds, so timed
     * callbacks fire in order as simulated time passes.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void nineSecondsAfterStartAnAdLoadsAndShowsOnceAndTheNextLoadsSevenSecondsAfterItClosed() throws Exception {
        MainActivity activity = Host.startMain();
        // No ad exists at start; the 9-second advance is what creates the first one.
        assertNull(Host.field(activity, "interstitialAd"));
        runFor(9);
        InterstitialAd ad = (InterstitialAd) Host.field(activity, "interstitialAd");
        assertEquals("YOUR_AD_UNIT_ID", ad.core.adUnitId);
        assertEquals(1, ad.core.requestMonitor.sent.size());
        assertEquals(1, ad.core.adManager.shown);
        // Seven more seconds bring a new InterstitialAd object. Each ad has been shown once, so
        // the first ad is not shown again.
        runFor(7);
        InterstitialAd next = (InterstitialAd) Host.field(activity, "interstitialAd");
        assertNotSame(ad, next);
        assertEquals(1, ad.core.adManager.shown);
        assertEquals(1, next.core.adManager.shown);
    }

    @Test
    public void withoutANetworkNoAdLoads() throws Exception {
        // With phone state set up but no network, and no backend started, 10 seconds pass without
        // any ad being made.
        Host.phone(app);
        Host.noNetwork(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(10);
        assertNull(Host.field(activity, "interstitialAd"));
    }

    @Test
    public void leavingTheAppStopsTheAdsAndTheTracker() throws Exception {
        Host.backend();
        Host.phone(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), AdManager.getInstance(app).attached);
        // userLeaving, pause and stop walk the activity out of the foreground. After that no ad
        // appears within 10 seconds, and AdManager no longer holds the activity.
        controller.userLeaving().pause().stop();
        runFor(10);
        assertNull(Host.field(controller.get(), "interstitialAd"));
        assertNull(AdManager.getInstance(app).attached);
    }

    @Test
    public void theStartSendsAnEventWithTheDevicesIds() throws Exception {
        MainActivity activity = Host.startMain();
        List<Map<String, String>> hits = AdManager.getInstance(activity).hits;
        // The last hit is taken as the start event. &cd2 joins the ids with "~", so it is checked
        // by its DeviceId prefix and by the operator segment.
        Map<String, String> start = hits.get(hits.size() - 1);
        assertEquals("MainActivity", start.get("&ec"));
        assertEquals(Host.ACCOUNT, start.get("&cd1"));
        assertTrue(start.get("&cd2"), start.get("&cd2").startsWith("DeviceId:" + Host.DEVICE_ID + "~"));
        assertTrue(start.get("&cd2"), start.get("&cd2").contains("~SimOperatorName:SampleTel~"));
    }
}
