// Stand-in for the OneSignal push service, which no registry serves: it does nothing.
package com.onesignal;

import android.content.Context;

public class z {
    /** Starts set-up for the given context. */
    public static z a(Context context) {
        return new z();
    }

    /** Finishes set-up. */
    public void a() {
    }
}
