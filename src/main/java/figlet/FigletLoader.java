/*
 * Contract for starting a render of new text and for cancelling any pending or running one.
 */
package figlet;

public interface FigletLoader {
    public void requestRender(String text);
    public void cancel();
}
