package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics connector: logs events and reads and writes user properties.
 */
public interface AnalyticsConnector {
    /**
     * The tests expect getUserProperties(false) to list a stored conditional property by name and
     * value.
     */
    Map<String, Object> getUserProperties(boolean includeInternal);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    void clearConditionalUserProperty(String origin, String name, Bundle bundle);

    /**
     * The tests expect an empty origin or name to drop the event, while a null bundle is accepted.
     */
    void logEvent(String origin, String name, Bundle bundle);

    int getMaxUserProperties(String origin);

    /**
     * A conditional user property: a value set under a name for an origin.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
    }
}
