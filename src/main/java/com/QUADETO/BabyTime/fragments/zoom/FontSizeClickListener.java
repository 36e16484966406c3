/*
 * Changes the stored font size by one button press, up or down, and applies it to a WebView. A
 * click is ignored unless the callback allows it. Otherwise the current size from settings is
 * adjusted through RangeUtils.clampToRange in the chosen direction, saved and pushed to the
 * WebView. The change is then reported through onFontChanged, which ZoomAutoHide uses to restart
 * its hide timer.
 */
package com.QUADETO.BabyTime.fragments.zoom;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.services.RangeUtils;

public final class FontSizeClickListener implements View.OnClickListener {
    private WebView webView;
    private RangeUtils fontService = new RangeUtils();
    public static final class FontStep {
        protected FontStep() {}

        /**
         * Direction codes for the constructor; any other value leaves the size unchanged but still
         * saves it, applies it and reports it.
         */
        public static final int INCREASE = 1;
        public static final int DECREASE = 2;
        private static final int[] steps = {
                INCREASE,
                DECREASE
        };
    }

    private int direction;

    private Callback callback;

    /**
     * Lets the owner block clicks, as ZoomAutoHide does while its controls are not fully shown,
     * and be told about each applied change.
     */
    public interface Callback {
        boolean isFontChangeAllowed();
        void onFontChanged();
    }

    public FontSizeClickListener(WebView webView, int direction, Callback callback) {
        this.webView = webView;
        this.direction = direction;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        if(callback.isFontChangeAllowed()) {
            // Starts from the stored size rather than from the WebView's own setting.
            int currentFontSize = Repositories.getInstance().settings.getFontSize();
            if (direction == FontSizeClickListener.FontStep.INCREASE) {
                currentFontSize = RangeUtils.clampToRange(currentFontSize, 1);
            } else if (direction == FontSizeClickListener.FontStep.DECREASE) {
                currentFontSize = RangeUtils.clampToRange(currentFontSize, -1);
            }
            Log.d("RecommendationFragment", String.format("Font = %d", currentFontSize));
            Repositories.getInstance().settings.setFontSize(currentFontSize);
            webView.getSettings().setDefaultFontSize(Repositories.getInstance().settings.getFontSize());
            callback.onFontChanged();
        }
    }
}
