// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: a banner's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
