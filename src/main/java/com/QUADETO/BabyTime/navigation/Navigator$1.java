package com.QUADETO.BabyTime.navigation;

import com.QUADETO.BabyTime.fragments.RecommendationPagerFragment;

/**
 * Stores the day chosen in a pager as the current day.
 */
public final class Navigator$1 implements RecommendationPagerFragment.OnDaySelectedListener {
    final Navigator navigator;

    public Navigator$1(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onDaySelected(int day) {
        navigator.settings.setCurrentDay(day);
    }
}
