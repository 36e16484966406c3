package com.QUADETO.BabyTime.fragments;

import android.os.Bundle;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.services.InterstitialAdLoader;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Класс для показа полноэкранной рекламы при выполнении поиска
 */
public class SearchAdFragment extends SearchFragment {
    /**
     * Created in onCreate(Bundle); onSearchPerformed relies on it being set by then.
     */
    InterstitialAdLoader interstitialAdLoader;

    /**
     * Создает экземпляр SearchAdFragment
     */
    public static SearchAdFragment newInstance() {
        return new SearchAdFragment();
    }

    @Override
    protected final void onSearchPerformed() {
        // The ad is shown only if it has finished loading; otherwise the search goes on without
        // one.
        if (interstitialAdLoader.interstitialAd.isLoaded()) {
            interstitialAdLoader.interstitialAd.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base initialization runs first.
        super.onCreate(savedInstanceState);

        interstitialAdLoader = new InterstitialAdLoader(this.getActivity());
        interstitialAdLoader.interstitialAd = new InterstitialAd(interstitialAdLoader.activity);
        // The ad unit id and listener are set before loadInterstitial, so the first request uses them.
        interstitialAdLoader.interstitialAd.setAdUnitId(
                Repositories.getInstance().resources.getString(R.string.interstitial_ad_unit_id));
        interstitialAdLoader.interstitialAd.setAdListener(new InterstitialAdLoader.ReloadListener(interstitialAdLoader));
        interstitialAdLoader.loadInterstitial();
    }
}
