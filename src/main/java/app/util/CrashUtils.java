/*
 * Checks that the context and throwable are non-null, logs any exception from those checks, and
 * returns false in every case.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public final class CrashUtils {
    public static boolean reportToDropBox(Context context, Throwable throwable) {
        try {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(throwable);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
        return false;
    }
}
