package com.QUADETO.BabyTime.viewmodels;

import android.widget.CompoundButton;
import android.widget.Toast;

public final class RecommendationItem$1 implements CompoundButton.OnCheckedChangeListener {
    final RecommendationItem item;

    public RecommendationItem$1(RecommendationItem item) {
        this.item = item;
    }

    @Override
    public final void onCheckedChanged (CompoundButton compoundbutton, boolean flag)
    {
        // Only a real state change updates the recommendation and shows a toast. Otherwise the
        // button is reset to the stored state.
        if (!item.recommendation.isFavorites() && flag)
        {
            item.recommendation.setFavorites(flag);
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(compoundbutton.getContext(), com.QUADETO.BabyTime.R.string.add_to_favorites, 0).show();
            return;
        }
        if (item.recommendation.isFavorites() && !flag)
        {
            item.recommendation.setFavorites(flag);
            Toast.makeText(compoundbutton.getContext(), com.QUADETO.BabyTime.R.string.remove_from_favorites, 0).show();
            return;
        } else
        {
            compoundbutton.setChecked(item.recommendation.isFavorites());
            return;
        }
    }
}
