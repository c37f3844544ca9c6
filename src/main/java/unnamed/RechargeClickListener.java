package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.garmevan.installnearn.Recharge;

/**
 * The rewards form's Proceed button. A complete form whose reply-to matches its verify copy
 * stores what recharge.php needs (the number, the balance as the amount, the SIM's operator) and
 * sends the request; anything else only shows a Toast.
 */
public final class RechargeClickListener implements View.OnClickListener {
    final Recharge recharge;

    public RechargeClickListener(Recharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onClick(View view) {
        Context context = recharge.getActivity();
        String replyTo = Recharge.getReplyToInput(recharge).getText().toString().trim();
        String verify = Recharge.getVerifyInput(recharge).getText().toString().trim();
        String number = Recharge.getRechargeNumberInput(recharge).getText().toString().trim();
        if (replyTo.equals("") || verify.equals("") || number.equals("")) {
            Toast.makeText(context, "Please fill in all the fields.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!replyTo.equals(verify)) {
            Toast.makeText(context, "The two email addresses do not match.", Toast.LENGTH_SHORT).show();
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        AppSettings prefs = Recharge.getPrefs(recharge);
        prefs.setValue(context, "Mobile", number);
        prefs.setValue(context, "Amount", AppData.currentBalance);
        prefs.setValue(context, "Operator", telephonyManager.getSimOperatorName());
        Recharge.submitRecharge(context);
    }
}
