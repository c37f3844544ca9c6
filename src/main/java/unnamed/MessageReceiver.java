package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmevan.installnearn.MainActivity;

public final class MessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MessageReceiver(MainActivity mainActivity){
        this.activity = mainActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        String message = data.getString("message");
    }
}
