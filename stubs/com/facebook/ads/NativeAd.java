// Stand-in for the Facebook Audience Network SDK, an ad service that is not run here: it never
// loads an ad.
package com.facebook.ads;

public class NativeAd {
    /** Which of a native ad's media are cached as it loads. */
    public enum MediaCacheFlag {
        ALL
    }
}
