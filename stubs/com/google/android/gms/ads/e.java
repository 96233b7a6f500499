/*
 * Stand-in for the Google Mobile Ads ad request and its builder (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads;

public class e {

    public static class a {

        public e d() {
            return new e();
        }
    }
}
