package com.QUADETO.BabyTime.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences for the ad-disable notice, kept in a private file named "ad_disable_notification".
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
}
