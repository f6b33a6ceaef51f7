/*
 * Shows the shared full-screen interstitial ad held in Utills over a progress overlay, then leaves
 * for the screen the launching intent asked for. onCreate reads the return code from the extras,
 * attaches a listener and starts loading. The listener hides the overlay once the ad loads or is
 * displayed, and calls switchActivity when the ad is dismissed or fails. onDestroy cancels the
 * delayed show and destroys the shared ad.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdsActivity extends Activity {

    private RelativeLayout mainProgressLay;
    private ProgressBar progressBar;
    Context context;
    Handler handler = new Handler();
    /**
     * Return code from the launching intent: 0 only finishes, 1 opens Setting, and any other value
     * leaves switchActivity doing nothing.
     */
    private int returnActivity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        this.context = this;
        this.mainProgressLay = (RelativeLayout) findViewById(R.id.mainProgressLay);
        this.progressBar = findViewById(R.id.progressBar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, returnActivity stays 0, so switchActivity() only finishes this
            // activity.
            this.returnActivity = bundle.getInt(Utills.SaveStateOfReturnActivity);
        }
        try {
            // The listener drives the exit: dismissal and load failure both go through
            // switchActivity, so the screen leaves whether or not an ad was seen.
            InterstitialAdListener listener = new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("", "Interstitial ad displayed.");
                    mainProgressLay.setVisibility(View.GONE);
                }

                public void onInterstitialDismissed(Ad ad) {
                    Log.e("", "Interstitial ad dismissed.");
                    switchActivity();
                }

                public void onError(Ad ad, AdError adError) {
                    Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    switchActivity();
                }

                public void onAdLoaded(Ad ad) {
                    mainProgressLay.setVisibility(View.GONE);
                    Utills.interstitialAd.show();
                }

                public void onAdClicked(Ad ad) {
                    Log.d("", "Interstitial ad clicked!");
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("", "Interstitial ad impression logged!");
                }
            };
            Utills.interstitialAd.loadAd(Utills.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            // Shows the ad 2000 ms later if it already counts as loaded at this point; otherwise
            // onAdLoaded shows it, or onError leaves the screen.
            if (Utills.interstitialAd.isAdLoaded() && Utills.interstitialAd != null) {
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        Utills.interstitialAd.show();
                    }
                }, 2000);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void switchActivity() {
        // For example, an intent carrying 1 ends here with Setting started and this screen
        // finished, so going back does not return to the ad.
        if (this.returnActivity == 0) {
            finish();
        } else if (this.returnActivity == 1) {
            startActivity(new Intent(this, Setting.class));
            finish();
        }
    }

    protected void onDestroy() {
        // Drops the pending 2000 ms show so it cannot run after the activity is gone; the ad
        // object itself lives in Utills, so destroying it here affects the other screens that
        // reach it through Utills.
        handler.removeCallbacksAndMessages(null);
        try {
            if (Utills.interstitialAd != null) {
                Utills.interstitialAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
