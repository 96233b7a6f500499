package com.dorvivio.android.font.hive.thai;

import android.content.Context;

import com.google.android.gms.ads.e;
import com.google.android.gms.ads.j;

/**
 * Holds one interstitial in a static shared by all activities. Each load replaces it.
 */
public class AdManager {

    private static j interstitialAd;
    private static AdManager instance;

    public static void loadInterstitial(final Context context) {
        interstitialAd = new j(
                context);
        interstitialAd.f(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final e request = new e.a()
                .d();

        interstitialAd.c(request);
    }

    /**
     * Null until loadInterstitial has run at least once.
     */
    public static j getInterstitial() {
        return interstitialAd;
    }

    /**
     * Lazy creation with no locking. The instance holds no state, since all the fields used are
     * static.
     */
    public static AdManager getInstance() {
        if (instance == null) {

            instance = new AdManager();
        }
        return instance;
    }

}
