// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: an interstitial that
// is filled later, on the main looper, for any unit id that is not empty, and shown once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = adUnitId != null && !adUnitId.isEmpty());
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing here; the real one opens full screen.
     */
    public void show() {
        loaded = false;
    }
}
