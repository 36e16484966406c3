package com.QUADETO.BabyTime.services;

import com.google.android.gms.ads.AdListener;

/**
 * Requests the next interstitial as soon as one is closed, so a new ad starts loading right away.
 */
public final class InterstitialAdLoader$1 extends AdListener{
    final InterstitialAdLoader val$loader;

    public InterstitialAdLoader$1(InterstitialAdLoader loader) {
        super();
        this.val$loader = loader;
    }

    @Override
    public final void onAdClosed() {
        this.val$loader.loadInterstitial();
    }
}
