// Stand-in for the measurement client, whose service can't be had here: it keeps in memory what
// it is given, so a caller can see each call arrive.
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppMeasurementSdk {
    /** How many user properties one origin may hold. */
    public static final int MAX_USER_PROPERTIES = 25;

    /** Logged events, each a bundle of origin, name and params. */
    public final List<Bundle> events = new ArrayList<>();
    /** Conditional user properties, each a bundle of origin, name and value. */
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    public boolean enabled;

    private AppMeasurementSdk(Bundle options) {
        enabled = options.getBoolean("dataCollectionDefaultEnabled", true);
    }

    public static AppMeasurementSdk getInstance(Context context, String origin, String appId, String appIdOrigin,
                                                Bundle options) {
        // Every call builds a new instance, so what one caller logs is not seen through another;
        // the real getInstance hands back one shared instance.
        return new AppMeasurementSdk(options);
    }

    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    public void setConditionalUserProperty(Bundle conditionalUserProperty) {
        conditionalUserProperties.add(conditionalUserProperty);
    }

    /** The conditional user properties of an origin whose names start with prefix; null matches all. */
    public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (prefix == null || property.getString("name").startsWith(prefix))) {
                found.add(property);
            }
        }
        return found;
    }

    public void clearConditionalUserProperty(String origin, String name, Bundle params) {
        conditionalUserProperties.removeIf(property -> Objects.equals(origin, property.getString("origin"))
                && Objects.equals(name, property.getString("name")));
    }

    /** The user properties by name; names starting with "_" are internal. */
    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> properties = new HashMap<>();
        for (Bundle property : getConditionalUserProperties(origin, prefix)) {
            String name = property.getString("name");
            if (includeInternal || !name.startsWith("_")) {
                properties.put(name, property.get("value"));
            }
        }
        return properties;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
