/*
 * On a click, builds a plain-text ACTION_SEND intent that carries the invite subject and the app's
 * link. It starts the intent from the stored MainActivity through a chooser titled "Invite via",
 * so the user picks the sharing app each time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garmevan.installnearn.MainActivity;

/**
 * The share strip's invite button: shares the app's link through the chooser.
 */
public final class InviteClickListener implements View.OnClickListener {
    final MainActivity activity;

    public InviteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Install SampleApp and Get Rupees");
        share.putExtra(Intent.EXTRA_TEXT, "Install SampleApp and Get Rupees. Link http://sampleapp.example/get");
        activity.startActivity(Intent.createChooser(share, "Invite via"));
    }
}
