// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: a banner that is
// filled for any unit id that is not empty, later, on the main looper, as a solid green bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; the real banner needs a size before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) return;
            setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
            setBackgroundColor(0xFF2E7D32);
            if (listener != null) listener.onAdLoaded();
        });
    }
}
