// Stand-in for the ad SDK's crash reporter: it records each exception reported to it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCrashReporter {
    private static final AdCrashReporter instance = new AdCrashReporter();

    public final List<Throwable> reported = new CopyOnWriteArrayList<>();

    public static AdCrashReporter getInstance(Context context) {
        return instance;
    }

    public void report(Throwable throwable, String where) {
        reported.add(throwable);
    }
}
