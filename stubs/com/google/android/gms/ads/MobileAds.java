/*
 * Stand-in for the Google Mobile Ads SDK entry point (an ad service, not rebuilt here).
 * Initialising needs nothing, so it reports completion at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(final Context context,
                                  final OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
