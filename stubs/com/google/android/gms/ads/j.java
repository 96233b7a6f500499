/*
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here). It fetches
 * nothing: a load succeeds at once, and showing it only marks it shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    private boolean loaded;
    private boolean shown;

    public j(final Context context) {
    }

    /** Sets the ad unit id; this stand-in serves every id alike. */
    public void f(final String adUnitId) {
    }

    /** Loads the ad. */
    public void c(final e request) {
        loaded = true;
    }

    /** Whether it is loaded and not yet shown. */
    public boolean b() {
        return loaded && !shown;
    }

    /** Shows it, once. */
    public void i() {
        shown = loaded;
    }
}
