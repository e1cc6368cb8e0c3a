/*
 * Runs SplashActivity under Robolectric to check two things. A plain launch ends with one Facebook
 * banner in a visible container once the main looper runs. A launch with a newAppName extra starts
 * a market view intent, while an empty name starts nothing.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launchShowsLayoutAndBannerOnceLoaded() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        LinearLayout banner = activity.findViewById(R.id.banner);
        // The banner load is posted to the main looper, so right after create() nothing has filled
        // the container yet.
        assertEquals(View.GONE, banner.getVisibility());

        // Running the queued tasks delivers the load result: the non-empty default placement id
        // fills the Facebook AdView, which ends up as the container's only child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // With no newAppName extra, the launch starts no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newAppNameOpensItsStorePage() {
        Intent intent = new Intent().putExtra("newAppName", "com.example.other");
        // The store-page intent is started inside onCreate, so it is already recorded once setup()
        // returns.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.other", started.getDataString());

        // An empty name takes the same path as a missing one.
        intent = new Intent().putExtra("newAppName", "");
        activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
