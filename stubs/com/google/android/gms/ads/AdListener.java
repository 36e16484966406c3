/*
 * Stand-in for Google Mobile Ads (not served by any registry here): the listener the ad views
 * report to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
