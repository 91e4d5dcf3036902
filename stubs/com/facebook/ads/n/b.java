// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads.n;

/** The native ads cache policy. */
public enum b {
    e
}
