// Stand-in for the com.a.a ad helper library, which no registry serves: it never loads an ad.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;

/** The ad list manager. */
public class b {
    public interface a {
        void a(String text);

        void b(String text);

        void a(ArrayList<c> items);
    }

    public b(Context context) {
    }

    /** Sets the listener. */
    public void a(a listener) {
    }

    /** Loads the ad list for a package: never fills. */
    public void a(Context context, String packageName) {
    }
}
