/*
 * Stand-in for the Google Mobile Ads banner view, an ad service that is not rebuilt here. It fetches
 * nothing: a requested banner shows a placeholder word.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner. */
    public void loadAd(final AdRequest request) {
        setText("Ad");
    }

    /** No ad events come from this stand-in. */
    public void setAdListener(final AdListener listener) {
    }
}
