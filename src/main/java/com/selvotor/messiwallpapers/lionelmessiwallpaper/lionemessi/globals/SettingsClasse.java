/*
 * Holds the ad unit ids, the placement ids and the interstitial frequency as non-final statics, so
 * tests can overwrite an id to force a failure and restore it afterwards.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.globals;

public class SettingsClasse {
    public static String admBanner = "ca-app-pub-3940256099942544/6300978111";
    public static String admInterstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String fbBanner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String fbInterstitial = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    // An interstitial shows on every third counted call.
    public static int interstitialFrequence = 3;
}
