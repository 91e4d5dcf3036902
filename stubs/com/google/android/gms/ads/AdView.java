// Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE); // no ad ever fills it
    }

    /** Never fills. */
    public void loadAd(AdRequest request) {
    }
}
