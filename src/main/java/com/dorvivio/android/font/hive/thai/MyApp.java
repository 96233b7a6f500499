/*
 * Holds FontPreview's interstitial step counter, starting at 0, for the whole app process.
 */
package com.dorvivio.android.font.hive.thai;

import android.app.Application;

public class MyApp extends Application {
    private int adStep = 0;

    public int getAdStep() {
        return adStep;
    }

    public void setAdStep(final int adStep) {
        this.adStep = adStep;
    }
}
