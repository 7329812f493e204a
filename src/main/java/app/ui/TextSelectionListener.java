/*
 * Callback that receives the text of a row the user selected.
 */
package app.ui;

public interface TextSelectionListener {
    void onTextSelected(String text);
}
