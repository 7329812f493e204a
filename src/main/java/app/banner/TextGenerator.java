package app.banner;

/**
 * Builds repeated text for the repeater and blank text screens.
 */
public final class TextGenerator {
    /**
     * Repeats text count times. With addIndex each copy starts with its 1-based number and a
     * space; addSpace and addNewLine put a space and a line break, in that order, after each copy.
     */
    public static String generate(String text, int count, boolean addSpace, boolean addNewLine, boolean addIndex) {
        StringBuilder builder = new StringBuilder();
        // A count of zero or below gives an empty string. Example: ("a", 2, true, true, true)
        // gives "1 a \n2 a \n".
        for (int i = 1; i <= count; i++) {
            if (addIndex) {
                builder.append(i).append(' ');
            }
            builder.append(text);
            if (addSpace) {
                builder.append(' ');
            }
            if (addNewLine) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
