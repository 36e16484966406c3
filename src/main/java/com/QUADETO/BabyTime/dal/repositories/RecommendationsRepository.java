package com.QUADETO.BabyTime.dal.repositories;

import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.models.Tag;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access class for recommendations entities
 */
public final class RecommendationsRepository {
    /**
     * 0 means not loaded yet; getMaxDayNumber caches the value per repository instance.
     */
    int maxDayNumber = 0;

    /**
     * Get recommendation by id
     *
     * @param id need to retrieve
     * @return {@link Recommendation}
     */
    public static Recommendation getById(int id) {
        // Returns null when no row has this ID. SQLException is rethrown unchecked, as in every
        // query here.
        try {
            return DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .where().eq("ID", id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get recommendations who have the tag
     *
     * @param tag used to join
     * @return recommendations that have this tag
     */
    public static List<Recommendation> getByTag(Tag tag) {
        // A recommendation has four tag columns and matches when any one of them holds this tag's
        // id; tag must be non-null.
        try {
            return DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .where()
                    .eq("Tag1ID", tag.getId()).or()
                    .eq("Tag2ID", tag.getId()).or()
                    .eq("Tag3ID", tag.getId()).or()
                    .eq("Tag4ID", tag.getId())
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Search recommendations by keywords
     *
     * @param keywords to search
     * @return list of matched entities
     */
    public static List<Recommendation> searchByKeywords(ArrayList<String> keywords) {
        try {
            // Keywords are joined with OR, e.g. ["sleep","food"] gives Keywords LIKE ? OR
            // Keywords LIKE ? with '%sleep%' and '%food%' bound. No keywords find nothing.
            Where<Recommendation, Integer> query = DbHelper.getInstance().getRecommendationDao().queryBuilder().where();
            for (int i = 0; i < keywords.size(); i++) {
                String word = keywords.get(i);
                // or() only goes between clauses, so none is added before the first keyword.
                if (i > 0) {
                    query = query.or();
                }
                // "%%%s%%" formats to "%word%", a contains-match.
                query = query.like("Keywords", new SelectArg(String.format("%%%s%%", word)));
            }
            return keywords.isEmpty() ? new ArrayList<Recommendation>() : query.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Find the recommendation for day
     *
     * @param day for search
     * @return only one recommendation for screen
     */
    public static Recommendation getByDayNumber(int day) {
        try {
            // If several rows share a day, the first returned row wins; with no match the result
            // is null.
            return DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .where().eq("DayNumber", day).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get handbooks from database
     *
     * @return list of handbooks
     */
    public static List<Recommendation> getHandbooks() {
        try {
            return DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .where().eq("IsHandbook", true)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get recommendations by ids
     *
     * @param ids ids to search
     * @return found recommendations
     */
    public static List<Recommendation> getByIds(ArrayList<Integer> ids) {
        // The rows come back in database order, not in the order of ids.
        try {
            return DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .where().in("ID", ids)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * get list of recommendations for days
     * @return recommendations with a positive day number, ordered by day
     */
    public static List<Recommendation> getAllByDay() {
        try {
            // Rows with a null or non-positive DayNumber are left out; the rest are ascending by
            // day.
            return DbHelper.getInstance().getRecommendationDao()
                    .queryBuilder()
                    .orderBy("DayNumber", true)
                    .where()
                    .isNotNull("DayNumber")
                    .and()
                    .gt("DayNumber", 0)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get maximum allowed day number
     *
     * @return maximum day number
     */
    public final int getMaxDayNumber() {
        try {
            // A real maximum of 0 is indistinguishable from "not loaded", so the query would then
            // run on every call.
            if (maxDayNumber != 0) {
                return maxDayNumber;
            }
            // Descending order with SQLite puts NULL day numbers last, so the first row holds the
            // highest day. An empty table makes queryForFirst return null.
            maxDayNumber = DbHelper.getInstance().getRecommendationDao().queryBuilder()
                    .orderBy("DayNumber", false).queryForFirst().getDayNumber();
            return maxDayNumber;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
