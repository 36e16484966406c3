/*
 * Turns pinch gestures into font-size changes for a WebView. Each onScale call counts one step in
 * the pinch's direction and restarts the count when the direction flips. After 10 consecutive
 * steps in one direction, the size from that call is clamped through RangeUtils, saved to settings
 * and applied as the WebView's default font size.
 */
package com.QUADETO.BabyTime.fragments.zoom;

import android.util.Log;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.services.RangeUtils;

public final class FontScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Ten steps in one direction are needed for each change, so a small pinch changes nothing.
     */
    private final int scaleThreshold = 10;
    private int scaleSteps;
    private WebView webView;
    private RangeUtils fontService;

    public FontScaleListener(WebView webView) {
        fontService = new RangeUtils();
        this.webView = webView;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        int currentFontSize = Repositories.getInstance().settings.getFontSize();
        // A factor of exactly 1 leaves the step count unchanged.
        if (detector.getScaleFactor() == 1) {
            return true;
        } else if (detector.getScaleFactor() > 1) {
            scaleSteps = scaleSteps < 0 ? 1 : scaleSteps + 1;
            // The size is recomputed from the stored value on every call, so only the adjustment
            // from the call that reaches the threshold is kept.
            currentFontSize = RangeUtils.clampToRange(currentFontSize, 1);
        } else if (detector.getScaleFactor() < 1) {
            scaleSteps = scaleSteps > 0 ? -1 : scaleSteps - 1;
            currentFontSize = RangeUtils.clampToRange(currentFontSize, -1);
        }
        if(Math.abs(scaleSteps) >= scaleThreshold) {
            scaleSteps = 0;
            Log.d("RecommendationFragment", String.format("Font = %d", currentFontSize));
            Repositories.getInstance().settings.setFontSize(currentFontSize);
            // The WebView reads the size back from settings, so it gets whatever value the store
            // kept.
            webView.getSettings().setDefaultFontSize(Repositories.getInstance().settings.getFontSize());
        }
        return true;
    }
}
