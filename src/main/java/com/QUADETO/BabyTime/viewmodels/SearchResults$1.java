package com.QUADETO.BabyTime.viewmodels;

import android.view.View;
import android.widget.AdapterView;

import com.QUADETO.BabyTime.fragments.RecommendationPagerFragment;
import com.QUADETO.BabyTime.models.Recommendation;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Navigator$1;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;

public final class SearchResults$1 implements android.widget.AdapterView.OnItemClickListener
{

    final SearchResults searchResults;

    public SearchResults$1(SearchResults searchResults)
    {
        this.searchResults = searchResults;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Results of the day list open by day number; all other search types open by
        // recommendation id.
        if (searchResults.searchType == SearchResults.SearchTypeIds.RECOMMENDATIONS)
        {
            // The adapter items must be Recommendation instances, or the cast throws.
            Navigator.getInstance().showRecommendation(((Recommendation)adapterview.getItemAtPosition(i)).getDayNumber());
            return;
        } else
        {
            Navigator navigator = Navigator.getInstance();
            int id = ((Recommendation)adapterview.getItemAtPosition(i)).getId();
            // If the container already shows the pager, it is reused; otherwise a new pager opens
            // on RECOMMENDATION_BY_ID.
            RecommendationPagerFragment fragment = FragmentLocator.castOrNull(RecommendationPagerFragment.class,
                    navigator.fragmentManager.findFragmentById(navigator.containerId));
            if (fragment != null)
            {
                // The pager is already shown: move it to the chosen recommendation
                fragment.initialLoad = false;
                fragment.id = id;
                fragment.viewPager.setCurrentItem(RecommendationPagerFragment.dayNumberForId(id));
            } else
            {
                RecommendationPagerFragment newFragment = RecommendationPagerFragment.newInstanceForId(id);
                // The listener is attached before show is called.
                newFragment.listener = new Navigator$1(navigator);
                navigator.show(newFragment, Screen.RECOMMENDATION_BY_ID);
            }
            return;
        }
    }
}
