package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The manager is one per process, so every test here reaches the one made with this subscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private static final s3.d_2 subscriber = new s3.d_2();

    private static a_2 manager() {
        return AnalyticsManager.getInstance(new m3.d_2(true, true), RuntimeEnvironment.getApplication(), subscriber);
    }

    private static s2.a_2 client() {
        return ((AnalyticsManager) manager()).client;
    }

    private static a_2.a_3 property(String origin, String name, Object value) {
        a_2.a_3 property = new a_2.a_3();
        property.origin = origin;
        property.name = name;
        property.value = value;
        return property;
    }

    @Test
    public void oneInstanceLogsValidEventsAndDropsOthers() {
        assertSame(manager(), manager());
        int logged = client().events.size();
        manager().d("app", "open", null);
        manager().d("app", "", new Bundle());
        manager().d("", "open", new Bundle());
        assertEquals(logged + 1, client().events.size());
        Bundle event = client().events.get(logged);
        assertEquals("app", event.getString("origin"));
        assertEquals("open", event.getString("name"));
    }

    @Test
    public void publishedDataCollectionEventSetsTheClientFlag() {
        manager();
        subscriber.publish(new s3.a_2(new m3.a_2(false)));
        assertFalse(client().enabled);
        subscriber.publish(new s3.a_2(new m3.a_2(true)));
        assertTrue(client().enabled);
    }

    @Test
    public void conditionalUserPropertyComesBackAndIsCleared() {
        manager().c(property("app", "level", "5"));
        manager().c(property("", "level", "6"));
        List<a_2.a_3> found = manager().b("app", "lev");
        assertEquals(1, found.size());
        assertEquals("level", found.get(0).name);
        assertEquals("5", found.get(0).value);
        assertEquals(Collections.singletonMap("level", "5"), manager().a(false));

        manager().clearConditionalUserProperty("app", "level", null);
        assertTrue(manager().b("app", "").isEmpty());
    }
}
