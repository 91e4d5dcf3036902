// Stand-in for the Facebook Audience Network SDK, an ad service that is not run here: it never
// loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdScrollView extends View {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        setVisibility(GONE); // no ad ever fills it
    }
}
