// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_120
    }
}
