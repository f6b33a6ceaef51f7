/*
 * Stand-in for the ad service's SDK, which is not served here: only the members that the app calls.
 * There is no ad server, so every load ends in the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.answer(this);
    }
}
