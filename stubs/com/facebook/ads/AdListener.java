/*
 * Stand-in for the ad service's SDK, which is not served here: only the members that the app calls.
 * There is no ad server, so every load ends in the listener's onError.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
