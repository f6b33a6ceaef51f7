/*
 * Stand-in for the ad service's SDK, which is not served here: only the members that the app calls.
 * There is no ad server, so every load ends in the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The banner's view; it stays empty, since no ad ever loads.
 */
public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId) {
        super(context);
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.answer(this);
    }
}
