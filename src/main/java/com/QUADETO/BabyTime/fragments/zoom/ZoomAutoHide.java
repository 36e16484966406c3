/*
 * Fades a ZoomControls in on any touch gesture and fades it out after 2.5 seconds without
 * activity. Each gesture callback and each font change calls resetTimer. While the controls are
 * hidden, resetTimer starts the fade-in; once they are visible, it posts a delayed run.
 * pendingHides counts the posted runs so that only the run from the latest reset starts the
 * fade-out. As FontSizeClickListener's callback, it lets the font buttons work only while the
 * controls are fully shown.
 */
package com.QUADETO.BabyTime.fragments.zoom;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ZoomControls;

public final class ZoomAutoHide implements
        GestureDetector.OnGestureListener, FontSizeClickListener.Callback, Runnable {

    Handler handler = new Handler();
    private AlphaAnimation fadeOut;
    private AlphaAnimation fadeIn;

    private ZoomControls zoomControls;
    private boolean visible;
    /**
     * True from the start of the fade-in to its end, so gestures made during it do not restart the
     * animation.
     */
    boolean animating;
    /**
     * Runs posted but not yet executed; for example, two resets give 2, the first run lowers it to
     * 1 without hiding, and the second run sees 1 and fades out.
     */
    int pendingHides = 0;
    public ZoomAutoHide(ZoomControls zoomControls) {
        this.zoomControls = zoomControls;

        // Both animations move between alpha 0 and 0.5, so the controls are shown half
        // transparent; fill-after keeps the final alpha once the animation ends.
        fadeOut = new AlphaAnimation(0.5F, 0.0F);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                // Visibility changes only after the fade-out has finished.
                visible = false;
                ZoomAutoHide.this.zoomControls.setVisibility(View.INVISIBLE);
            }
        });

        fadeIn = new AlphaAnimation(0.0F, 0.5F);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {
                animating = true;
                ZoomAutoHide.this.zoomControls.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                visible = true;
                // The hide countdown starts when the fade-in finishes, because visible is already
                // true at this point.
                resetTimer();
                animating = false;
            }
        });

        // The object starts hidden, so this call starts the first fade-in.
        resetTimer();
    }

    private void resetTimer() {
        if(visible) {
            pendingHides++;
            handler.postDelayed(this, 2500L);
        }
        else if (!animating) {
            zoomControls.startAnimation(fadeIn);
        }
    }

    @Override
    public final boolean isFontChangeAllowed() {
        // False during the fade-in as well as while hidden, so button presses at those times are
        // ignored.
        return visible;
    }

    @Override
    public final void onFontChanged() {
        resetTimer();
    }

    @Override
    public final void run() {
        if(pendingHides == 1) {
            zoomControls.startAnimation(fadeOut);
        }
        pendingHides--;
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        resetTimer();
        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent1, final float v, final float v1) {
        resetTimer();
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        resetTimer();
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent1, final float v, final float v1) {
        resetTimer();
        return false;
    }

    @Override
    public final void onShowPress(final MotionEvent motionEvent) {
        resetTimer();
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        resetTimer();
        return false;
    }
}
