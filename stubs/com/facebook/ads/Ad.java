// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

public interface Ad {
}
