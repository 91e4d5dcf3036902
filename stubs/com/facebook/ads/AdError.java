// Stand-in for the Facebook Audience Network SDK, an ad service that is not run here: it never
// loads an ad.
package com.facebook.ads;

public class AdError {
}
