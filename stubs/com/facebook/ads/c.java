// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

/** An ad error, under the name the editor uses. */
public class c {
}
