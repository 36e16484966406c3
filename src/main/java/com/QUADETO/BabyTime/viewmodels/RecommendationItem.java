/*
 * Pairs a recommendation with the values its view needs: the largest day number and the resource
 * repository, both taken from the shared Repositories at construction. FavoritesListener, built
 * for one item, keeps the recommendation's favorite flag in step with a toggle and shows a short
 * toast for each real change.
 */
package com.QUADETO.BabyTime.viewmodels;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.QUADETO.BabyTime.R;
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
     * Null until assigned; FavoritesListener is a listener bound to an item.
     */
    public CompoundButton.OnCheckedChangeListener favoritesListener;

    public RecommendationItem(Recommendation recommendation) {
        // getMaxDayNumber caches its first nonzero result, so later items reuse it without
        // querying again.
        this.maxDayNumber = Repositories.getInstance().recommendations.getMaxDayNumber();
        this.resources = Repositories.getInstance().resources;
        this.recommendation = recommendation;
    }

    public static final class FavoritesListener implements CompoundButton.OnCheckedChangeListener {
        final RecommendationItem item;

        public FavoritesListener(RecommendationItem item) {
            this.item = item;
        }

        @Override
        public final void onCheckedChanged (CompoundButton button, boolean isChecked)
        {
            // Only a real change of state updates the flag and shows a toast. Any other event,
            // such as checking an item that is already a favorite, resets the button to the stored
            // flag.
            if (!item.recommendation.isFavorites() && isChecked)
            {
                item.recommendation.setFavorites(isChecked);
                Toast.makeText(button.getContext(), R.string.add_to_favorites, Toast.LENGTH_SHORT).show();
                return;
            }
            if (item.recommendation.isFavorites() && !isChecked)
            {
                item.recommendation.setFavorites(isChecked);
                Toast.makeText(button.getContext(), R.string.remove_from_favorites, Toast.LENGTH_SHORT).show();
                return;
            } else
            {
                button.setChecked(item.recommendation.isFavorites());
                return;
            }
        }
    }
}
