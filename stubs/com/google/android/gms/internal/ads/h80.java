// Stand-in for the ad SDK's crash reporter: it records each exception reported to it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class h80 {
    private static final h80 instance = new h80();

    public final List<Throwable> reported = new CopyOnWriteArrayList<>();

    public static h80 c(Context context) {
        return instance;
    }

    public void a(Throwable throwable, String where) {
        reported.add(throwable);
    }
}
