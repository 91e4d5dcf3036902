// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

import android.content.Context;

/** The interstitial ad, under the name the editor uses. */
public class i extends InterstitialAd {
    public i(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(k listener) {
    }
}
