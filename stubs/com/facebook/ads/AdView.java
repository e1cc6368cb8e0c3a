// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner that is
// filled for any placement id that is not empty, and fails for an empty one, later, on the main
// looper. A filled one shows as a solid blue bar.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * adSize is ignored here; the real banner is sized by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(this, new AdError());
                return;
            }
            setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
            setBackgroundColor(0xFF1565C0);
            if (listener != null) listener.onAdLoaded(this);
        });
    }
}
