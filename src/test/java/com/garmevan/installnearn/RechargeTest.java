/*
 * Tests of the recharge form, where fill types the three fields and presses proceed. A valid form
 * makes the app send recharge.php with the device id, the number, the whole current balance as the
 * amount, and the SIM operator that Host.phone set. The app then shows the backend's answer in a
 * toast. An empty field, or a verify copy that differs, is refused with a toast before anything is
 * sent.
 */
package com.garmevan.installnearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AppData;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static void fill(MainActivity activity, String number, String replyTo, String verify) {
        ((EditText) activity.findViewById(R.id.etRechargeNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.etReplyTo)).setText(replyTo);
        ((EditText) activity.findViewById(R.id.etReplyToVerify)).setText(verify);
        activity.findViewById(R.id.btProceed).performClick();
    }

    @Test
    public void aGoodFormSendsTheRechargeAndTheToastShowsTheBackendsAnswer() throws Exception {
        List<String> requests = Host.backend().requests;
        MainActivity activity = Host.startMain();
        // The amount sent is the whole balance, so it is read after startMain has filled it.
        String balance = AppData.currentBalance;
        fill(activity, "9876543210", "tester@gmail.com", "tester@gmail.com");
        // The request runs in the background, and the toast appears only once the answer is back.
        assertTrue(Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        // The backend accepts only an amount above zero and within the balance, so this test needs
        // a positive balance in its data.
        assertEquals("Recharge of Rs. " + balance + " to 9876543210 (SampleTel) accepted.", ShadowToast.getTextOfLatestToast());
        assertEquals("/apps/recharge.php?imei=" + Host.DEVICE_ID + "&mdn=9876543210&amount=" + balance + "&operator=SampleTel",
                requests.get(requests.size() - 1));
        assertEquals("3", AppSettings.getValue(activity, "Total_Install", ""));
        assertEquals("3 Apps installed", ((TextView) activity.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void anEmptyFieldOrADifferingVerifyCopyShowsAToastAndSendsNothing() throws Exception {
        List<String> requests = Host.backend().requests;
        MainActivity activity = Host.startMain();
        int before = requests.size();
        // These refusals show their toast at once, without any waiting on the looper.
        fill(activity, "9876543210", "tester@gmail.com", "");
        assertEquals("Please fill in all the fields.", ShadowToast.getTextOfLatestToast());
        fill(activity, "9876543210", "tester@gmail.com", "other@gmail.com");
        assertEquals("The two email addresses do not match.", ShadowToast.getTextOfLatestToast());
        // Half a second lets any stray background request reach the server before the count is
        // compared.
        Thread.sleep(500);
        assertEquals(before, requests.size());
    }
}
