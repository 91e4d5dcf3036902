// Stand-in for the OneSignal push service, which is not run here: it does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** Starts set-up for the given context. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        /** Finishes set-up. */
        public void init() {
        }
    }
}
