/*
 * Builds the list of recommendations shown for one kind of search and records that kind as a
 * numeric search type. Each static factory makes sure the shared Repositories exists, runs one
 * query (handbooks, a tag, words from free text, saved favorites or all days) and wraps the
 * result. ItemClickListener then reads the stored type to decide whether a tapped row opens a
 * recommendation by its day number or by its id.
 */
package com.QUADETO.BabyTime.viewmodels;

import android.view.View;
import android.widget.AdapterView;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.RecommendationsRepository;
import com.QUADETO.BabyTime.dal.repositories.TagsRepository;
import com.QUADETO.BabyTime.fragments.RecommendationPagerFragment;
import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.models.Tag;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ViewModel for search results
 */
public final class SearchResults {
    /**
     * The pattern for searching words
     */
    static Pattern uniqueWordPattern = Pattern.compile("(\\w+\\b)(?!.*\\1\\b)");
    public List<Recommendation> recommendations;
    /**
     * Null until assigned; ItemClickListener is the listener that reads searchType.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Type of search, need for click listener, to find the record with own id
     */
    int searchType;

    private SearchResults(int searchType, List<Recommendation> source) {
        this.searchType = searchType;
        this.recommendations = source;
    }

    public static SearchResults forHandbooks() {
        int searchType = SearchTypeIds.DICTIONARIES;
        // The call ensures the shared Repositories exists before the static query runs; its return
        // value is not needed.
        Repositories.getInstance();
        return new SearchResults(searchType,RecommendationsRepository.getHandbooks());
    }

    public static SearchResults forTag(int tagId) {
        Repositories.getInstance();
        // The tag is looked up first, and its id is then matched against all four tag columns of
        // the recommendations.
        Tag tag = TagsRepository.getById(tagId);
        int searchType = SearchTypeIds.BY_TAG;
        Repositories.getInstance();
        List<Recommendation> source = RecommendationsRepository.getByTag(tag);
        return new SearchResults(searchType, source);
    }

    public static SearchResults forText(String searchText) {
        int searchType = SearchTypeIds.BY_STRING;
        Repositories.getInstance();
        return new SearchResults(searchType,RecommendationsRepository.searchByKeywords(extractWords(searchText)));
    }

    public static SearchResults forFavorites() {
        int searchType = SearchTypeIds.FAVORITES;
        Repositories.getInstance();
        // The ids come from the comma-separated preference parsed by FavoritesRepository.
        return new SearchResults(searchType,RecommendationsRepository.getByIds(Repositories.getInstance().favorites.getFavoriteIds()));
    }

    /**
     * The pattern keeps a word only if the same word does not occur later, so a repeated word
     * appears once, at its last position: "Sleep food sleep" becomes [food, sleep]. Text with no
     * word characters gives an empty list, which searchByKeywords turns into no results.
     */
    private static ArrayList<String> extractWords(String input) {
        ArrayList<String> matchList = new ArrayList<String>();
        input = input.toLowerCase();
        Matcher m = uniqueWordPattern.matcher(input);
        while (m.find()) {
            matchList.add(m.group());
        }
        return matchList;
    }

    public static SearchResults forAllDays() {
        int searchType = SearchTypeIds.RECOMMENDATIONS;
        Repositories.getInstance();
        // Only recommendations with a positive day number are listed, in ascending day order.
        return new SearchResults(searchType,RecommendationsRepository.getAllByDay());
    }

    /**
     * Statics ids for search types
     */
    final static class SearchTypeIds
    {
        /**
         * These ids hold the same numbers, 1 to 5, as the ids of the SearchType enum, so a value
         * can be turned into the enum with SearchType.fromId.
         */
        public static final int BY_STRING;
        public static final int BY_TAG;
        public static final int DICTIONARIES;
        public static final int FAVORITES;
        public static final int RECOMMENDATIONS;
        private static final int VALUES[];

        static
        {
            BY_STRING = 1;
            BY_TAG = 2;
            DICTIONARIES = 3;
            FAVORITES = 4;
            RECOMMENDATIONS = 5;
            VALUES = (new int[] {
                    BY_STRING, BY_TAG, DICTIONARIES, FAVORITES, RECOMMENDATIONS
            });
        }

        protected SearchTypeIds()
        {
        }
    }

    /**
     * Handles a tap on a result row; the adapter's item at that position must be a Recommendation.
     */
    public static final class ItemClickListener implements AdapterView.OnItemClickListener
    {

        final SearchResults searchResults;

        public ItemClickListener(SearchResults searchResults)
        {
            this.searchResults = searchResults;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
        {
            // For the day list, the tapped recommendation is opened by its day number; every other
            // search type opens it by id.
            if (searchResults.searchType == SearchResults.SearchTypeIds.RECOMMENDATIONS)
            {
                Navigator.getInstance().showRecommendation(((Recommendation)parent.getItemAtPosition(position)).getDayNumber());
                return;
            } else
            {
                Navigator navigator = Navigator.getInstance();
                int id = ((Recommendation)parent.getItemAtPosition(position)).getId();
                RecommendationPagerFragment fragment = FragmentLocator.castOrNull(RecommendationPagerFragment.class,
                        navigator.fragmentManager.findFragmentById(navigator.containerId));
                // An already open pager is reused: its id is set before it moves to the position
                // that dayNumberForId gives for that id.
                if (fragment != null)
                {
                    // The pager is already shown: move it to the chosen recommendation
                    fragment.initialLoad = false;
                    fragment.id = id;
                    fragment.viewPager.setCurrentItem(RecommendationPagerFragment.dayNumberForId(id));
                } else
                {
                    // No pager is open, so a new one is created for the id, and its
                    // CurrentDayListener is attached before it is shown.
                    RecommendationPagerFragment newFragment = RecommendationPagerFragment.newInstanceForId(id);
                    newFragment.listener = new Navigator.CurrentDayListener(navigator);
                    navigator.showFragment(newFragment, Screen.RECOMMENDATION_BY_ID);
                }
                return;
            }
        }
    }
}
