package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the backend's answers: the offers of ads.php (with the subscriber's balance) and the
 * daily in-app list.
 */
public final class InAppListLoader {
    /** The extras that InstallOffer reads; each offer is a map keyed by them. */
    static final String[] OFFER_KEYS = {"points", "usepoints", "ImageUrl", "PlayStoreurl", "Inst", "Name", "offer_id"};

    final Context context;
    public ArrayList items = new ArrayList();

    public InAppListLoader(Context context) {
        this.context = context;
    }

    /**
     * Parses an ads.php answer into items and keeps its balance in AppData. Returns false, with
     * no items, when the answer is not of that form.
     */
    public boolean parse(String response) {
        items = new ArrayList();
        try {
            JSONObject root = new JSONObject(response);
            JSONArray offers = root.getJSONArray("offers");
            ArrayList parsed = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                HashMap item = new HashMap();
                for (String key : OFFER_KEYS) {
                    item.put(key, offer.optString(key, ""));
                }
                parsed.add(item);
            }
            items = parsed;
            AppData.currentBalance = root.optString("balance", AppData.currentBalance);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Parses the in-app list; null when the answer is not a JSON array of entries.
     */
    public static List parseOffers(String response) {
        try {
            JSONArray entries = new JSONArray(response);
            List list = new ArrayList();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                InAppOffer offer = new InAppOffer();
                offer.id = entry.optString("id");
                offer.time = entry.optString("time");
                offer.msg = entry.optString("msg");
                offer.action = entry.optString("action");
                offer.active = entry.optString("active");
                offer.trackingUrl = entry.optString("trackingUrl");
                offer.imgUrl = entry.optString("imgUrl");
                list.add(offer);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
