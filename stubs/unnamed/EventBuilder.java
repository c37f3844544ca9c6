/*
 * Stand-in for the analytics event builder: an event is a map of hit parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventBuilder {
    private final Map<String, String> hit = new HashMap<String, String>();

    public static EventBuilder createEvent(String category, String action, String label) {
        return new EventBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label);
    }

    public EventBuilder set(String parameter, String value) {
        hit.put(parameter, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(hit);
    }
}
