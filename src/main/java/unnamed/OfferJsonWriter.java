package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Writes the in-app list as the JSON that is saved under INAPP.
 */
public final class OfferJsonWriter {
    private final Gson gson = new Gson();

    public String toJson(List list) {
        return gson.toJson(list);
    }
}
