/*
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here). It fetches
 * nothing: a load succeeds at once, and showing it only marks it shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private boolean shown;

    public InterstitialAd(final Context context) {
    }

    /** This stand-in serves every ad unit id alike. */
    public void setAdUnitId(final String adUnitId) {
    }

    public void loadAd(final AdRequest request) {
        loaded = true;
    }

    /** Whether it is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded && !shown;
    }

    /** Shows it, once. */
    public void show() {
        shown = loaded;
    }
}
