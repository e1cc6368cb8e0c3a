/*
 * Exercises admobfacebook through real SplashActivity launches and its static state. An empty
 * Facebook id makes the Facebook banner or interstitial fail so that the AdMob path is used.
 * mCount and the AdMob interstitial's loaded flag are read directly to check when an interstitial
 * is taken and when another is ready. Every ad loads through posted main-looper tasks, so each
 * check follows an explicit idle.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.adsconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.R;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.activities.SplashActivity;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.globals.SettingsClasse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdmobfacebookTest {
    /**
     * The ids are static and shared by every test, so the defaults are captured here and written
     * back in restoreIds; otherwise an emptied id would leak into later tests.
     */
    private final String fbBanner = SettingsClasse.fbBanner;
    private final String fbInterstitial = SettingsClasse.fbInterstitial;

    @Before
    public void setUp() {
        // mCount is static and survives between tests, so each test starts it one below the
        // frequency (2 for a frequency of 3). The next counted call is then the one that reaches
        // the frequency.
        admobfacebook.mCount = SettingsClasse.interstitialFrequence - 1;
    }

    @After
    public void restoreIds() {
        SettingsClasse.fbBanner = fbBanner;
        SettingsClasse.fbInterstitial = fbInterstitial;
    }

    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // launch() idles the main looper, so the banner and interstitial loads queued during setup
        // have finished before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void failedFacebookBannerFallsBackToAdmob() {
        SettingsClasse.fbBanner = "";
        LinearLayout banner = launch().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The failed Facebook banner stays as the first child, and the AdMob banner is added after
        // it as the second child.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void admobInterstitialFollowsTheFrequency() {
        launch();
        // This is the counted call that reaches the frequency. Right afterwards no AdMob
        // interstitial is loaded, and five seconds of main-looper time bring a loaded one back.
        admobfacebook.showadmobInterstitial(true);
        assertFalse(admobfacebook.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(admobfacebook.mInterstitialAd.isLoaded());

        admobfacebook.showadmobInterstitial(true);
        admobfacebook.showadmobInterstitial(true);
        // The next two counted calls stay under the frequency, so the loaded interstitial is left
        // untouched.
        assertTrue(admobfacebook.mInterstitialAd.isLoaded());

        admobfacebook.showadmobInterstitial(false);
        admobfacebook.showadmobInterstitial(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(admobfacebook.mInterstitialAd.isLoaded());
        admobfacebook.showadmobInterstitial(true);
        assertFalse(admobfacebook.mInterstitialAd.isLoaded());
    }

    @Test
    public void facebookInterstitialFallsBackToAdmobAndReloadsAfterDismissal() {
        SettingsClasse.fbInterstitial = "";
        SplashActivity activity = launch();
        // With the Facebook interstitial failing, the call falls to AdMob: nothing is left loaded
        // and the counter is back at 0.
        admobfacebook.showFacebookInterstitial(true);
        assertFalse(admobfacebook.mInterstitialAd.isLoaded());
        assertEquals(0, admobfacebook.mCount);

        SettingsClasse.fbInterstitial = fbInterstitial;
        // Restoring the id and re-initialising queues a Facebook load that the following idle
        // completes.
        admobfacebook.initialFacebookInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        admobfacebook.showFacebookInterstitial(false);
        // This idle runs the display and dismissal callbacks of the interstitial just shown, and
        // the AdMob interstitial is found loaded after the second call.
        shadowOf(Looper.getMainLooper()).idle();
        admobfacebook.showFacebookInterstitial(false);
        assertTrue(admobfacebook.mInterstitialAd.isLoaded());
    }
}
