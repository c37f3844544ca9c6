package unnamed;

import android.content.DialogInterface;

import com.garmevan.installnearn.MainActivity;

/**
 * "Rate our App": opens the store page, as the drawer's first entry does.
 */
public final class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.selectMenuItem(activity, 0);
    }
}
