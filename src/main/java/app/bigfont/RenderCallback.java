/*
 * Receives one render run's start, its progress scaled to getTotal, each line and its finish.
 */
package app.bigfont;

public interface RenderCallback {
    void onStart();

    void onPrepare();

    int getTotal();

    void setProgress(int progress);

    void onLine(String line);

    void onFinish();
}
