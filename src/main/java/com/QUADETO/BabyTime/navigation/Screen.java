package com.QUADETO.BabyTime.navigation;

/**
 * Enumerated screen names in the app.
 */
public enum  Screen {
    /**
     * showFragment uses these names as back-stack entry names, so renaming a constant changes those
     * entries.
     */
    RECOMMENDATION_CURRENT,
    RECOMMENDATION_LIST,
    SEARCH,
    FAVORITES,
    DICTIONARIES,
    RECOMMENDATION_BY_ID,
    SEARCH_RESULT_BY_TAG,
    SEARCH_RESULT_BY_TEXT,
}
