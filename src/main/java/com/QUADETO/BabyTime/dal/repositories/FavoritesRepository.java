package com.QUADETO.BabyTime.dal.repositories;

import android.content.Context;
import android.preference.PreferenceManager;

import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.utils.StringUtils;

import java.util.ArrayList;

/**
 * Repository for favorites
 */
public class FavoritesRepository {
    public ArrayList<Integer> favoriteIds;
    private final String separator = ",";
    public final Context context;
    private final String preferenceKey = "FavoritesIDs";

    /**
     * The stored ids are read on the first getFavoriteIds call, not here.
     */
    public FavoritesRepository(Context context) {
        this.context = context;
    }

    /**
     * Get list with ids of favorites
     * @return id's of favorites articles
     */
    public final ArrayList<Integer> getFavoriteIds() {
        // Preferences are read once; later calls return the cached list as it stands.
        if (favoriteIds != null) {
            return favoriteIds;
        }

        // Stored as comma-separated ids, e.g. "3,17,," gives [3, 17]; a non-numeric part throws
        // NumberFormatException.
        String ids = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey, null);
        // With no stored value the result is an empty list, never null.
        favoriteIds = new ArrayList<Integer>();
        if (ids != null) {
            String[] idStrings = ids.split(separator);

            for (int i = 0; i < idStrings.length; i++) {
                // Blank parts, such as those from trailing commas, are skipped.
                if (!StringUtils.isBlank(idStrings[i])) {
                    favoriteIds.add(Integer.parseInt(idStrings[i]));
                }
            }
        }
        return favoriteIds;
    }

    /**
     * Defines need the article to show as favorite
     * @param recommendation need to check
     * @return check result
     */
    public final boolean isFavorite(Recommendation recommendation) {
        ArrayList<Integer> ids = getFavoriteIds();
        return ids.contains(recommendation.getId());
    }
}
