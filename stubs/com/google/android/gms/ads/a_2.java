// Stand-in for the Google Mobile Ads SDK, which no registry serves: it never loads an ad.
package com.google.android.gms.ads;

/** The ad listener, under the name the editor uses. */
public abstract class a_2 extends AdListener {
}
