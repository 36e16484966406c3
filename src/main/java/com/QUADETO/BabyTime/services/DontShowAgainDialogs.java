/*
 * Handles the three buttons of the rate-app dialog through a SharedPreferences editor passed in by
 * the caller: decline and rate set the "dontshowagain" flag to true, while later only closes the
 * dialog and leaves the flag as it was.
 */
package com.QUADETO.BabyTime.services;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.QUADETO.BabyTime.utils.FragmentLocator;

/**
 * The listeners of the rate-app dialog's buttons.
 */
public final class DontShowAgainDialogs {

    public static final class DeclineListener implements DialogInterface.OnClickListener {
        final SharedPreferences.Editor editor;

        public DeclineListener(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // A null editor is allowed here: the dialog still closes but nothing is saved.
            if (this.editor != null) {
                this.editor.putBoolean("dontshowagain", true);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                this.editor.commit();
            }
            dialog.dismiss();
        }
    }

    public static final class LaterListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the "dontshowagain" flag, then opens the app page for com.QUADETO.BabyTime. Unlike
     * DeclineListener, the editor must not be null.
     */
    public static final class RateListener implements DialogInterface.OnClickListener {
        final SharedPreferences.Editor editor;
        final Context context;

        public RateListener(SharedPreferences.Editor editor, Context context) {
            this.editor = editor;
            this.context = context;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The flag is saved before the app page opens, so it is stored even if opening the
            // page throws.
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
            FragmentLocator.openAppPage(this.context, "com.QUADETO.BabyTime");
            dialog.dismiss();
        }
    }
}
