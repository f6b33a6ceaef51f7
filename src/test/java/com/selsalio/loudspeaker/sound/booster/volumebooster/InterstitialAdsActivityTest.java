/*
 * Checks where InterstitialAdsActivity goes when no ad is shown: with the return extra 0 it only
 * finishes, and with 1 it starts Setting once and finishes.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsActivityTest {

    /**
     * Loads a fresh interstitial first so that Utills.interstitialAd is set. The activity is still
     * open right after create and finishes only after the looper idles, so the decision runs in
     * posted work.
     */
    private InterstitialAdsActivity open(int returnTo) {
        Utills.forLoadInterstitial(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class)
                .putExtra(Utills.SaveStateOfReturnActivity, returnTo);
        InterstitialAdsActivity activity = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).create().get();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unfilledAdReturnsOrOpensSettings() {
        InterstitialAdsActivity back = open(0);
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        InterstitialAdsActivity toSettings = open(1);
        assertTrue(toSettings.isFinishing());
        assertEquals(Setting.class.getName(), shadowOf(toSettings).getNextStartedActivity().getComponent().getClassName());
        // A second poll that returns null shows Setting was started exactly once.
        assertNull(shadowOf(toSettings).getNextStartedActivity());
    }
}
