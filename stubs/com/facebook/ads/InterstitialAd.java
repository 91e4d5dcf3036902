// Stand-in for the Facebook Audience Network SDK, an ad service that is not run here: it never
// loads an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads an ad: never fills. */
    public void loadAd() {
    }

    /** Is an ad loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
