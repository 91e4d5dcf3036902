// Stand-in for the Google Mobile Ads SDK, which no registry serves: it never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {
    }

    /** The ad was closed. */
    public void c() {
    }

    public void onAdClosed() {
    }
}
