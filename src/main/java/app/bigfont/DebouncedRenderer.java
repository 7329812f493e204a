/*
 * Debounces render requests and renders big-font text in the background. Each render call drops
 * any pending request and posts DelayedLoad 300 ms later, so only text followed by a quiet pause
 * is rendered. DelayedLoad then cancels the running LoadTask and starts a new one. That task loads
 * the fonts once, renders the text with each glyph map, and reports lines, progress and finish to
 * the RenderCallback on the main thread.
 */
package app.bigfont;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class DebouncedRenderer implements TextRenderer {
    private BigFontRenderer renderer = new BigFontRenderer();
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so this
     * object must be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private DelayedLoad delayedLoad = new DelayedLoad();

    /**
     * The first task's font load reads and closes these streams; later tasks reuse the maps
     * already loaded.
     */
    private InputStream[] fonts;
    private RenderCallback callback;

    public DebouncedRenderer(InputStream[] fonts, RenderCallback callback) {
        this.fonts = fonts;
        this.callback = callback;
    }

    @Override
    public void render(String text) {
        handler.removeCallbacks(delayedLoad);
        delayedLoad.setPendingText(text);
        handler.postDelayed(delayedLoad, 300);
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(delayedLoad);
        // Cancels the most recent task; each run has already cancelled the one before it.
        delayedLoad.cancelTask();
    }

    public class DelayedLoad implements Runnable {
        private String pendingText = "";
        LoadTask task;

        public void cancelTask() {
            if (task != null) {
                task.cancel(true);
            }
        }

        public void setPendingText(String pendingText) {
            this.pendingText = pendingText;
        }

        @Override
        public void run() {
            // A new task is created on every run because an AsyncTask can be executed only once;
            // one still running for older text is cancelled first, so it adds no stale lines.
            cancelTask();
            task = new LoadTask(callback);
            task.execute(pendingText);
        }
    }

    private class LoadTask extends AsyncTask<String, String, Void> {

        private RenderCallback callback;
        private float maxProgress = 100;
        private AtomicInteger baseCount = new AtomicInteger(0);
        private AtomicInteger progressCount = new AtomicInteger(0);

        public LoadTask(RenderCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(String... bigFontText) {
            if (!renderer.isLoaded()) {
                renderer.loadFonts(fonts);
            }
            // Stored before any line is published, so onProgressUpdate divides by the real map
            // count rather than zero.
            baseCount.set(renderer.getGlyphMapCount());

            // Cancellation is checked between maps. A map that lacks a character of the text
            // throws in renderLine, and only that map is skipped while the rest still render.
            for (int i = 0, maxi = renderer.getGlyphMapCount(); i < maxi && !isCancelled(); i++) {
                try {
                    publishProgress(renderer.renderLine(bigFontText[0], i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            callback.onFinish();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Updates published before cancellation can still arrive here, and they are dropped.
            if (isCancelled()) {
                return;
            }

            callback.onLine(values[0]);
            // Scales renderings done to the bar; e.g. max 100, 2 glyph maps, 2nd done gives 100.
            callback.setProgress((int) ((maxProgress / baseCount.get()) * progressCount.incrementAndGet()));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onStart();
            maxProgress = callback.getTotal();
            callback.setProgress(0);
            callback.onPrepare();
        }
    }
}
