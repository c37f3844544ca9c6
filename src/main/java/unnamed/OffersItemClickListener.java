/*
 * On a tap, takes the offer map at that position from the adapter and copies each OFFER_KEYS value
 * into an intent extra of the same name. It then starts InstallOffer from the fragment, and that
 * screen reads the offer from those extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garmevan.installnearn.InstallOffer;

import java.util.Map;

/**
 * Opens InstallOffer with the tapped offer's extras.
 */
public final class OffersItemClickListener implements AdapterView.OnItemClickListener {
    final OffersFragment fragment;

    public OffersItemClickListener(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Map offer = (Map) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), InstallOffer.class);
        for (String key : InAppListLoader.OFFER_KEYS) {
            // The cast needs every value to be a String; parse fills the maps with optString.
            intent.putExtra(key, (String) offer.get(key));
        }
        fragment.startActivity(intent);
    }
}
