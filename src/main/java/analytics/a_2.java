package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics connector: logs events and reads and writes user properties.
 */
public interface a_2 {
    Map<String, Object> a(boolean includeInternal);

    List<a_3> b(String origin, String prefix);

    void c(a_3 conditionalUserProperty);

    void clearConditionalUserProperty(String origin, String name, Bundle bundle);

    void d(String origin, String name, Bundle bundle);

    int e(String origin);

    /**
     * A conditional user property: a value set under a name for an origin.
     */
    class a_3 {
        public String origin;
        public String name;
        public Object value;
    }
}
