/*
 * Loads interstitial ads into the interstitialAd field, which must be assigned before
 * loadInterstitial runs; ReloadListener asks for a new ad each time one is closed, so a fresh ad
 * is requested after every showing.
 */
package com.QUADETO.BabyTime.services;

import android.support.v4.app.FragmentActivity;

import com.QUADETO.BabyTime.ads.AdRequests;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdLoader {

    public final FragmentActivity activity;
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void loadInterstitial() {
        // Each call builds a new request from AdRequests.
        this.interstitialAd.loadAd(AdRequests.createAdRequest().build());
    }

    public static final class ReloadListener extends AdListener{
        final InterstitialAdLoader loader;

        public ReloadListener(InterstitialAdLoader loader) {
            super();
            this.loader = loader;
        }

        @Override
        public final void onAdClosed() {
            this.loader.loadInterstitial();
        }
    }
}
