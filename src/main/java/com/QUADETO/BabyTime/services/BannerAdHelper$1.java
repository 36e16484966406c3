package com.QUADETO.BabyTime.services;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.activities.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Sets the container's bottom margin to the banner height once the banner loads. If loading fails,
 * the margin is reset to zero.
 */
public final class BannerAdHelper$1 extends AdListener {
    final BannerAdHelper val$helper;
    final AdView val$view;
    final MainActivity val$activity;

    public BannerAdHelper$1(BannerAdHelper helper, AdView view, MainActivity activity) {
            this.val$helper = helper;
            this.val$view = view;
            this.val$activity = activity;
    }

    /**
     * Only the bottom margin changes. Setting the layout params again makes the container lay out
     * anew.
     */
    private void setBottomMargin(int h) {
        FrameLayout container = (FrameLayout) this.val$activity.findViewById(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, h);
        container.setLayoutParams(params);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // With no banner shown, the content extends to the bottom edge.
        setBottomMargin(0);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // getHeight() is in pixels and is zero if the banner view has not been laid out yet.
        setBottomMargin(this.val$view.getHeight());
    }
}
