/*
 * Stand-in for the Google Mobile Ads SDK entry point (an ad service, not rebuilt here).
 * Initialising needs nothing, so it reports completion at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.x.b_2;

public class m {

    public static void a(final Context context, final com.google.android.gms.ads.x.c_2 listener) {
        listener.a(new b_2());
    }
}
