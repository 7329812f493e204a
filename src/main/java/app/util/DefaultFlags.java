/*
 * Reports a single flag state, which is always off here.
 */
package app.util;

public class DefaultFlags {
    public static boolean isEnabled() {
        return false;
    }
}
