/*
 * Holds one process-wide interstitial ad in a static field. loadInterstitial replaces that ad with
 * a freshly requested one, and getInterstitial hands the current ad to callers such as
 * FontPreview, which check isLoaded before showing it.
 */
package com.dorvivio.android.font.hive.thai;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    private static InterstitialAd interstitialAd;
    private static AdManager instance;

    /**
     * Until this first runs, getInterstitial returns null.
     */
    public static void loadInterstitial(final Context context) {
        interstitialAd = new InterstitialAd(
                context);
        interstitialAd.setAdUnitId(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final AdRequest request = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(request);
    }

    public static InterstitialAd getInterstitial() {
        return interstitialAd;
    }

    public static AdManager getInstance() {
        if (instance == null) {

            instance = new AdManager();
        }
        return instance;
    }

}
