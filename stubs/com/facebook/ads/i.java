// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

import android.content.Context;

/** The interstitial ad, under the name the editor uses. */
public class i {
    public i(Context context, String placementId) {
    }

    public void a(k listener) {
    }

    /** Loads an ad: never fills. */
    public void a() {
    }

    /** Is an ad loaded: never. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
