package unnamed;

import java.util.List;
import java.util.Map;

interface OfferCallback {

    public void onAdClosed();

    public void report(Map attributes, long duration, String signature, List items);

    public void onAdLeftApplication();

    public void onAdLoaded();


}
