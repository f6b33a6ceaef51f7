/*
 * Stand-in for the ad service's SDK, which is not served here: only the members that the app calls.
 * There is no ad server, so every load ends in the listener's onError.
 */
package com.facebook.ads;

/**
 * What a listener is told about: the ad whose load it follows.
 */
public interface Ad {
}
