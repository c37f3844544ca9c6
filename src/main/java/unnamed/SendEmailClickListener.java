package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garmevan.installnearn.MainActivity;

public final class SendEmailClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public SendEmailClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent emailintent = new Intent("android.intent.action.VIEW");
            emailintent.setType("plain/text");
            emailintent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailintent.putExtra("android.intent.extra.EMAIL", new String[] { AppData.contactEmail});
            emailintent.putExtra("android.intent.extra.SUBJECT", "User Id : Install SampleApp and Get Rupees. Link http://sampleapp.example/get");
            emailintent.putExtra("android.intent.extra.TEXT", "");
            activity.startActivity(emailintent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Error Opening Gmail Application.",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
