/*
 * Renders text in every font under the asset folder "fonts". Requests are debounced by 300 ms on a
 * Handler and then run in an AsyncTask. Before it starts, the task clears the view and resets
 * progress. It renders each font file in the background, publishes each result, and on the main
 * thread appends it and advances progress. It hides progress when it finishes without being
 * cancelled. Parsed fonts are cached by file name so later renders reuse them.
 */
package figlet;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FigletRenderer implements FigletLoader {
    /**
     * Cache keyed by asset file name; each font is parsed once and then reused.
     */
    private HashMap<String, FigletFont> fonts = new HashMap<String, FigletFont>();
    private AssetManager assets;
    private FigletView view;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the renderer.
     */
    private Handler handler = new Handler();

    /**
     * A single reusable runnable. Each request replaces its text, so only the latest text is
     * rendered.
     */
    private DebouncedRenderTask pendingRender = new DebouncedRenderTask();

    public class DebouncedRenderTask implements Runnable {
        /**
         * Empty by default; empty text makes the task return without rendering.
         */
        private String text="";

        FontRenderTask task;

        public void cancelTask() {
            if (task != null) {
                // Interrupting cancel. The task also checks isCancelled between fonts, and drops
                // published lines once it is cancelled.
                task.cancel(true);
            }
        }
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            // A render still running for older text is cancelled, so it adds no stale lines.
            cancelTask();
            task =  new FontRenderTask();
            task.execute(text);
        }
    }

    @Override
    public void requestRender(String text) {
        // Example: keys at 0 ms and 200 ms. The first posting is removed, so a single render runs
        // at 500 ms with the second text.
        handler.removeCallbacks(pendingRender);
        pendingRender.setText(text);
        handler.postDelayed(pendingRender, 300);
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(pendingRender);
        // Both steps are needed: the first stops a render not yet started, the second stops one
        // already running.
        pendingRender.cancelTask();
    }


    private class FontRenderTask extends AsyncTask<String, String, Void> {
        /**
         * Replaced in onPreExecute with the bar's maximum.
         */
        private float maxProgress = 100;

        private AtomicInteger fontCount = new AtomicInteger(0);
        private AtomicInteger processed = new AtomicInteger(0);

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            view.hideProgress();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (isCancelled()) {
                return;
            }
            view.appendLine(values[0]);
            // Example: bar max 100 and 40 fonts; the 10th line sets 100 / 40 * 10 = 25.
            view.setProgress((int) (maxProgress / fontCount.get() * processed.incrementAndGet()));
        }

        @Override
        protected Void doInBackground(String... params) {
            final String userInput = params[0];
            try {
                // Empty input returns at once, so the list stays cleared and progress stays at 0.
                if (userInput.isEmpty()) {
                    return null;
                }
                String[] files = assets.list("fonts");
                // Set before any result is published, so onProgressUpdate divides by the file
                // count.
                fontCount.set(files.length);
                for (String file : files) {
                    if (isCancelled())
                        return null;
                    try {
                        // A font that throws while parsing or rendering publishes nothing, so
                        // progress can end short of the maximum.
                        String rendered = renderWithFont(file, userInput);
                        publishProgress(rendered);
                    } catch (Exception e) {
                        // skip fonts that fail to render
                    }
                }
            } catch (IOException ioe) {
                // font list unavailable, nothing to render
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showProgress();
            // Runs on the main thread before the background step, so the list is cleared before
            // any new line arrives.
            maxProgress = view.getMaxProgress();
            view.setProgress(0);
            view.clearLines();
        }
    }

    public FigletRenderer(AssetManager assets, FigletView view) {
        this.assets = assets;
        this.view = view;
    }

    public String renderWithFont(String file, String input) {
        String output = input;
        // Cache hit: the parsed font is reused.
        if (fonts.get(file) != null) {
            output = fonts.get(file).render(input);
        } else {
            try {
                InputStream is = assets.open("fonts/" + file);
                // The font is stored before rendering, so a font that throws only in render stays
                // cached.
                fonts.put(file, new FigletFont(is));
                output = fonts.get(file).render(input);
            } catch (IOException exc) {
                // fall back to the plain input when the font can't be loaded
                exc.printStackTrace();
            }
        }
        // After a load failure this is the input unchanged.
        return output;
    }
}
