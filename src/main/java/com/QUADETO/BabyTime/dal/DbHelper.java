/*
 * Wraps the ORMLite SQLite helper for the database file BabyTimeDB.db at schema version 3 and
 * hands out DAOs for tags and recommendations. One shared helper is held statically: init obtains
 * it from OpenHelperManager, getInstance returns it, and release hands it back and clears the
 * reference. Each DAO is created on its first request and then reused by this helper.
 */
package com.QUADETO.BabyTime.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.models.Tag;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;

public class DbHelper extends OrmLiteSqliteOpenHelper {

    private static DbHelper instance;

    /**
     * Private cached dao-s, created on first access.
     */
    private RuntimeExceptionDao<Tag, Integer> tagDao = null;
    private RuntimeExceptionDao<Recommendation, Integer> recommendationDao = null;

    public DbHelper(Context context) {
        super(context, "BabyTimeDB.db", null, 3);
    }

    /**
     * Returns null until init has run and again after release, so the repositories' static queries
     * need init to have been called first.
     */
    public static DbHelper getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = OpenHelperManager.getHelper(context, DbHelper.class);
    }

    public static void release() {
        OpenHelperManager.releaseHelper();
        instance = null;
    }

    /**
     * Creates no tables; the queries rely on the Tag and Recommendation tables already existing in
     * the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        // nothing to do
    }

    /**
     * DAO getters
     */
    public final RuntimeExceptionDao<Tag, Integer> getTagDao() {
        if (tagDao == null) {
            tagDao = getRuntimeExceptionDao(Tag.class);
        }
        return tagDao;
    }

    public final RuntimeExceptionDao<Recommendation, Integer> getRecommendationDao() {
        if (recommendationDao == null) {
            recommendationDao = getRuntimeExceptionDao(Recommendation.class);
        }
        return recommendationDao;
    }
}
