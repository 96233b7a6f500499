/*
 * Stand-in for the Google Mobile Ads load error (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
