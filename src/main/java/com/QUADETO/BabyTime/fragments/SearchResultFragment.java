/*
 * Lists the recommendations for one search mode, or shows a message when nothing matches. The
 * factory stores the mode's id and an optional value in the arguments. The first onCreateView
 * turns these into a SearchResults object, which the retained instance then keeps, so later view
 * recreations reuse it instead of searching again. The list gets a RecommendationAdapter over the
 * results and a click listener that is stored on the results object itself, so repeated view
 * creation keeps one listener.
 */
package com.QUADETO.BabyTime.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.adapters.RecommendationAdapter;
import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.viewmodels.SearchResults;
import com.QUADETO.BabyTime.viewmodels.SearchType;

import java.util.List;

public class SearchResultFragment extends Fragment {
    private SearchType searchMode;
    private String searchValue;
    private View rootView;

    /**
     * Null until the first onCreateView; once set, it is reused and the arguments are not read
     * again.
     */
    SearchResults results;

    public static SearchResultFragment newInstance(final SearchType mode) {
        // Suitable only for modes that do not use the value: BY_TAG parses it as an integer and
        // BY_STRING searches with it.
        return SearchResultFragment.newInstance(mode, null);
    }

    public static SearchResultFragment newInstance(final SearchType mode, final String value) {
        final SearchResultFragment f = new SearchResultFragment();

        // Supply search mode and value as arguments.
        final Bundle args = new Bundle();
        // Only the numeric id goes into the bundle; SearchType.fromId maps it back in
        // onCreateView.
        args.putInt("SEARCH_MODE", mode.id);
        args.putString("SEARCH_VALUE", value);
        f.setArguments(args);

        return f;
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is what lets results outlive a rotation, so the search runs once
        // for each fragment.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout.
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        if(results == null) {
            final Bundle args = getArguments();
            // A fragment created without one of the factories has no arguments and is rejected
            // here.
            if (args == null) {
                throw new IllegalArgumentException();
            }
            searchMode = SearchType.fromId(args.getInt("SEARCH_MODE"));
            searchValue = args.getString("SEARCH_VALUE");

            switch (searchMode) {
                case RECOMMENDATIONS:
                    results = SearchResults.forAllDays(); break;
                case DICTIONARIES:
                    results = SearchResults.forHandbooks(); break;
                case BY_STRING:
                    results = SearchResults.forText(searchValue); break;
                case BY_TAG:
                    // The tag travels as a string, so "7" becomes tag 7; a value that is not
                    // numeric throws NumberFormatException.
                    results = SearchResults.forTag(Integer.parseInt(searchValue)); break;
                case FAVORITES:
                    results = SearchResults.forFavorites(); break;
            }
        }
        final List<Recommendation> recommendations = results.recommendations;
        final ListViewCompat searchResultListView = (ListViewCompat) rootView.findViewById(R.id.searchResult_listView);
        final TextView emptyTextView = (TextView) rootView.findViewById(R.id.searchResult_emptyTextView);

        // Picks between the list and the empty message; the view not shown is INVISIBLE, so it
        // still keeps its layout space.
        if(recommendations.size() > 0) {
            searchResultListView.setVisibility(View.VISIBLE);
            searchResultListView.setAdapter(new RecommendationAdapter(getActivity(), recommendations));
            // Create the results' item click listener once and reuse it afterwards.
            final SearchResults searchResults = results;
            final AdapterView.OnItemClickListener itemClickListener;
            // The listener lives on the results, which survive along with the retained fragment,
            // so each new list view gets the same listener bound to those results.
            if (searchResults.itemClickListener != null) {
                itemClickListener = searchResults.itemClickListener;
            } else {
                itemClickListener = new SearchResults.ItemClickListener(searchResults);
                searchResults.itemClickListener = itemClickListener;
            }
            searchResultListView.setOnItemClickListener(itemClickListener);
            emptyTextView.setVisibility(View.INVISIBLE);
        }
        else {
            searchResultListView.setVisibility(View.INVISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
