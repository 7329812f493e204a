package app.util;

import android.content.Context;
import android.util.Log;

public final class CrashUtils {
    /**
     * Log failures instead of rethrowing them. The method always returns false.
     */
    public static boolean reportToDropBox(Context context, Throwable throwable) {
        try {
            com.google.android.gms.common.internal.h_2.i(context);
            com.google.android.gms.common.internal.h_2.i(throwable);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
        return false;
    }
}
