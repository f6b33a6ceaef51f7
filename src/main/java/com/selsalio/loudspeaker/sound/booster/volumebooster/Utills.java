/*
 * Static helpers that the screens call: a connectivity check, loaders for the banner, interstitial
 * and native ads under fixed placement ids, the dialog leading to the write-settings screen, and a
 * view's center point. The banner and native loaders share placeholderListener, which shows a
 * placeholder at once and then either hides it when the ad loads or hides the whole ad area on
 * error. The interstitial is kept in a static field so that a later screen can reach the ad loaded
 * here.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Helpers shared by the screens: the network check, the ads and the write-settings permission.
 */
public class Utills {

    /**
     * Key of the int extra that InterstitialAdsActivity reads to decide where to go after the ad;
     * the tests pass 0 to go back and 1 to open Setting.
     */
    public static final String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";

    static final String BANNER_PLACEMENT_ID = "volume_booster_banner";
    static final String INTERSTITIAL_PLACEMENT_ID = "volume_booster_interstitial";
    static final String NATIVE_PLACEMENT_ID = "volume_booster_native";

    /**
     * Null until the first forLoadInterstitial call, and replaced on each call; MainActivityTest
     * sets it back to null before every test.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Returns false both when there is no active network at all (null) and when one exists but is
     * not connected; SettingTest clears the active network to take the offline path.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The banner view is added to adContainer before loading, so the container gains one child
     * even when the load later fails, which is what SettingTest counts online.
     */
    public static void showFbBannerAd(Context context, LinearLayout adContainer, RelativeLayout dummyBannerContainer, RelativeLayout bannerAdLay) {
        AdView adView = new AdView(context, BANNER_PLACEMENT_ID);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(placeholderListener(dummyBannerContainer, bannerAdLay)).build());
    }

    /**
     * No listener is attached, so nothing here reacts to the load's outcome; callers can only look
     * at the static field later.
     */
    public static void forLoadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, INTERSTITIAL_PLACEMENT_ID);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
    }

    /**
     * Same placeholder rules as the banner: nativeDummyContainer shows at once, and
     * nativeContainerLay goes GONE on error.
     */
    public static void loadNativeAd(Context context, NativeAdLayout nativeAdLayout, RelativeLayout nativeDummyContainer, RelativeLayout nativeContainerLay) {
        NativeAd nativeAd = new NativeAd(context, NATIVE_PLACEMENT_ID);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(placeholderListener(nativeDummyContainer, nativeContainerLay)).build());
    }

    /**
     * The placeholder shows while an ad loads and hides once it has loaded; an error hides the
     * whole ad area.
     */
    private static AdListener placeholderListener(final RelativeLayout placeholder, final RelativeLayout adArea) {
        // Shown while the listener is built, which is before loadAd runs, so it stays up for the
        // whole load.
        placeholder.setVisibility(View.VISIBLE);
        return new AdListener() {
            public void onError(Ad ad, AdError adError) {
                // Hides the whole area, placeholder included; SettingTest expects both the banner
                // and native areas GONE after a failed load.
                adArea.setVisibility(View.GONE);
            }

            public void onAdLoaded(Ad ad) {
                // Only the placeholder hides; the surrounding area stays visible to hold the
                // loaded ad.
                placeholder.setVisibility(View.GONE);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    /**
     * Asks for leave to modify system settings; OK opens that settings screen for this package,
     * and its result comes back to the calling activity under requestCode.
     */
    public static void permissionDialog(final Context context, final int requestCode) {
        // The context must be an Activity, because OK casts it to start the settings screen for a
        // result; Cancel has no listener and only dismisses.
        new AlertDialog.Builder(context)
                .setTitle(R.string.writePermission)
                .setMessage(R.string.writePermissionTxt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI scopes the settings screen to this app;
                        // MainActivityTest checks this exact data string.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Center in the parent's coordinates, since getX includes translation: a view at x=40 with
     * width 100 gives 90.
     */
    public static float centerX(View view) {
        return view.getX() + view.getWidth() / 2f;
    }

    /**
     * The same on the vertical axis: y=10 with height 50 gives 35.
     */
    public static float centerY(View view) {
        return view.getY() + view.getHeight() / 2f;
    }
}
