package com.QUADETO.BabyTime.services;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.QUADETO.BabyTime.utils.FragmentLocator;

/**
 * Preferences for the ad-disable notice, kept in a private file named "ad_disable_notification",
 * and the listeners of the notice's buttons.
 */
public final class AdDisableNotification {

    public static final class AdDisableNotificationPreferences {
        public final SharedPreferences.Editor editor;
        public final SharedPreferences preferences;

        public AdDisableNotificationPreferences(Context context) {
            this.preferences = context.getSharedPreferences("ad_disable_notification", Context.MODE_PRIVATE);
            // Edits made through this shared editor persist only after commit or apply.
            this.editor = this.preferences.edit();
        }
    }

    /**
     * Dialog button that only closes the dialog and saves nothing.
     */
    public static final class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Dialog button that opens the app page for com.QUADETO.BabyTime.paid, then closes the dialog.
     */
    public static final class OpenPaidVersionListener implements DialogInterface.OnClickListener {
        final Context context;

        public OpenPaidVersionListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            FragmentLocator.openAppPage(this.context, "com.QUADETO.BabyTime.paid");
            dialog.dismiss();
        }
    }
}
