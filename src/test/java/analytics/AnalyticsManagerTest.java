package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The manager is one per process, so every test here reaches the one made for the default app.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    /**
     * initializeApp fails if the default app already exists, so the app is made once and then
     * reused.
     */
    private static FirebaseApp app() {
        Context context = RuntimeEnvironment.getApplication();
        return FirebaseApp.getApps(context).isEmpty()
                ? FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build())
                : FirebaseApp.getInstance();
    }

    /**
     * Always asks with the default app and its subscriber, so every call can return the one shared
     * manager.
     */
    private static AnalyticsConnector manager() {
        return AnalyticsManager.getInstance(app(), RuntimeEnvironment.getApplication(), app().get(Subscriber.class));
    }

    private static AppMeasurementSdk client() {
        // Cast to reach the client whose events and flag the tests read.
        return ((AnalyticsManager) manager()).client;
    }

    private static AnalyticsConnector.ConditionalUserProperty property(String origin, String name, Object value) {
        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = origin;
        property.name = name;
        property.value = value;
        return property;
    }

    @Test
    public void oneInstanceLogsValidEventsAndDropsOthers() {
        assertSame(manager(), manager());
        // Counts are taken first, because events logged by other tests stay in the shared client.
        int logged = client().events.size();
        // Of the three calls, only this one counts: a null bundle is accepted, while an empty name
        // or an empty origin is dropped.
        manager().logEvent("app", "open", null);
        manager().logEvent("app", "", new Bundle());
        manager().logEvent("", "open", new Bundle());
        assertEquals(logged + 1, client().events.size());
        Bundle event = client().events.get(logged);
        assertEquals("app", event.getString("origin"));
        assertEquals("open", event.getString("name"));
    }

    @Test
    public void dataCollectionChangeOfTheAppSetsTheClientFlag() {
        manager();
        // The client's enabled flag follows the app's data collection default, both off and on.
        app().setDataCollectionDefaultEnabled(false);
        assertFalse(client().enabled);
        app().setDataCollectionDefaultEnabled(true);
        assertTrue(client().enabled);
    }

    @Test
    public void conditionalUserPropertyComesBackAndIsCleared() {
        manager().setConditionalUserProperty(property("app", "level", "5"));
        // An empty origin is not stored, so "5" remains the value.
        manager().setConditionalUserProperty(property("", "level", "6"));
        // "lev" is a name prefix and matches "level".
        List<AnalyticsConnector.ConditionalUserProperty> found = manager().getConditionalUserProperties("app", "lev");
        assertEquals(1, found.size());
        assertEquals("level", found.get(0).name);
        assertEquals("5", found.get(0).value);
        // false still returns the conditional property as a plain user property.
        assertEquals(Collections.singletonMap("level", "5"), manager().getUserProperties(false));

        manager().clearConditionalUserProperty("app", "level", null);
        // An empty prefix matches every name, so an empty list shows the clear worked.
        assertTrue(manager().getConditionalUserProperties("app", "").isEmpty());
    }
}
