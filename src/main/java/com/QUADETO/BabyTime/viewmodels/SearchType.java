/*
 * Names the five kinds of search, each carrying a fixed numeric id from 1 to 5.
 */
package com.QUADETO.BabyTime.viewmodels;

/**
 * Type of search
 */
public enum SearchType {
    /**
     * Search with text
     */
    BY_STRING(1),
    /**
     * Search by tag
     */
    BY_TAG(2),
    /**
     * Show dictionaries
     */
    DICTIONARIES(3),
    /**
     * Show favorite recommendations
     */
    FAVORITES(4),
    /**
     * Search by day
     */
    RECOMMENDATIONS(5);

    /**
     * Holds the same numbers as SearchResults.SearchTypeIds.
     */
    public final int id;

    private SearchType(int id) {

        this.id = id;
    }

    /**
     * Maps an id back to its constant; for example, 4 gives FAVORITES. Any id outside 1 to 5 gives
     * null.
     */
    public static SearchType fromId(int searchTypeId) {
        SearchType result = null;
        switch (searchTypeId) {
            case 1:
                result = BY_STRING;
                break;
            case 2:
                result = BY_TAG;
                break;
            case 3:
                result = DICTIONARIES;
                break;
            case 4:
                result = FAVORITES;
                break;
            case 5:
                result = RECOMMENDATIONS;
                break;
        }
        return result;
    }
}
