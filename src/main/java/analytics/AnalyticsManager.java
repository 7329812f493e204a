/*
 * Wraps an AppMeasurementSdk client behind the AnalyticsConnector interface, created once per
 * process by getInstance and kept in a static volatile field. getInstance builds the client with
 * an options bundle. For the default FirebaseApp it also subscribes to DataCollectionDefaultChange
 * events, so later changes turn measurement on or off on the shared instance. The other methods
 * forward to the client. logEvent and the conditional-property methods first pass their input
 * through ConnectorChecks and return silently when a check fails.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.ConnectorChecks;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsManager implements AnalyticsConnector {
    /**
     * Written once under the class lock. It is volatile so the unlocked first read in getInstance
     * sees a fully built manager.
     */
    private static volatile AnalyticsConnector instance;
    final AppMeasurementSdk client;

    AnalyticsManager(AppMeasurementSdk client) {
        Preconditions.checkNotNull(client);
        this.client = client;
    }

    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer test skips the lock once the field is set, and the
        // inner test stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle options = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // Runnable::run as the executor runs the handler on the publishing thread.
                        // The handler reads instance under the class lock and fails through
                        // checkNotNull if it is still null.
                        subscriber.subscribe(DataCollectionDefaultChange.class,
                                Runnable::run,
                                event -> {
                                    boolean enabled = event.getPayload().enabled;
                                    synchronized (AnalyticsManager.class) {
                                        ((AnalyticsManager) Preconditions.checkNotNull(
                                                instance)).client.setMeasurementEnabled(enabled);
                                    }
                                });
                        // The default-enabled flag is only passed for the default app; otherwise the
                        // bundle stays empty.
                        options.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsManager(AppMeasurementSdk.getInstance(context, null, null, null, options));
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, Object> getUserProperties(boolean includeInternal) {
        // Both filter arguments are null; only includeInternal comes from the caller.
        return client.getUserProperties(null, null, includeInternal);
    }

    @Override
    public List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix) {
        List<ConditionalUserProperty> list = new ArrayList<>();
        // Each bundle from the client is converted in order; an empty result gives an empty list.
        for (Bundle bundle : this.client.getConditionalUserProperties(origin, prefix)) {
            list.add(ConnectorChecks.fromBundle(bundle));
        }
        return list;
    }

    @Override
    public void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        // An invalid property is dropped without an error, so the caller gets no sign that nothing
        // was stored.
        if (!ConnectorChecks.isValidProperty(conditionalUserProperty)) {
            return;
        }
        this.client.setConditionalUserProperty(ConnectorChecks.toBundle(conditionalUserProperty));
    }

    @Override
    public void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        // A null name skips validation and goes straight to the client; a non-null name must pass
        // the event check together with the given bundle.
        if (name != null && !ConnectorChecks.isValidEvent(name, bundle)) {
            return;
        }
        this.client.clearConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle is replaced before any check, so the checks and completeParams always get
        // a bundle to read and fill.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The checks run in order: origin, then event name with its parameters, then the origin
        // and event pair. The first failure returns without logging.
        if (!ConnectorChecks.isValidOrigin(origin)) {
            return;
        }
        if (!ConnectorChecks.isValidEvent(name, bundle)) {
            return;
        }
        if (!ConnectorChecks.isValidEventForOrigin(origin, name, bundle)) {
            return;
        }
        // completeParams works on the same bundle that is then passed to the client.
        ConnectorChecks.completeParams(origin, name, bundle);
        this.client.logEvent(origin, name, bundle);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.client.getMaxUserProperties(origin);
    }
}
