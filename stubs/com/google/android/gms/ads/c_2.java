/*
 * Stand-in for the Google Mobile Ads ad listener (an ad service, not rebuilt here). Every event does
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class c_2 {

    public void f() {
    }

    public void h(final k error) {
    }

    public void i() {
    }

    public void k() {
    }

    public void l() {
    }

    public void m() {
    }
}
