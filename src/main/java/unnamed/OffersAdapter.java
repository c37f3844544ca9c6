/*
 * Backs the offers grid with the maps that InAppListLoader.parse builds, one per offer, keyed by
 * OFFER_KEYS. getView reuses a recycled TextView or makes a new one, then shows the offer's Name
 * on one line and its points on the next, centred. Row ids are positions.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The offers grid: one cell per offer, with its name and its points.
 */
public final class OffersAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList offers;

    public OffersAdapter(Activity activity, ArrayList offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        Map offer = (Map) offers.get(position);
        // A map without one of these keys gives null, which string concatenation prints as "null".
        cell.setText(offer.get("Name") + "\n" + offer.get("points") + " points");
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 24, 8, 24);
        return cell;
    }
}
