/*
 * Keeps the main activity's content container clear of the banner ad: ContainerMarginListener sets
 * the container's bottom margin to the banner's height when an ad loads, and back to zero when
 * loading fails.
 */
package com.QUADETO.BabyTime.services;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.activities.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class BannerAdHelper {

    public final MainActivity activity;

    public BannerAdHelper(MainActivity activity) {
        this.activity = activity;
    }

    public static final class ContainerMarginListener extends AdListener {
        final BannerAdHelper helper;
        final AdView adView;
        final MainActivity activity;

        public ContainerMarginListener(BannerAdHelper helper, AdView adView, MainActivity activity) {
            this.helper = helper;
            this.adView = adView;
            this.activity = activity;
        }

        /**
         * Keeps the other three margins and reapplies the params so the layout picks up the new
         * value; the container's layout params must be MarginLayoutParams or the cast throws.
         */
        private void setBottomMargin(int h) {
            FrameLayout container = (FrameLayout) this.activity.findViewById(R.id.container);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, h);
            container.setLayoutParams(params);
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            setBottomMargin(0);
        }

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            // getHeight is in pixels, the same unit as the margin.
            setBottomMargin(this.adView.getHeight());
        }
    }
}
