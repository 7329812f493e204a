/*
 * Lets callers request a rendering of text and cancel outstanding work.
 */
package app.bigfont;

public interface TextRenderer {
    void render(String text);
    void cancel();
}
