// Stand-in for the connector's checks and conversions: a null or empty origin or name fails, and
// a conditional user property goes to and from a bundle of origin, name and value.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

import analytics.AnalyticsConnector.ConditionalUserProperty;

public final class ConnectorChecks {
    public static boolean isValidOrigin(String origin) {
        return !TextUtils.isEmpty(origin);
    }

    public static boolean isValidEvent(String name, Bundle params) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean isValidEventForOrigin(String origin, String name, Bundle params) {
        return isValidOrigin(origin) && isValidEvent(name, params);
    }

    public static boolean isValidProperty(ConditionalUserProperty property) {
        return property != null && isValidOrigin(property.origin) && isValidEvent(property.name, null);
    }

    /** Nothing to add to an event's params in this stand-in. */
    public static void completeParams(String origin, String name, Bundle params) {
    }

    public static Bundle toBundle(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        bundle.putSerializable("value", (Serializable) property.value);
        return bundle;
    }

    public static ConditionalUserProperty fromBundle(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.get("value");
        return property;
    }
}
