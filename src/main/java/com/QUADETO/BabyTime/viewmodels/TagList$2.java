package com.QUADETO.BabyTime.viewmodels;

import android.view.View;

import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;
import com.QUADETO.BabyTime.utils.StringUtils;

public final class TagList$2 implements View.OnClickListener
{

    final TagList tagList;

    public TagList$2(TagList tagList)
    {
        this.tagList = tagList;
    }

    @Override
    public final void onClick(View view)
    {
        // A null or blank filter does nothing.
        if (!StringUtils.isBlank(tagList.filterText))
        {
            Navigator navigator = Navigator.getInstance();
            // The filter is read at click time, so the latest text is used.
            String filterText = tagList.filterText;
            // Open the results only when they are not shown yet
            if (FragmentLocator.castOrNull(SearchResultFragment.class,
                    navigator.fragmentManager.findFragmentById(navigator.containerId)) == null)
            {
                // The filter text is passed as-is; word splitting happens later.
                navigator.show(SearchResultFragment.newInstance(SearchType.BY_STRING, filterText),
                        Screen.SEARCH_RESULT_BY_TEXT);
            }
            return;
        }
    }
}
