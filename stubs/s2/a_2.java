// Stand-in for the measurement client: it keeps in memory what it is given, so a caller can see
// each call arrive.
package s2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class a_2 {
    /** How many user properties one origin may hold. */
    public static final int MAX_USER_PROPERTIES = 25;

    /** Logged events, each a bundle of origin, name and params. */
    public final List<Bundle> events = new ArrayList<>();
    /** Conditional user properties, each a bundle of origin, name and value. */
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    public boolean enabled;

    public void n(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    public void q(Bundle conditionalUserProperty) {
        conditionalUserProperties.add(conditionalUserProperty);
    }

    /** The conditional user properties of an origin whose names start with prefix; null matches all. */
    public List<Bundle> g(String origin, String prefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (prefix == null || property.getString("name").startsWith(prefix))) {
                found.add(property);
            }
        }
        return found;
    }

    public void b(String origin, String name, Bundle params) {
        conditionalUserProperties.removeIf(property -> Objects.equals(origin, property.getString("origin"))
                && Objects.equals(name, property.getString("name")));
    }

    /** The user properties by name; names starting with "_" are internal. */
    public Map<String, Object> m(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> properties = new HashMap<>();
        for (Bundle property : g(origin, prefix)) {
            String name = property.getString("name");
            if (includeInternal || !name.startsWith("_")) {
                properties.put(name, property.get("value"));
            }
        }
        return properties;
    }

    public int l(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public void u(boolean enabled) {
        this.enabled = enabled;
    }
}
