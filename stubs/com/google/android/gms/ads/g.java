// Stand-in for the Google Mobile Ads SDK, which no registry serves: it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial ad, under the name the editor uses. */
public class g extends InterstitialAd {
    public g(Context context) {
        super(context);
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        loadAd(request);
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        setAdListener(listener);
    }
}
