/*
 * Stand-in for the ad service's SDK, which is not served here: only the members that the app calls.
 * There is no ad server, so every load ends in the listener's onError.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The settings of one load: the listener that its answer goes to.
 */
public class AdLoadConfig {

    private final AdListener listener;

    private AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing can fill the load, so the listener gets an error, on the main thread as the SDK
     * answers.
     */
    void answer(final Ad ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onError(ad, new AdError("No fill: no ad server is reachable"));
            }
        });
    }

    public static class Builder {

        private AdListener listener;

        Builder() {
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
