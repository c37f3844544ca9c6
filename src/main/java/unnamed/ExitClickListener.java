package unnamed;

import android.content.DialogInterface;

import com.garmevan.installnearn.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    public ExitClickListener(MainActivity mainActivity){
        this.activity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finishAffinity();
    }
}
