/*
 * Loads and shows banner and interstitial ads from AdMob and Facebook through static methods and
 * static state. Each banner method hides the given layout, adds an ad view to it and shows the
 * layout only once an ad loads. The Facebook banner falls back to an AdMob banner in the same
 * layout on error. Interstitials must be set up by an initial method before any request or show
 * call, because those calls dereference the static ad fields. Both show methods share the counter
 * mCount, so with useFrequency only every interstitialFrequence-th call displays an ad, and the
 * Facebook path falls back to AdMob when its ad is not loaded.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.adsconfig;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.globals.SettingsClasse;

public class admobfacebook {
    public  static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static InterstitialAd fbInterstitialAd;
    /**
     * Starts one below the threshold so the first counted call reaches it. With
     * interstitialFrequence 3 it starts at 2, and the first call raises it to 3 and shows an ad.
     * After the reset to 0, only every third call shows one.
     */
    public static int mCount = SettingsClasse.interstitialFrequence - 1;

    public static void admobBannerCall(final Activity activity, final LinearLayout linearLayout) {
        // The layout stays hidden until onAdLoaded, so a failed request leaves no empty slot on
        // screen.
        linearLayout.setVisibility(View.GONE);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(SettingsClasse.admBanner);
        adView.setAdSize(AdSize.SMART_BANNER);

        final AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
        linearLayout.setVisibility(View.GONE);
        linearLayout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void facebookBannerCall(final Activity activity, final LinearLayout linearLayout)
    {
        linearLayout.setVisibility(View.GONE);

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity,SettingsClasse.fbBanner , com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG","BanneronError ");
                // Falls back to AdMob in the same layout. The Facebook view stays added, but
                // admobBannerCall hides the layout again until the AdMob ad loads.
                admobBannerCall(activity,linearLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG","onAdLoaded ");
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG","onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG","onLoggingImpression ");
            }
        });
        adView.loadAd();
    }

    //Interstitial Admob method
    public static void initialAdmobInterstitial(final Activity activity)
    {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(SettingsClasse.admInterstitial);
        // Loading starts right away so an ad can be ready by the first show call.
        requestNewAdmobInterstitial();
    }

    public static void initialFacebookInterstitial(final Activity activity)
    {
        // AdMob is set up too because both Facebook show methods fall back to
        // showadmobInterstitial when no Facebook ad is loaded.
        initialAdmobInterstitial(activity);
        fbInterstitialAd = new InterstitialAd(activity, SettingsClasse.fbInterstitial);
        requestNewFacebookInterstitial();
    }

    public static void requestNewAdmobInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Throws a NullPointerException if called before initialAdmobInterstitial, because
        // mInterstitialAd is only assigned there.
        mInterstitialAd.loadAd(adRequest);
    }

    public static void requestNewFacebookInterstitial()
    {
        // Needs initialFacebookInterstitial first, because fbInterstitialAd is only assigned
        // there.
        fbInterstitialAd.loadAd();
    }

    public static void showadmobInterstitial(final boolean useFrequency)
    {
        if (useFrequency) {
            mCount++;
            // Only reaching the threshold exactly triggers an ad; calls below it just count up.
            if (SettingsClasse.interstitialFrequence == mCount)
            {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The next ad is requested 5 seconds after show rather than on close. new
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one, such as the main thread.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            requestNewAdmobInterstitial();
                        }
                    }, 5000);
                    // The count resets only after a real show, so the next ad needs another full
                    // cycle of calls.
                    mCount = 0;
                }
                else
                {
                    requestNewAdmobInterstitial();
                    // Steps back below the threshold so the next counted call tries again instead
                    // of waiting a whole cycle. With frequency 3, the count goes from 3 to 2, and
                    // the next call reaches 3.
                    mCount--;
                }
            }

        }
        else
        {
            // Without frequency, an ad shows whenever one is loaded, and mCount is left unchanged.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        requestNewAdmobInterstitial();
                    }
                }, 5000);
            }
            else
            {
                requestNewAdmobInterstitial();
            }
        }
    }

    public static void showFacebookInterstitial(boolean useFrequency)
    {
        if (useFrequency)
        {
            mCount++;
            if (SettingsClasse.interstitialFrequence == mCount)
        {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {

                fbInterstitialAd.show();
                // The listener is set after show and only reacts to dismissal, which requests the
                // next Facebook ad.
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        requestNewFacebookInterstitial();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                mCount = 0;
            } else {
                // Undoes this call's increment because showadmobInterstitial(true) increments it
                // again. The count lands back on the threshold, so AdMob is tried on this same
                // call. The listener reloads Facebook only after a dismissal, so a new ad is requested here.
                if (fbInterstitialAd != null) requestNewFacebookInterstitial();
                mCount--;
                showadmobInterstitial(true);
            }

        }
        }
        else
        {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        requestNewFacebookInterstitial();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                // Falls back to AdMob without counting whenever the Facebook ad is not ready.
                if (fbInterstitialAd != null) requestNewFacebookInterstitial();
                showadmobInterstitial(false);

            }
        }

    }
}
