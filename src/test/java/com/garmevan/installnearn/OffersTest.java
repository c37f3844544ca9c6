/*
 * Tests of loading the offers and of the InstallOffer page. Loading is checked end to end against
 * the local backend: the order and query of the requests it records, the grid built from the
 * returned offers, and that an answer which does not parse changes nothing. The page tests build
 * InstallOffer from the same string extras the grid passes. They check its texts, its image load,
 * the store link its button opens and the back key.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import unnamed.AdManager;
import unnamed.AppData;
import unnamed.OffersFragment;
import unnamed.OffersLoadTask;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void offersLoadFromTheBackendAfterRegisteringAndShowInTheGrid() throws Exception {
        // The backend is shared, and its list may already hold requests from earlier starts. The
        // checks therefore index from the size taken before this start.
        List<String> requests = Host.backend().requests;
        int before = requests.size();
        MainActivity activity = Host.startMain();
        GridView grid = activity.findViewById(R.id.gv_categorylist);
        // The backend's data holds two offers, and the first cell shows that offer's name and
        // points.
        assertEquals(2, grid.getAdapter().getCount());
        String cell = ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString();
        assertTrue(cell, cell.contains("Quick Notes") && cell.contains("10 points"));
        // The no-network message stays hidden while a network is present.
        assertEquals(View.GONE, activity.findViewById(R.id.application).getVisibility());
        // Registration comes first. The account's @ is percent-encoded, and gcm_reg_id goes out as
        // the text "null" because no push id is stored. The offers request follows.
        assertEquals("/apps/reg.php?imei=" + Host.DEVICE_ID + "&email_id=" + Host.ACCOUNT.replace("@", "%40") + "&gcm_reg_id=null", requests.get(before));
        assertEquals("/apps/ads.php?subscriber_id=" + Host.DEVICE_ID + "&email_id=" + Host.ACCOUNT.replace("@", "%40"), requests.get(before + 1));
    }

    @Test
    public void anAnswerThatDoesNotParseLeavesTheOffersAndTabsAsTheyWere() throws Exception {
        MainActivity activity = Host.startMain();
        List offers = AppData.offerList;
        Object adapter = MainActivity.viewPager.getAdapter();
        // A balance other than "0" makes any reset by the failed parse visible.
        AppData.currentBalance = "7";
        OffersLoadTask task = new OffersLoadTask(activity, "Please Wait Content Load.", 1);
        // As the worker does when ads.php answers 200 with a body that is not the offers.
        Field success = OffersLoadTask.class.getDeclaredField("success");
        success.setAccessible(true);
        success.set(task, true);
        // The HTML body yields no parsed items, and the balance stays "7".
        task.handleResponse("<html>Internal Server Error</html>");
        assertTrue(task.parser.items.isEmpty());
        assertEquals("7", AppData.currentBalance);
        // Running the whole task must still leave the same list and the same adapter. Both checks
        // compare identity, so even an equal new list fails.
        task.execute();
        // idleUntil returns false after ten seconds, which assertTrue turns into a failure instead
        // of a hang.
        assertTrue(Host.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED));
        assertSame(offers, AppData.offerList);
        assertSame(adapter, MainActivity.viewPager.getAdapter());
    }

    @Test
    public void withoutANetworkTheMessageShowsAndNothingLoads() {
        // The backend is not started here. With no network the activity sends no request, and
        // loadTask stays null because no load task is created.
        Host.phone(RuntimeEnvironment.getApplication());
        Host.noNetwork(RuntimeEnvironment.getApplication());
        AppData.offerList = null;
        OffersFragment.loadTask = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.application).getVisibility());
        assertNull(OffersFragment.loadTask);
    }

    @Test
    public void tappingAnOfferOpensInstallOfferWithItsExtras() throws Exception {
        MainActivity activity = Host.startMain();
        GridView grid = activity.findViewById(R.id.gv_categorylist);
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallOffer.class.getName(), intent.getComponent().getClassName());
        Map offer = (Map) AppData.offerList.get(0);
        // Each of these keys must reach InstallOffer as a string extra equal to the offer map's
        // value.
        for (String key : new String[] {"points", "usepoints", "ImageUrl", "PlayStoreurl", "Inst", "Name", "offer_id"}) {
            assertEquals(key, offer.get(key), intent.getStringExtra(key));
        }
        assertEquals("101", intent.getStringExtra("offer_id"));
    }

    @Test
    public void installOfferShowsTheOfferAndItsButtonOpensTheAffiliateLink() throws Exception {
        Host.startMain();
        // The intent gets every key of the second offer, as the grid would pass them.
        Map offer = (Map) AppData.offerList.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallOffer.class);
        for (Object key : offer.keySet()) {
            intent.putExtra((String) key, (String) offer.get(key));
        }
        InstallOffer page = Robolectric.buildActivity(InstallOffer.class, intent).setup().get();
        assertEquals("Daily Quiz", ((TextView) page.findViewById(R.id.text)).getText().toString());
        assertEquals("15", ((TextView) page.findViewById(R.id.promoprice)).getText().toString());
        assertEquals(offer.get("Inst"), ((TextView) page.findViewById(R.id.alert_text)).getText().toString());
        // Both use-points texts stay hidden for this offer's data; the last test shows them with a
        // "usepoints" of "5".
        assertEquals(View.GONE, page.findViewById(R.id.med_text).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.priceafter).getVisibility());
        // The image loads in the background through URL.getContent, which Host makes return the
        // body's stream. The test waits for the bitmap before pressing the button.
        assertTrue(Host.idleUntil(() -> page.bitmap != null));

        page.findViewById(R.id.done_btn).performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the offer's PlayStoreurl with "&aff_sub=", the device id and "102"
        // appended. The same "102" goes out as &cd3 in the last analytics hit.
        assertEquals(offer.get("PlayStoreurl") + "&aff_sub=" + Host.DEVICE_ID + "102", store.getDataString());
        List<Map<String, String>> hits = AdManager.getInstance(page).hits;
        assertEquals("102", hits.get(hits.size() - 1).get("&cd3"));

        // The back key is consumed; it finishes the page, sets MainActivity.userLeftApp and puts
        // the pager on its first page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
        assertTrue(MainActivity.userLeftApp);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void anOfferWithUsePointsShowsThem() {
        // No backend is needed, because the page is built from three hand-made extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallOffer.class)
                .putExtra("points", "10").putExtra("usepoints", "5").putExtra("offer_id", "101");
        InstallOffer page = Robolectric.buildActivity(InstallOffer.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.med_text).getVisibility());
        assertEquals("5", ((TextView) page.findViewById(R.id.priceafter)).getText().toString());
    }
}
