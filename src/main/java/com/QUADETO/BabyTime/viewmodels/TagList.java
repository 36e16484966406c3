package com.QUADETO.BabyTime.viewmodels;

import android.view.View;
import android.widget.AdapterView;

import com.QUADETO.BabyTime.dal.DbHelper;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.models.Tag;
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

    /**
     * Loads and sorts all tags once; DbHelper.init must have run before this.
     */
    public TagList() {
        Repositories repositories = Repositories.getInstance();
        tags = DbHelper.getInstance().getTagDao().queryForAll();
        Collections.sort(tags, new Comparator() {
            @Override
            public final int compare(Object tag1, Object tag2) {
                // The first tag's name alone picks the mode. An empty name throws on charAt(0).
                int res = 0;
                // Names starting with a digit are sorted in natural order
                if (Character.isDigit(((Tag) tag1).getName().charAt(0))) {
                    // When the other name has no leading digits, compareNatural falls back to
                    // case-sensitive compareTo.
                    res = (StringUtils.NaturalOrderComparator.getInstance().compare(((Tag) tag1).getName(), ((Tag) tag2).getName()));
                } else {
                    res = (((Tag) tag1).getName().compareToIgnoreCase(((Tag) tag2).getName()));
                }
                return res;
            }
        });
    }
}
