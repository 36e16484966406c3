package com.QUADETO.BabyTime.viewmodels;

import android.view.View;
import android.widget.AdapterView;

import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.models.Tag;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;

/**
 * Opens the results for a clicked tag.
 */
public final class TagList$3 implements android.widget.AdapterView.OnItemClickListener
{

    final TagList tagList;

    public TagList$3(TagList tagList)
    {
        this.tagList = tagList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Navigator navigator = Navigator.getInstance();
        // The tag id is passed as text, the same parameter that carries the query for text
        // searches.
        int id = ((Tag)adapterview.getItemAtPosition(i)).getId();
        // Open the results only when they are not shown yet
        if (FragmentLocator.castOrNull(SearchResultFragment.class,
                navigator.fragmentManager.findFragmentById(navigator.containerId)) == null)
        {
            // Nothing opens if search results are already in the container.
            navigator.show(SearchResultFragment.newInstance(SearchType.BY_TAG, Integer.toString(id)),
                    Screen.SEARCH_RESULT_BY_TAG);
        }
    }
}
