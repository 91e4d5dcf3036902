// Stand-in for the com.a.a ad helper library, which no registry serves: it never loads an ad.
package com.a.a;

import android.app.Activity;

/** The ad display helper. */
public class a {
    public interface a_2 {
        void a(String adType);
    }

    public a(Activity activity) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
    }

    /** Shows an ad. */
    public void a() {
    }
}
