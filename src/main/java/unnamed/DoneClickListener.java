package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garmevan.installnearn.InstallOffer;

/**
 * The offer's install button: sends the click event, then opens the store link with the
 * affiliate id.
 */
public final class DoneClickListener implements View.OnClickListener {
    final InstallOffer offer;

    public DoneClickListener(InstallOffer offer) {
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.sendClickEvent(offer.context, "InstallOffer", offer.playStoreUrl, offer.offerId);
        offer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.affiliateUrl)));
    }
}
