// Stand-in for the ad SDK's background executor.
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class xe0 {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
