package com.QUADETO.BabyTime.dal;

import android.content.Context;

import com.database.helper.DatabaseFileHelper;

/**
 * DbLoader - моя маленькая небольшая обложечка для работы с бд.
 */
public class DbLoader extends DatabaseFileHelper {

    /**
     * @param context   Context
     */
    public DbLoader(Context context) {
        // Same file name as DbHelper, and the version ends as 3, matching DbHelper.
        super(context, "BabyTimeDB.db", (byte) 0);
        this.version = 2;
        this.version = 3;
    }
}
