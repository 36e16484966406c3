package com.QUADETO.BabyTime.services;

import com.QUADETO.BabyTime.activities.MainActivity;

/**
 * Holds the MainActivity used for banner ad layout.
 */
public final class BannerAdHelper {

    public final MainActivity activity;

    public BannerAdHelper(MainActivity activity) {
        this.activity = activity;
    }
}
