/*
 * Maps one row of the Recommendation table through ORMLite and exposes its columns through getters
 * and setters. Favorite status is not a column: isFavorites and setFavorites go through the shared
 * FavoritesRepository, and setFavorites also saves the full list of favorite IDs to the default
 * SharedPreferences under "FavoritesIDs".
 */
package com.QUADETO.BabyTime.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.FavoritesRepository;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "Recommendation")
public class Recommendation {

    /**
     * The database assigns this ID on insert, and setFavorites stores it, so favorites refer to
     * rows by this value.
     */
    @DatabaseField(generatedId = true, columnName = "ID")
    int id;

    /**
     * unique makes the database reject a second row with the same file name.
     */
    @DatabaseField(columnName = "FileName", unique = true)
    String fileName;

    @DatabaseField(columnName = "Header")
    String header;

    @DatabaseField(columnName = "IsHandbook")
    boolean isHandbook;

    /**
     * Integer rather than int so this column and the tag columns can hold NULL.
     */
    @DatabaseField(columnName = "DayNumber")
    Integer dayNumber;

    @DatabaseField(columnName = "Tag1ID")
    Integer tag1Id;

    @DatabaseField(columnName = "Tag2ID")
    Integer tag2Id;

    @DatabaseField(columnName = "Tag3ID")
    Integer tag3Id;

    @DatabaseField(columnName = "Tag4ID")
    Integer tag4Id;

    @DatabaseField(columnName = "Keywords")
    String keywords;

    public Integer getDayNumber() {
        return dayNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHeader() {
        return header;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getTag1Id() {
        return tag1Id;
    }

    public Integer getTag2Id() {
        return tag2Id;
    }

    public Integer getTag3Id() {
        return tag3Id;
    }

    public Integer getTag4Id() {
        return tag4Id;
    }

    public boolean isFavorites() {
        return Repositories.getInstance().favorites.isFavorite(this);
    }

    public boolean isHandbook() {
        return isHandbook;
    }

    /**
     * ORMLite needs a no-argument constructor to create the rows it reads, and package access is
     * enough for it.
     */
    Recommendation() {
    }

    public void setDayNumber(Integer dayNumber) {
        this.dayNumber = dayNumber;
    }

    /**
     * Does nothing when the repository already reports the requested state, which keeps an ID from
     * being added twice and avoids a needless write.
     */
    public void setFavorites(boolean isFavorite) {
        FavoritesRepository repository = Repositories.getInstance().favorites;

        if (repository.isFavorite(this) != isFavorite) {
            ArrayList<Integer> favorites = repository.getFavoriteIds();

            if (isFavorite) {
                favorites.add(getId());
            } else {
                // The cast selects List.remove(Object), which removes the ID by value; with an int
                // it would remove by index, so for the list [3, 7] and ID 7 it would throw instead
                // of leaving [3].
                favorites.remove((Integer)getId());
            }

            repository.favoriteIds = favorites;

            // Persist the favorite IDs as a comma-separated list
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(repository.context).edit();
            ArrayList<Integer> ids = repository.favoriteIds;
            // Joins the IDs with commas and no spaces, so [3, 7] is stored as "3,7"; commit then
            // writes synchronously.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(ids.get(i));
            }
            editor.putString("FavoritesIDs", builder.toString());
            editor.commit();
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHandbook(boolean isHandbook) {
        this.isHandbook = isHandbook;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTag1Id(Integer tag1Id) {
        this.tag1Id = tag1Id;
    }

    public void setTag2Id(Integer tag2Id) {
        this.tag2Id = tag2Id;
    }

    public void setTag3Id(Integer tag3Id) {
        this.tag3Id = tag3Id;
    }

    public void setTag4Id(Integer tag4Id) {
        this.tag4Id = tag4Id;
    }
}
