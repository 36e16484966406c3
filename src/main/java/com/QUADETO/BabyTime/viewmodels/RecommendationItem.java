package com.QUADETO.BabyTime.viewmodels;

import android.widget.CompoundButton;

import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.dal.repositories.ResourcesRepository;
import com.QUADETO.BabyTime.models.Recommendation;

/**
 * Class with ViewModel for recommendation view
 */
public final class RecommendationItem {
    public Recommendation recommendation;

    public int maxDayNumber;

    /**
     * Access to resources
     */
    public final ResourcesRepository resources;

    /**
     * Null until assigned; RecommendationItem$1 is a listener bound to an item.
     */
    public CompoundButton.OnCheckedChangeListener favoritesListener;

    /**
     * Needs Repositories and DbHelper to be initialised, because the constructor queries the
     * database.
     */
    public RecommendationItem(Recommendation recommendation) {
        this.maxDayNumber = Repositories.getInstance().recommendations.getMaxDayNumber();
        this.resources = Repositories.getInstance().resources;
        this.recommendation = recommendation;
    }

}
