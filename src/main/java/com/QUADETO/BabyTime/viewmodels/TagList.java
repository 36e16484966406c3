/*
 * Loads every tag, sorts the tags for display and supplies click handlers that open search
 * results. Filter text typed by the user is held in filterText. SearchClickListener turns that
 * text into a text search, and TagClickListener turns a tapped tag into a tag search. Both
 * listeners open a SearchResultFragment only when one is not already in the navigator's container,
 * so repeated taps do not stack result screens.
 */
package com.QUADETO.BabyTime.viewmodels;

import android.view.View;
import android.widget.AdapterView;

import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.fragments.SearchResultFragment;
import com.QUADETO.BabyTime.models.Tag;
import com.QUADETO.BabyTime.navigation.Navigator;
import com.QUADETO.BabyTime.navigation.Screen;
import com.QUADETO.BabyTime.utils.FragmentLocator;
import com.QUADETO.BabyTime.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ViewModel for tag list
 */
public final class TagList {
    public String filterText;

    public List<Tag> tags;

    public AdapterView.OnItemClickListener tagClickListener;

    public View.OnClickListener searchClickListener;

    public TagList() {
        // Getting the instance here makes sure the shared repositories are built; the local
        // variable is not read.
        Repositories repositories = Repositories.getInstance();
        tags = DbHelper.getInstance().getTagDao().queryForAll();
        // The comparison rule is chosen by the first tag only. If its name starts with a digit,
        // both names go through the natural order comparator; otherwise they are compared ignoring
        // case. For example, "10 months" and "2 months" sort with 2 before 10, while "Bath" and
        // "apple" sort with apple before Bath.
        Collections.sort(tags, new Comparator() {
            @Override
            public final int compare(Object tag1, Object tag2) {
                int res = 0;
                // Names starting with a digit are sorted in natural order
                if (Character.isDigit(((Tag) tag1).getName().charAt(0))) {
                    res = (StringUtils.NaturalOrderComparator.getInstance().compare(((Tag) tag1).getName(), ((Tag) tag2).getName()));
                } else {
                    res = (((Tag) tag1).getName().compareToIgnoreCase(((Tag) tag2).getName()));
                }
                return res;
            }
        });
    }

    public static final class SearchClickListener implements View.OnClickListener
    {

        final TagList tagList;

        public SearchClickListener(TagList tagList)
        {
            this.tagList = tagList;
        }

        @Override
        public final void onClick(View view)
        {
            // Blank or null filter text does nothing; otherwise the text is passed unchanged as
            // the search string.
            if (!StringUtils.isBlank(tagList.filterText))
            {
                Navigator navigator = Navigator.getInstance();
                String filterText = tagList.filterText;
                // Open the results only when they are not shown yet
                if (FragmentLocator.castOrNull(SearchResultFragment.class,
                        navigator.fragmentManager.findFragmentById(navigator.containerId)) == null)
                {
                    navigator.showFragment(SearchResultFragment.newInstance(SearchType.BY_STRING, filterText),
                            Screen.SEARCH_RESULT_BY_TEXT);
                }
                return;
            }
        }
    }

    public static final class TagClickListener implements AdapterView.OnItemClickListener
    {

        final TagList tagList;

        public TagClickListener(TagList tagList)
        {
            this.tagList = tagList;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
        {
            Navigator navigator = Navigator.getInstance();
            // The tag id is passed to the result fragment as a string argument.
            int id = ((Tag)parent.getItemAtPosition(position)).getId();
            // Open the results only when they are not shown yet
            if (FragmentLocator.castOrNull(SearchResultFragment.class,
                    navigator.fragmentManager.findFragmentById(navigator.containerId)) == null)
            {
                navigator.showFragment(SearchResultFragment.newInstance(SearchType.BY_TAG, Integer.toString(id)),
                        Screen.SEARCH_RESULT_BY_TAG);
            }
        }
    }
}
