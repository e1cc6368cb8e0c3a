/*
 * Shows the splash layout and hands this activity and its banner view to admobfacebook, first to
 * set up the Facebook interstitial and then to load a banner. If the launching intent carries a
 * package name in the "newAppName" extra, it then opens that package's store page through an
 * ACTION_VIEW market URI.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.R;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.adsconfig.admobfacebook;

public class SplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        admobfacebook.initialFacebookInterstitial(this);
        admobfacebook.facebookBannerCall(this, findViewById(R.id.banner));

        // A push notification hands on the app that it promotes: open its store page.
        String newAppName = getIntent().getStringExtra("newAppName");
        // A missing extra and an empty one both start nothing, so only a real package name reaches
        // the store URI.
        if (newAppName != null && !newAppName.equals("")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newAppName)));
        }
    }
}
