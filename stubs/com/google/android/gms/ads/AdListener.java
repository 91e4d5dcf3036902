// Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: it never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
