/*
 * Reads and writes user settings in the default shared preferences of the given context. The font
 * size is cached in memory after its first read or write. Each setter updates the in-memory value
 * first and then commits the preference.
 */
package com.QUADETO.BabyTime.dal.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Data access class for settings
 */
public class SettingsRepository {
    private String fontSizeKey = "DefaultFontSize";
    private Integer cachedFontSize = null;
    public final Context context;

    public SettingsRepository(Context context) {
        this.context = context;
    }

    public final int getFontSize() {
        if (cachedFontSize != null) {
            return cachedFontSize;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 marks a missing key: on a fresh install nothing is stored, so the size becomes 13 and
        // is cached without being written back.
        int defaultFontSize = preferences.getInt(fontSizeKey, -1);
        if (defaultFontSize == -1) {
            cachedFontSize = 13;
        } else {
            cachedFontSize = defaultFontSize;
        }
        return cachedFontSize;
    }

    public final void setFontSize(int newFontSize) {
        cachedFontSize = newFontSize;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(fontSizeKey, cachedFontSize);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public String currentDayKey = "CurrentDay";
    public Integer currentDay = null;

    public final void setCurrentDay(int theDay) {
        currentDay = theDay;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(currentDayKey, currentDay);
        editor.commit();
    }
}
