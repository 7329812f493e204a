// Stand-in for the measurement service, which no served package holds: it hands out one
// in-memory client (s2.a_2) a call.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

public class v2_2 {
    private final s2.a_2 client = new s2.a_2();

    private v2_2(Bundle options) {
        client.u(options.getBoolean("dataCollectionDefaultEnabled", true));
    }

    public static v2_2 t(Context context, String origin, String name, String scope, Bundle options) {
        return new v2_2(options);
    }

    public s2.a_2 q() {
        return client;
    }
}
