package com.QUADETO.BabyTime.services;

import android.support.v4.app.FragmentActivity;

import com.QUADETO.BabyTime.ads.AdRequests;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads interstitial ads for the given activity. interstitialAd must be assigned before
 * loadInterstitial is called.
 */
public final class InterstitialAdLoader {

    public final FragmentActivity activity;
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void loadInterstitial() {
        // Each call builds a fresh request from AdRequests.
        this.interstitialAd.loadAd(AdRequests.createAdRequest().build());
    }
}
