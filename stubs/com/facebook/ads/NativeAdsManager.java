// Stand-in for the Facebook Audience Network SDK, which no registry serves: it never loads an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        /** Ads loaded. */
        void a();

        void onAdError(AdError error);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
    }

    /** Loads ads: never fills. */
    public void a(com.facebook.ads.n.b cachePolicy) {
    }
}
