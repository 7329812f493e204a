package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdCrashReporter;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Capacity four: a test that gets more results fails inside add.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final AtomicReference<Thread> callbackThread = new AtomicReference<>();
    /**
     * Records the callback's thread so the tests can tell main from executor.
     */
    private final LoadCallback callback = error -> {
        callbackThread.set(Thread.currentThread());
        results.add(error);
    };

    @Test
    public void loadOnTheMainThreadAnswersNoFill() {
        InterstitialLoader.load(context, "unit", new AdRequest(), callback);
        // poll() does not wait, so the callback has run by the time load returns.
        assertEquals("No fill", results.poll());
        assertEquals(Looper.getMainLooper().getThread(), callbackThread.get());
    }

    @Test
    public void loadOffTheMainThreadThrows() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                InterstitialLoader.load(context, "unit", new AdRequest(), callback);
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        thread.start();
        thread.join();
        // The call throws and the callback never runs.
        assertTrue(thrown.get() instanceof IllegalStateException);
        assertTrue(results.isEmpty());
    }

    @Test
    public void withBothFlagsOnTheLoadRunsOnTheExecutor() throws Exception {
        // Both flags are needed; they are static, so finally resets them before other tests run.
        AdFlag.BACKGROUND_LOAD.value = true;
        AdFlags.BACKGROUND_LOAD_ALLOWED.value = true;
        try {
            InterstitialLoader.load(context, "unit", new AdRequest(), callback);
            // Waits up to five seconds, because the callback comes from another thread.
            assertEquals("No fill", results.poll(5, TimeUnit.SECONDS));
            assertNotSame(Looper.getMainLooper().getThread(), callbackThread.get());
        } finally {
            AdFlag.BACKGROUND_LOAD.value = false;
            AdFlags.BACKGROUND_LOAD_ALLOWED.value = false;
        }
    }

    @Test
    public void loadRunnableReportsIllegalStateInsteadOfThrowing() {
        // Counted first, because the reporter instance is shared across tests.
        int reported = AdCrashReporter.getInstance(context).reported.size();
        // With an empty unit id, run reports the IllegalStateException instead of throwing it, and
        // no callback follows.
        new LoadRunnable(context, "", new AdRequest(), callback).run();
        assertEquals(reported + 1, AdCrashReporter.getInstance(context).reported.size());
        assertTrue(AdCrashReporter.getInstance(context).reported.get(reported) instanceof IllegalStateException);
        assertTrue(results.isEmpty());
    }
}
