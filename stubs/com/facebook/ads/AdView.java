// Stand-in for the Facebook Audience Network SDK, an ad service that is not run here: it never
// loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setVisibility(GONE); // no ad ever fills it
    }

    /** Loads an ad: never fills. */
    public void loadAd() {
    }
}
