package com.QUADETO.BabyTime.dal.repositories;

import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.models.Tag;

import java.sql.SQLException;

/**
 * Data access class for Tag entities
 */
public final class TagsRepository {

    /**
     * Get tag from db by id
     */
    public static Tag getById(int id) {
        // Returns null when no tag has this ID; SQLException is rethrown unchecked.
        try {
            return DbHelper.getInstance().getTagDao().queryBuilder()
                    .where().eq("ID", id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
