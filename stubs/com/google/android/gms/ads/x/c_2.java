/*
 * Stand-in for the Google Mobile Ads listener told when initialisation completes (an ad service, not
 * rebuilt here).
 */
package com.google.android.gms.ads.x;

public interface c_2 {

    void a(b_2 initializationStatus);
}
