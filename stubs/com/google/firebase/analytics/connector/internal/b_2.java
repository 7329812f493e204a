// Stand-in for the connector's checks and conversions: a null or empty origin or name fails, and
// a conditional user property goes to and from a bundle of origin, name and value.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

import analytics.AnalyticsConnector.ConditionalUserProperty;

public final class b_2 {
    public static boolean g(String origin) {
        return !TextUtils.isEmpty(origin);
    }

    public static boolean f(String name, Bundle params) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean d(String origin, String name, Bundle params) {
        return g(origin) && f(name, params);
    }

    public static boolean e(ConditionalUserProperty property) {
        return property != null && g(property.origin) && f(property.name, null);
    }

    /** Nothing to add to an event's params in this stand-in. */
    public static void c(String origin, String name, Bundle params) {
    }

    public static Bundle a(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        bundle.putSerializable("value", (Serializable) property.value);
        return bundle;
    }

    public static ConditionalUserProperty b(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.get("value");
        return property;
    }
}
