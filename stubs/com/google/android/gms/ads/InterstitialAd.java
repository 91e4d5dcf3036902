// Stand-in for the Google Mobile Ads SDK, which no registry serves: it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
    }

    /** Never fills. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Is an ad loaded: never. */
    public boolean a() {
        return isLoaded();
    }

    public void show() {
    }

    /** Shows the loaded ad. */
    public void b() {
        show();
    }
}
