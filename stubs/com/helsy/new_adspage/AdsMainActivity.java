// Stand-in for the maker's ads page, which is not part of this source: it closes at once, so the
// screen below it shows again.
package com.helsy.new_adspage;

import android.app.Activity;
import android.os.Bundle;

public class AdsMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
