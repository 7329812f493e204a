/*
 * Callbacks a renderer uses to clear a list of rendered lines, append to it and track progress on
 * it.
 */
package figlet;

public interface FigletView {
    public void setProgress(int i);

    public void clearLines();

    public void showProgress();

    public void hideProgress();

    public void appendLine(String line);

    public int getMaxProgress();

}
