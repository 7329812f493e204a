package app.clipboard;

/**
 * Puts text on the system clipboard.
 */
public interface Clipboard {
    /**
     * Takes a CharSequence so an EditText's Editable can be passed as it is.
     */
    void copy(CharSequence text);
}
