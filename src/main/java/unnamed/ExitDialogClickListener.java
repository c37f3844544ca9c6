package unnamed;

import android.content.DialogInterface;

import com.garmevan.installnearn.MainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
