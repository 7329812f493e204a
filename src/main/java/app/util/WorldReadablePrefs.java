/*
 * Rejects any use of world-readable shared preferences by always throwing IllegalStateException,
 * whatever the arguments.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WorldReadablePrefs {
    @Deprecated
    public static void rejectWorldReadable(Context context, SharedPreferences.Editor editor, String value) {
        throw new IllegalStateException("world-readable shared preferences should only be used by apk");
    }
}
