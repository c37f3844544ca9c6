package unnamed;

import java.util.List;
import java.util.Map;

interface OfferCallback {

    public void begin();

    public void report(Map attributes, long duration, String signature, List items);

    public void finish();

    public void cancel();


}
